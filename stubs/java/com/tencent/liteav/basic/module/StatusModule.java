package com.tencent.liteav.basic.module;

// Stand-in for the Tencent LiteAV SDK's status module base: a module publishes its values on
// TXCStatus under the id it was given.
public class StatusModule {
    private String id;

    public void setID(String id) {
        this.id = id;
    }

    public void clearID() {
        id = null;
    }

    public void setStatusValue(int key, Object value) {
        if (id != null) {
            TXCStatus.set(id, key, value);
        }
    }
}
