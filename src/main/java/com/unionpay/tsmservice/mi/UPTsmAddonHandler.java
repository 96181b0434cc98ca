/*
 * Dispatches Handler messages by their what code: 0 and 1 each run a different static UPTsmAddon
 * routine, and any other code is left unhandled.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddonHandler
  implements Handler.Callback
{
  final UPTsmAddon addon;
  
  UPTsmAddonHandler(UPTsmAddon addon)
  {
    this.addon = addon;
  }
  
  @Override
  public final synchronized boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
      UPTsmAddon.access$13500();
      return true;
    case 1:
      UPTsmAddon.access$14000();
      return true;
    // Returning false lets the Handler pass the message on to its own handleMessage.
    default:
      return false;
    }
  }
}
