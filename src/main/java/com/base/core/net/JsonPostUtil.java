/*
 * Serialises a parameter map with Gson into a request body typed as UTF-8 JSON.
 */
package com.base.core.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonPostUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    //参数转成 json 请求体
    public static RequestBody getNormalBody(Map<String, ?> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
