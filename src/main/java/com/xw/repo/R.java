package com.xw.repo;

public final class R {

    private R() {}

    /**
     * Attributes of XEditText.
     */
    public static final class attr {

        private attr() {}

        public static final int x_clearDrawable = 0x7f0404e8;
        public static final int x_disableClear = 0x7f0404e9;
        public static final int x_disableEmoji = 0x7f0404ea;
        public static final int x_hidePwdDrawable = 0x7f0404eb;
        public static final int x_pattern = 0x7f0404ec;
        public static final int x_separator = 0x7f0404ed;
        public static final int x_showPwdDrawable = 0x7f0404ee;
        public static final int x_togglePwdDrawableEnable = 0x7f0404ef;
    }

    /**
     * Drawable resources used by XEditText.
     */
    public static final class drawable {

        private drawable() {}

        public static final int x_et_svg_ic_clear_24dp = 0x7f0805fa;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0805fb;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0805fc;
    }

    /**
     * Attributes that can be used with a XEditText.
     * @see #XEditText_x_clearDrawable
     * @see #XEditText_x_disableClear
     * @see #XEditText_x_disableEmoji
     * @see #XEditText_x_hidePwdDrawable
     * @see #XEditText_x_pattern
     * @see #XEditText_x_separator
     * @see #XEditText_x_showPwdDrawable
     * @see #XEditText_x_togglePwdDrawableEnable
     */
    public static final class styleable {

        private styleable() {}

        /** Index of {@link com.xw.repo.R.attr#x_clearDrawable} in {@link #XEditText}. */
        public static final int XEditText_x_clearDrawable = 0;
        /** Index of {@link com.xw.repo.R.attr#x_disableClear} in {@link #XEditText}. */
        public static final int XEditText_x_disableClear = 1;
        /** Index of {@link com.xw.repo.R.attr#x_disableEmoji} in {@link #XEditText}. */
        public static final int XEditText_x_disableEmoji = 2;
        /** Index of {@link com.xw.repo.R.attr#x_hidePwdDrawable} in {@link #XEditText}. */
        public static final int XEditText_x_hidePwdDrawable = 3;
        /** Index of {@link com.xw.repo.R.attr#x_pattern} in {@link #XEditText}. */
        public static final int XEditText_x_pattern = 4;
        /** Index of {@link com.xw.repo.R.attr#x_separator} in {@link #XEditText}. */
        public static final int XEditText_x_separator = 5;
        /** Index of {@link com.xw.repo.R.attr#x_showPwdDrawable} in {@link #XEditText}. */
        public static final int XEditText_x_showPwdDrawable = 6;
        /** Index of {@link com.xw.repo.R.attr#x_togglePwdDrawableEnable} in {@link #XEditText}. */
        public static final int XEditText_x_togglePwdDrawableEnable = 7;
        /**
         * Attributes that can be used with a XEditText.
         */
        public static final int[] XEditText = {
            0x7f0404e8, 0x7f0404e9, 0x7f0404ea, 0x7f0404eb,
            0x7f0404ec, 0x7f0404ed, 0x7f0404ee, 0x7f0404ef
        };
    }
}
