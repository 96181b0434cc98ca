/*
 * Holds six fixed int constants for other classes to read; it has no state or behavior.
 */
package com.qiniu.shortvideo.app.activity;

/**
 * 录制参数的预设档位(各参数选项表里的下标), 随 Intent 交给 VideoRecordActivity
 */
public class ConfigActivity {
    public static final int PREVIEW_SIZE_RATIO_POS = 1;
    public static final int PREVIEW_SIZE_LEVEL_POS = 3;
    public static final int ENCODING_MODE_LEVEL_POS = 0;
    public static final int ENCODING_SIZE_LEVEL_POS = 3;
    public static final int ENCODING_BITRATE_LEVEL_POS = 2;
    public static final int AUDIO_CHANNEL_NUM_POS = 0;
}
