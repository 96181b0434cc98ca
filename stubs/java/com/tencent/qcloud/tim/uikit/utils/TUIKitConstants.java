package com.tencent.qcloud.tim.uikit.utils;

// Stand-in for TUIKit's constants (see TUIKit): the version written into custom messages.

public class TUIKitConstants {
    public static final int version = 4;
}
