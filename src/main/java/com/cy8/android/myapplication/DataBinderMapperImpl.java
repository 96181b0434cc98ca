/*
 * Connects data-binding layout resources to their generated binding classes, in both directions. A
 * static SparseIntArray turns each R.layout id into a local index from 1 to 16, and getDataBinder
 * switches on that index. It checks that the root view's tag equals the expected "layout/<name>_0"
 * string, then builds the matching BindingImpl. getLayoutId goes the other way, from a tag string
 * to an R.layout id, through a HashMap held in a nested class. convertBrIdToString reads a
 * one-entry table. collectDependencies supplies two further mappers from other modules.
 */
package com.cy8.android.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.databinding.ActivityAuctionMyBalanceWithdrawBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityAuctionRankBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityAuctionVipBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityFgMyBalanceWithdrawBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityFightGroupMyBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityFightGroupMyCouponBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityFightGroupVipBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityMyLuckyAuctionBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityShopWindowBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeIncomeBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeMethodBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeRankBindingImpl;
import com.cy8.android.myapplication.databinding.ActivityTravelCardBindingImpl;
import com.cy8.android.myapplication.databinding.DialogFgGoodsSkuBindingImpl;
import com.cy8.android.myapplication.databinding.DialogProductSkuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both lookup tables and every switch case must stay in step. A layout added to one and not the
 * others either returns null or throws a tag error at inflation time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That
   * lets getDataBinder treat 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYAUCTIONMYBALANCEWITHDRAW = 1;

  private static final int LAYOUT_ACTIVITYAUCTIONRANK = 2;

  private static final int LAYOUT_ACTIVITYAUCTIONVIP = 3;

  private static final int LAYOUT_ACTIVITYFGMYBALANCEWITHDRAW = 4;

  private static final int LAYOUT_ACTIVITYFIGHTGROUPMY = 5;

  private static final int LAYOUT_ACTIVITYFIGHTGROUPMYCOUPON = 6;

  private static final int LAYOUT_ACTIVITYFIGHTGROUPVIP = 7;

  private static final int LAYOUT_ACTIVITYMYLUCKYAUCTION = 8;

  private static final int LAYOUT_ACTIVITYSHOPWINDOW = 9;

  private static final int LAYOUT_ACTIVITYSTOREUPGRADE = 10;

  private static final int LAYOUT_ACTIVITYSTOREUPGRADEINCOME = 11;

  private static final int LAYOUT_ACTIVITYSTOREUPGRADEMETHOD = 12;

  private static final int LAYOUT_ACTIVITYSTOREUPGRADERANK = 13;

  private static final int LAYOUT_ACTIVITYTRAVELCARD = 14;

  private static final int LAYOUT_DIALOGFGGOODSSKU = 15;

  private static final int LAYOUT_DIALOGPRODUCTSKU = 16;

  /**
   * The capacity of 16 matches the number of entries below, so the array does not grow during the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs an R.layout id with the constant whose switch case builds that layout's
    // binding. A wrong pairing would send a view to another layout's case, where the tag check
    // throws IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auction_my_balance_withdraw, LAYOUT_ACTIVITYAUCTIONMYBALANCEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auction_rank, LAYOUT_ACTIVITYAUCTIONRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auction_vip, LAYOUT_ACTIVITYAUCTIONVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fg_my_balance_withdraw, LAYOUT_ACTIVITYFGMYBALANCEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fight_group_my, LAYOUT_ACTIVITYFIGHTGROUPMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fight_group_my_coupon, LAYOUT_ACTIVITYFIGHTGROUPMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fight_group_vip, LAYOUT_ACTIVITYFIGHTGROUPVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_lucky_auction, LAYOUT_ACTIVITYMYLUCKYAUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_window, LAYOUT_ACTIVITYSHOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_upgrade, LAYOUT_ACTIVITYSTOREUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_upgrade_income, LAYOUT_ACTIVITYSTOREUPGRADEINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_upgrade_method, LAYOUT_ACTIVITYSTOREUPGRADEMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_upgrade_rank, LAYOUT_ACTIVITYSTOREUPGRADERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel_card, LAYOUT_ACTIVITYTRAVELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fg_goods_sku, LAYOUT_DIALOGFGGOODSSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_product_sku, LAYOUT_DIALOGPRODUCTSKU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table yields 0, so the switch is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to belong to this mapper. Unrelated
      // layouts with no tag still fall through to null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 16 has a case, and each case either returns or throws. Only an
      // unmatched index would fall through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUCTIONMYBALANCEWITHDRAW: {
          // The comparison is exact string equality. Any other tag value on a view inflated from
          // this layout is rejected, and the exception text names both the layout and the tag
          // received.
          if ("layout/activity_auction_my_balance_withdraw_0".equals(tag)) {
            return new ActivityAuctionMyBalanceWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auction_my_balance_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUCTIONRANK: {
          if ("layout/activity_auction_rank_0".equals(tag)) {
            return new ActivityAuctionRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auction_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUCTIONVIP: {
          if ("layout/activity_auction_vip_0".equals(tag)) {
            return new ActivityAuctionVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auction_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFGMYBALANCEWITHDRAW: {
          if ("layout/activity_fg_my_balance_withdraw_0".equals(tag)) {
            return new ActivityFgMyBalanceWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fg_my_balance_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIGHTGROUPMY: {
          if ("layout/activity_fight_group_my_0".equals(tag)) {
            return new ActivityFightGroupMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fight_group_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIGHTGROUPMYCOUPON: {
          if ("layout/activity_fight_group_my_coupon_0".equals(tag)) {
            return new ActivityFightGroupMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fight_group_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIGHTGROUPVIP: {
          if ("layout/activity_fight_group_vip_0".equals(tag)) {
            return new ActivityFightGroupVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fight_group_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLUCKYAUCTION: {
          if ("layout/activity_my_lucky_auction_0".equals(tag)) {
            return new ActivityMyLuckyAuctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_lucky_auction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPWINDOW: {
          if ("layout/activity_shop_window_0".equals(tag)) {
            return new ActivityShopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREUPGRADE: {
          if ("layout/activity_store_upgrade_0".equals(tag)) {
            return new ActivityStoreUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREUPGRADEINCOME: {
          if ("layout/activity_store_upgrade_income_0".equals(tag)) {
            return new ActivityStoreUpgradeIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_upgrade_income is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREUPGRADEMETHOD: {
          if ("layout/activity_store_upgrade_method_0".equals(tag)) {
            return new ActivityStoreUpgradeMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_upgrade_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREUPGRADERANK: {
          if ("layout/activity_store_upgrade_rank_0".equals(tag)) {
            return new ActivityStoreUpgradeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_upgrade_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELCARD: {
          if ("layout/activity_travel_card_0".equals(tag)) {
            return new ActivityTravelCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFGGOODSSKU: {
          if ("layout/dialog_fg_goods_sku_0".equals(tag)) {
            return new DialogFgGoodsSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fg_goods_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTSKU: {
          if ("layout/dialog_product_sku_0".equals(tag)) {
            return new DialogProductSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_sku is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array makes the views[0] access below safe.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is examined. A missing tag throws just as in the single-view
    // overload, but no binding is built for any layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here and returns null, whatever the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag. Android never assigns 0 as a
    // resource id, so callers can treat 0 as "not found".
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers that holder class's static initializer on
    // first use, so the map is built only when a tag lookup actually happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapped to "_all". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly two mappers, in this order: the base-adapters mapper first, then the
    // one from the com.kotlin.core.fastbase package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kotlin.core.fastbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-id-to-name table in a nested class, so the array is created on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys must be character-for-character the same as the tag strings tested in getDataBinder.
   * The values must be the same R.layout ids used in INTERNAL_LAYOUT_ID_LOOKUP, so that a tag
   * resolved here leads back to the same switch case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_auction_my_balance_withdraw_0", R.layout.activity_auction_my_balance_withdraw);
      sKeys.put("layout/activity_auction_rank_0", R.layout.activity_auction_rank);
      sKeys.put("layout/activity_auction_vip_0", R.layout.activity_auction_vip);
      sKeys.put("layout/activity_fg_my_balance_withdraw_0", R.layout.activity_fg_my_balance_withdraw);
      sKeys.put("layout/activity_fight_group_my_0", R.layout.activity_fight_group_my);
      sKeys.put("layout/activity_fight_group_my_coupon_0", R.layout.activity_fight_group_my_coupon);
      sKeys.put("layout/activity_fight_group_vip_0", R.layout.activity_fight_group_vip);
      sKeys.put("layout/activity_my_lucky_auction_0", R.layout.activity_my_lucky_auction);
      sKeys.put("layout/activity_shop_window_0", R.layout.activity_shop_window);
      sKeys.put("layout/activity_store_upgrade_0", R.layout.activity_store_upgrade);
      sKeys.put("layout/activity_store_upgrade_income_0", R.layout.activity_store_upgrade_income);
      sKeys.put("layout/activity_store_upgrade_method_0", R.layout.activity_store_upgrade_method);
      sKeys.put("layout/activity_store_upgrade_rank_0", R.layout.activity_store_upgrade_rank);
      sKeys.put("layout/activity_travel_card_0", R.layout.activity_travel_card);
      sKeys.put("layout/dialog_fg_goods_sku_0", R.layout.dialog_fg_goods_sku);
      sKeys.put("layout/dialog_product_sku_0", R.layout.dialog_product_sku);
    }
  }
}
