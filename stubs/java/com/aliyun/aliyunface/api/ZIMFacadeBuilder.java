package com.aliyun.aliyunface.api;

// Stand-in for the Aliyun face-check SDK's factory (not served).

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
