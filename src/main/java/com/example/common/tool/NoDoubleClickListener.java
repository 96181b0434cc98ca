package com.example.common.tool;

/**
 * 与 widgets.NoDoubleClickListener 相同(部分页面同时用到两个包名)
 */
public abstract class NoDoubleClickListener extends com.example.common.widgets.NoDoubleClickListener {
}
