package com.base.core.config;

/**
 * 侧边菜单事件, type 1 切换菜单, 其他刷新菜单头部
 */
public class MenuBean {
    public int type;

    public MenuBean(int type) {
        this.type = type;
    }
}
