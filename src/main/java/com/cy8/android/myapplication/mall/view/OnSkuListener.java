/*
 * SkuSelectScrollView calls these after restyling its values; on a single click, onSelect always
 * comes before onSkuSelected.
 */
package com.cy8.android.myapplication.mall.view;

import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;

/**
 * 规格选择回调: 选中或取消一个属性值, 以及所有属性都选定后对应的 sku
 */
public interface OnSkuListener {
    void onUnselected(SkuAttribute unselectedAttribute);

    void onSelect(SkuAttribute selectAttribute);

    void onSkuSelected(Sku sku);
}
