/*
 * Serializable callback that receives a list of rank entries along with the rank type string they
 * belong to.
 */
package com.cy8.android.myapplication.mall.inter_face;

import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;

import java.io.Serializable;
import java.util.List;

/**
 * 等级榜单
 */
public interface StoreUpgradeRankInterface extends Serializable {

    void rank(String rank_type,List<StoreRankData> storeRankDataList);

}
