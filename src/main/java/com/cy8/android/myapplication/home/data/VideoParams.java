package com.cy8.android.myapplication.home.data;

import java.io.Serializable;
import java.util.Map;

/**
 * The query of a video list, handed to the detail screen so it can load the same list.
 */
public class VideoParams implements Serializable {
    private Map<String, Object> params;

    public VideoParams(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
