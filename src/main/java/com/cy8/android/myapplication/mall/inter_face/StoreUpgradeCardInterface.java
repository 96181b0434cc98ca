/*
 * Callback with two card actions: use an item type, or give an item type to an id.
 */
package com.cy8.android.myapplication.mall.inter_face;

import java.io.Serializable;

public interface StoreUpgradeCardInterface extends Serializable {

    void use(int itemType);

    void give(int itemType, int id);
}
