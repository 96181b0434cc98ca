/*
 * Shows a paged list of shops that can be filtered by a search keyword, and opens a shop's window
 * screen when a row is tapped. The adapter field is set only in getAdapter, and both initListener
 * and loadListData dereference it, so getAdapter must run before them. A search sets isRefresh and
 * searchKey and reloads; loadListData turns those into limit/offset/keywords query values and
 * either replaces or extends the adapter data.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.StoreAdapter;
import com.cy8.android.myapplication.mall.data.ShopListBean;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreListActivity extends BaseListActivity {

    private StoreAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreListActivity.class));
    }

    @BindView(R.id.edt_search)
    EditText edtSearch;
    private String searchKey;


    @Override
    public int getContentLayout() {
        return R.layout.activity_stroe_list;
    }

    @Override
    public void initData() {
        titlebar.setDefalutTtitle("商铺");
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the activity's adapter field rather than the lambda parameter to look up the
            // tapped row's shop user id.
            WindowStoreActivity.start(mActivity,this.adapter.getItem(position).getUser_id());
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//判断是否是搜索键或回车键
                    // A hardware Enter sends both down and up events; only ACTION_DOWN triggers
                    // the search, while other actions are consumed without reloading, so one press
                    // searches once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String text = edtSearch.getText().toString();
                    // A search always reloads from the first page; an empty text leaves searchKey
                    // empty, and loadListData then omits keywords and lists all shops.
                    isRefresh = true;
                    searchKey = text;
                    DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                    loadListData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        adapter = new StoreAdapter();
        return adapter;
    }

    @Override
    public void loadListData() {
        Map<String, Object> map = new HashMap<>();

        map.put("limit", DEFAULT_PAGE_SIZE);
        // Refresh starts at offset 0; otherwise the offset is the count already shown, e.g. 20
        // loaded rows request offset 20 with the default page size as limit.
        map.put("offset", isRefresh ? 0 : adapter.getData().size());
        if (!EmptyUtils.isEmpty(searchKey)) {
            map.put("keywords", searchKey);
        }

        RetrofitClient.createApi(ApiStore.class)
                .getShopList(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<ShopListBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<ShopListBean> list) {
                        setEnd(list);
                        // A refresh replaces the list contents, while a later page is appended
                        // after the existing rows.
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                    }
                });


    }
}
