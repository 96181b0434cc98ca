/*
 * Fixed paths in one folder under external storage for the recorded file and the edited file,
 * built once when the class loads.
 */
package com.qiniu.shortvideo.app.utils;

import android.os.Environment;

/**
 * 短视频文件位置: 录制的原始文件和交给发布页的成片
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
}
