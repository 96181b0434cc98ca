package com.tencent.liteav;

// Stand-in for the Tencent LiteAV SDK's event reporter, which sends player events to Tencent's
// data service. No such service here: events go to the log.

import android.util.Log;

import java.util.ArrayList;

public class EventReporter {

    public static void reportEvent(String event, ArrayList<String> ids) {
        Log.d("EventReporter", event + " " + ids);
    }
}
