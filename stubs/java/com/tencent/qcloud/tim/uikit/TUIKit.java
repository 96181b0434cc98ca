package com.tencent.qcloud.tim.uikit;

// Stand-in for TUIKit (Tencent IM's UI kit, as the app's authors had changed it; not served, and
// it needs the real IM SDK): the kit's application context, which the IM SDK stand-in is given
// in V2TIMManager.initSDK.

import android.content.Context;

import com.tencent.imsdk.v2.ImCloud;

public class TUIKit {
    public static Context getAppContext() {
        return ImCloud.context();
    }
}
