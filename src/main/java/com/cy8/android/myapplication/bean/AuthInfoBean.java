/*
 * Pairs a nested SerBean with a senior flag. Only the flag can change after the object exists.
 */
package com.cy8.android.myapplication.bean;

public class AuthInfoBean {
    private SerBean ser;
    private boolean senior;

    public SerBean getSer() {
        return ser;
    }

    public boolean isSenior() {
        return senior;
    }

    public void setSenior(boolean senior) {
        this.senior = senior;
    }

    /**
     * Nested holder of an id card string and a real name string, both exposed through getters
     * only.
     */
    public static class SerBean {
        private String id_card;
        private String real_name;

        public String getId_card() {
            return id_card;
        }

        public String getReal_name() {
            return real_name;
        }
    }
}
