/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them set a default, edit,
 * delete or add one. In select mode, tapping a row hands that address back and closes the screen.
 * The list is fetched from the server on every onResume and after each delete or default change,
 * so changes made in AddAddressActivity appear on return. Callers pick the mode through the two
 * static launchers. A pick comes back either as result code 1000 with the bean under
 * "addressBean", or, in gift mode, as a RefreshGift event on EventBus carrying the vipId.
 */
package com.cy8.android.myapplication.mall.adress;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.example.common.widgets.CommonDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManageActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_adress_manage;
    }

    @BindView(R.id.bt_new)
    LinearLayout btNew;
    @BindView(R.id.base_smart)
    SmartRefreshLayout base_smart;
    @BindView(R.id.base_list)
    RecyclerView base_list;
    AddressAdapter adressAdapter;
    /**
     * Read from the launch Intent in initUi. When true, row taps return the tapped address and
     * finish the screen.
     */
    boolean isSelect;//是否是选择地址
    /**
     * Address the caller currently uses. When it is non-null, each fresh list marks the row with
     * the same id and posts that row again.
     */
    AddressBean selected;

    public static void toAdressManageActivity(Activity activity,
                                              boolean isSelect, AddressBean selected) {
        // Opens for a result with request code 100. When a row is tapped with isSelect true, the
        // caller receives result code 1000 and the picked bean under "addressBean".
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("addressBean", selected);
        activity.startActivityForResult(intent, 100);
    }

    //创建礼包地址
    public static void toAdressManageActivity(Activity activity,
                                              boolean isGift, int vipId) {
        // Forces select mode and starts without a result. The vipId stored here is read back and
        // sent in RefreshGift when isGift is true and a row is tapped.
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("isGift",isGift);
        intent.putExtra("vipId",vipId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        selected = (AddressBean) getIntent().getSerializableExtra("addressBean");
        // Hidden until the first load, after which getAddressList shows either the list or the
        // empty-state button.
        base_smart.setVisibility(View.GONE);
        if (!isSelect) {
            // Both title variants open AddAddressActivity from the right icon; only the title text
            // differs.
            base_title.setDefalutTtitle("收货地址", R.drawable.ic_address_add, view -> {
                startActivity(new Intent(mActivity, AddAddressActivity.class));
            });
        } else {
            base_title.setDefalutTtitle("选择收货地址", R.drawable.ic_address_add, view -> {
                startActivity(new Intent(mActivity, AddAddressActivity.class));
            });
        }

        adressAdapter = new AddressAdapter(isSelect);
        base_list.setLayoutManager(new LinearLayoutManager(mActivity));
        if (isSelect) {
            // Row taps are wired only in select mode; in manage mode only the child buttons react.
            adressAdapter.setOnItemClickListener((adapter, view, i) -> {
                AddressBean addressBean = adressAdapter.getData().get(i);
                if(getIntent().getBooleanExtra("isGift",false)){
                    // Gift picks go over EventBus with the vipId from the launch Intent, which
                    // defaults to 0 if it is absent.
                    EventBus.getDefault().post(new KSEventBusBean.RefreshGift(addressBean,getIntent().getIntExtra("vipId",0)));
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("addressBean", addressBean);
                    // Result code 1000 pairs with request code 100 from the first launcher.
                    mActivity.setResult(1000, intent);
                }
                finish();
            });
        }
        base_list.setAdapter(adressAdapter);
    }

    @Override
    public void initListener() {
        base_smart.setOnRefreshListener(refreshLayout -> {
            getAddressList();
        });
        // adressAdapter is created in initUi, so initUi must run before this line or the call
        // fails on null.
        adressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddressBean addressBean = adressAdapter.getItem(position);
            switch (view.getId()) {
                // The check icon and the default label share one action: both make the row the
                // default address.
                case R.id.img_check:
                case R.id.tv_default:
                    setDefault(addressBean);
                    break;
                case R.id.img_edit:
                    // After editing, the list refreshes through onResume when this screen comes
                    // back.
                    AddAddressActivity.toAddAdressActivity(mActivity, addressBean);
                    break;
                case R.id.tv_del:
                    deleteAddress(addressBean);
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up addresses that were added or edited in
        // AddAddressActivity.
        getAddressList();
    }

    public void getAddressList() {
        RetrofitClient.createApi(ApiStore.class)
                .addressList().compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<AddressBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<AddressBean> addressBeans) {
                        // An empty or missing list hides the refresh layout and shows the add
                        // button in its place.
                        if (EmptyUtils.isEmpty(addressBeans)) {
                            base_smart.setVisibility(View.GONE);
                            btNew.setVisibility(View.VISIBLE);
                        } else {
                            // Example: with selected id 7 and server ids 3 and 7, row 3 gets false
                            // and row 7 gets true and is posted as UpdateAddress, so listeners get
                            // the server's copy. When selected is null, the flags are left as
                            // parsed.
                            if(selected!=null){
                                for (AddressBean bean:addressBeans){
                                    if(bean.getId()==selected.getId()){
                                        EventBus.getDefault().post(new
                                                KSEventBusBean.UpdateAddress(bean));
                                        bean.setSelect(true);
                                    }else {
                                        bean.setSelect(false);
                                    }
                                }
                            }
                            base_smart.setVisibility(View.VISIBLE);
                            btNew.setVisibility(View.GONE);
                        }
                        // Runs in both branches so that an empty result also clears rows left over
                        // from an earlier load.
                        adressAdapter.setNewData(addressBeans);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the pull-to-refresh animation once the request completes.
                        base_smart.finishRefresh();
                    }
                });
    }

    /**
     * Asks for confirmation first; only the right button deletes. On success, the list is reloaded
     * and the user info is requested again through CommonContrl.
     */
    public void deleteAddress(AddressBean addressBean) {
        CommonDailog commonDailog = new CommonDailog(mActivity);
        commonDailog.show();
        commonDailog.setTitle("温馨提示", "是否删除该地址?");
        commonDailog.setLeft("取消");
        commonDailog.setRight("确定");
        commonDailog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                commonDailog.dismiss();
            }

            @Override
            public void right() {
                RetrofitClient.createApi(ApiStore.class)
                        .deleteAddress(addressBean.getId())
                        .compose(RxHelper.handleResult())
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                showMessage("地址删除成功");
                                getAddressList();
                                CommonContrl.getUserInfo(rxManager,null);
                            }
                        });
            }
        });
        commonDailog.show();
    }

    /**
     * On success, reloads the list and stores the bean, now flagged is_default 1, as the address
     * of the user cached in KsstoreSp. Code that reads the stored user then sees the new default.
     */
    public void setDefault(AddressBean addressBean) {
        RetrofitClient.createApi(ApiStore.class)
                .defaultAddress(addressBean.getId())
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("设置成功");
                        getAddressList();
                        addressBean.setIs_default(1);
                        UserBean userBean= KsstoreSp.getUserBean();
                        userBean.setAddress(addressBean);
                        KsstoreSp.saveUserBean(userBean);
                    }
                });
    }

    /**
     * Bound in AddressManageActivity_ViewBinding behind a debouncing listener; opens the empty
     * form in AddAddressActivity.
     */
    @OnClick(R.id.tv_add_address)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                startActivity(new Intent(mActivity, AddAddressActivity.class));
                break;
        }
    }
}
