/*
 * Serializable callback for the upgrade popups. Every method has an empty default body, so an
 * implementer overrides only the events it needs, such as unlock or close.
 */
package com.cy8.android.myapplication.mall.inter_face;

import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;

import java.io.Serializable;

/**
 * 每次开通关闭弹窗
 */
public interface StoreUpgradeInterface extends Serializable {

    default void showLevel() {
    }

    default void unlock(StoreLevelData data, String type) {

    }

    default void task_upload() {
    }

    default void close() {
    }

}
