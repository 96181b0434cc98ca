// Stand-in for viewpagerlib (com.zhengsr.viewpagerlib): no registry serves it.
package com.zhengsr.viewpagerlib.bean;

import java.util.ArrayList;
import java.util.List;

public class PageBean<T> {
    public final List<T> datas;

    private PageBean(List<T> datas) {
        this.datas = datas;
    }

    public static class Builder<T> {
        private List<T> datas = new ArrayList<>();

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        public PageBean<T> builder() {
            return new PageBean<>(datas);
        }
    }
}
