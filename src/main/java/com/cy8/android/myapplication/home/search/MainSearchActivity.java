/*
 * Runs a search screen with a history panel of earlier keywords and a ViewPager holding a video
 * results fragment and a user results fragment. The history is kept in DefalutSp as a JSON string
 * list. A keyword submitted from the keyboard is saved to history and passed to both fragments
 * through setSearchKey. Tapping a history chip passes its keyword the same way without saving it
 * again. A scan button starts a QR capture, and onActivityResult routes the scanned text to a
 * goods, auction or store detail screen.
 */
package com.cy8.android.myapplication.home.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.AuctionGoodsDetailActivity;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.SecGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.ScanActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.LogUtils;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.example.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.library.flowlayout.FlowAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainSearchActivity extends BaseActivity {


    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_history)
    NestedScrollView llHistory;
    @BindView(R.id.vp_result)
    ViewPager vp_result;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.lineFlow)
    MyLineFlow lineFlow;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    CommonPagerAdapter pagerAdapter;
    SearchVideoFragment videoFragment;
    SearchPersonFragment personFragment;
    /**
     * The order of this list sets the pager pages and must match the tab titles given to TabUtils
     * in initUi: index 0 is video, index 1 is user.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Last keyword submitted or tapped; null until the first search.
     */
    private String searchKey;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        initHistory();
        videoFragment = new SearchVideoFragment();
        personFragment = new SearchPersonFragment();
        // Added in the same order as the tab titles in the TabUtils call, so tab 0 shows the video
        // fragment and tab 1 the user fragment.
        fragments.add(videoFragment);
        fragments.add(personFragment);
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        vp_result.setAdapter(pagerAdapter);
        TabUtils.getTab(mActivity, indicator, Arrays.asList("视频","用户"), vp_result, R.color.color_9BA6B6, R.color.color_3573FB);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden only after the default back handling has run.
        DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
    }

    @Override
    public void initListener() {
        edtSearch.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field holds text, so the setText("") from
                // the clear button also hides it again.
                String sear = edtSearch.getText().toString();
                if (EmptyUtils.isEmpty(sear))
                    imgClear.setVisibility(View.GONE);
                else
                    imgClear.setVisibility(View.VISIBLE);
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key; event is null for
                // plain IME actions, hence the null checks.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //处理事件
                    // A physical Enter sends a down event and an up event; only the down event
                    // runs the search, and the others are consumed so one press searches once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String content = edtSearch.getText().toString();
                    // An empty field shows an error and consumes the action without searching or
                    // touching history.
                    if (EmptyUtils.isEmpty(content)) {
                        showError("请输入搜索内容");
                        return true;
                    }
                    searchKey = content;
                    DeviceUtils.hideSoftKeyboard(mActivity, edtSearch);
                    // addHistory also rebuilds the history chips before the panel is hidden.
                    addHistory(searchKey);
                    llHistory.setVisibility(View.GONE);
                    // Both fragments get the same key, so switching tabs shows results for one
                    // keyword.
                    videoFragment.setSearchKey(searchKey);
                    personFragment.setSearchKey(searchKey);
                    return true;
                }
                return false;
            }
        });
    }



    /**
     * Rebuilds the history panel from the stored JSON list. With nothing stored, it sets an empty
     * adapter and turns tvExpand into a plain, unclickable no-history label. Otherwise it decodes
     * the list, wires tvExpand as an expand/collapse toggle and fills the chips through
     * initLineFlow.
     */
    private void initHistory() {
        String taobao_searchList = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(taobao_searchList)) {
            tvExpand.setVisibility(View.VISIBLE);
            lineFlow.setAdapter(new FlowAdapter<String>(mActivity, new ArrayList<>()) {
                @Override
                protected int generateLayout(int position) {
                    return R.layout.item_line_flow;
                }

                @Override
                protected void getView(String data, View view) {

                }
            });
            tvExpand.setText("暂无历史搜索");
            tvExpand.setCompoundDrawables(null, null, null, null);
            tvExpand.setOnClickListener(null);
        } else {
            List<String> searchList = new Gson().fromJson(taobao_searchList, new TypeToken<List<String>>() {
            }.getType());
            lineFlow.setVisibility(View.VISIBLE);
            tvExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read from the label text itself: "更多搜索历史" means
                    // collapsed, so a tap raises the line limit to Integer.MAX_VALUE, and any
                    // other label sets it back to 3.
                    if (tvExpand.getText().toString().equals("更多搜索历史")) {
                        lineFlow.setLine(Integer.MAX_VALUE);
                        tvExpand.setText("收起搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_up), null);
                    } else {
                        tvExpand.setText("更多搜索历史");
                        tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                        lineFlow.setLine(3);
                    }
                }
            });
            initLineFlow(searchList);
        }
    }

    /**
     * Fills the flow with one chip per stored keyword, then decides after a post whether the
     * expand label is shown.
     */
    private void initLineFlow(List<String> searchList) {
        lineFlow.setAdapter(new FlowAdapter<String>(this, searchList) {

            @Override
            protected void getView(final String data, View view) {
                //控件初始化
                TextView tv_text = view.findViewById(R.id.tv_child);
                tv_text.setText(data);
                // Tapping a chip fills the field, moves the cursor to its end and sends the
                // keyword to both fragments. It does not call addHistory, so the history order
                // stays unchanged.
                tv_text.setOnClickListener(v -> {
                    edtSearch.setText(data);
                    edtSearch.setSelection(data.length());
                    searchKey = data;
                    llHistory.setVisibility(View.GONE);
                    videoFragment.setSearchKey(searchKey);
                    personFragment.setSearchKey(searchKey);

                });
            }

            @Override
            protected int generateLayout(int position) {
                return R.layout.item_line_flow;
            }
        });

        // Posted so the check runs on a later pass of the main thread, after the new adapter has
        // had a chance to lay out. tvExpand shows "更多搜索历史" only when the flow reports that it
        // needs expanding; otherwise it is hidden.
        lineFlow.post(new Runnable() {
            @Override
            public void run() {
                if (lineFlow.isNeedExpand()) {
                    tvExpand.setText("更多搜索历史");
                    tvExpand.setVisibility(View.VISIBLE);
                    tvExpand.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(mActivity, R.drawable.icon_search_down), null);
                } else {
                    tvExpand.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick({R.id.fl_scan, R.id.img_delete, R.id.img_clear, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the text also hides imgClear through the text watcher, and the history
                // panel comes back.
                edtSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.img_delete:
                // Stores an empty string so initHistory takes its empty branch and shows the
                // no-history label; resetheightLines runs before the adapter is replaced.
                DefalutSp.putString("taobao_search", "");
                lineFlow.resetheightLines();
                initHistory();
                break;
            case R.id.tv_cancle:
                DeviceUtils.hideSoftKeyboard(mActivity, llHistory);
                finish();
                break;
            case R.id.fl_scan:
                // Starts a QR-only scan in ScanActivity with the beep off, orientation locked and
                // no prompt; the result arrives in onActivityResult.
                new IntentIntegrator(mActivity)
                        .setCaptureActivity(ScanActivity.class)
                        .setBeepEnabled(false)
                        .setDesiredBarcodeFormats("QR_CODE")
                        .setOrientationLocked(true)
                        .setPrompt("")
                        .initiateScan();
                break;
            default:
                break;
        }
    }


    /**
     * Reads the stored list, or starts an empty one, and inserts the key at the front only if it
     * is absent. It then writes the list back as JSON and redraws the history. Example: stored
     * ["b","a"] with key "c" becomes ["c","b","a"]; with key "a" the list is written back
     * unchanged, so a repeated keyword keeps its old position.
     */
    private void addHistory(String searchKey) {
        List<String> search_list;
        String taobao_searchList = DefalutSp.getString("taobao_search");
        if (EmptyUtils.isEmpty(taobao_searchList))
            search_list = new ArrayList();
        else
            search_list = new Gson().fromJson(taobao_searchList, new TypeToken<List<String>>() {
            }.getType());
        if (!search_list.contains(searchKey))
            search_list.add(0, searchKey);
        DefalutSp.putString("taobao_search", new Gson().toJson(search_list));
        initHistory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not belong to the scanner; those
        // are passed to super at the end.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            //处理扫描结果
            if (result.getContents() != null) {
                String goodsId, storeId, sku_id, tb_id,temp_invite_code,invite_code;
                String contents = result.getContents();
                // Each value is looked up by name in the scanned text; the value named "c" is the
                // inviter's code.
                storeId = StringUtils.getValueByName(contents, "storeid");
                goodsId = StringUtils.getValueByName(contents, "goodsid");
                sku_id = StringUtils.getValueByName(contents, "sku_id");//sku_id
                tb_id = StringUtils.getValueByName(contents, "tb_id");//tb_id
                temp_invite_code=StringUtils.getValueByName(contents, "c");//invite_code

                MyLogUtils.e("goodsId:" + goodsId);
                MyLogUtils.e("storeId:" + storeId);
                MyLogUtils.e("sku_id:" + sku_id);
                MyLogUtils.e("tb_id:" + tb_id);
                MyLogUtils.e("inviteCode:" + temp_invite_code);


                // Any Integer.parseInt below can throw on non-numeric text; the catch turns that
                // into the invalid-code message instead of letting the exception escape.
                try {
                // Without a storeid, the code must carry sku_id and tb_id to open
                // SecGoodsDetailActivity. A storeid of -1 with a goodsid opens an auction page if
                // the text contains luckyAuction, or a normal goods page otherwise. A storeid of 1
                // opens FilGoodsDetailActivity. Any other storeid opens WindowGoodsDetailActivity
                // when there is a goodsid, or WindowStoreActivity when there is none. Example:
                // storeid 7 with goodsid 12 opens WindowGoodsDetailActivity for goods 12.
                if (TextUtils.isEmpty(storeId)) {

                    if (!TextUtils.isEmpty(sku_id) && !TextUtils.isEmpty(tb_id)) {
                    // The invite code is dropped when it equals the current user's own code, so
                    // scanning one's own code passes an empty invite code.
                    if (temp_invite_code.equals(KsstoreSp.getUserBean().getCode())) {
                            invite_code = "";
                        } else {
                            invite_code = temp_invite_code;
                        }
                        SecGoodsDetailActivity.start(mActivity, Integer.parseInt(sku_id), Integer.parseInt(tb_id),invite_code );
                    } else {
                        showMessage("请扫描正确的空域城邦二维码");
                    }

                } else {
                    if (!TextUtils.isEmpty(goodsId)) {
                        if (storeId.equals("-1")) {
                            if (contents.contains("luckyAuction")) {
                                // A non-numeric goodsid on the auction path is skipped quietly
                                // instead of reaching the catch.
                                if (StringUtils.isInteger(goodsId)) {
                                    AuctionGoodsDetailActivity.start(mActivity, Integer.valueOf(goodsId));
                                }
                            } else {
                                if (temp_invite_code.equals(KsstoreSp.getUserBean().getCode())) {
                                    invite_code = "";
                                } else {
                                    invite_code = temp_invite_code;
                                }
                                GoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), invite_code);
                            }
                        } else if (storeId.equals("1")) {
                            FilGoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), Integer.parseInt(storeId));
                        } else {
                            if (temp_invite_code.equals(KsstoreSp.getUserBean().getCode())) {
                                invite_code = "";
                            } else {
                                invite_code = temp_invite_code;
                            }
                            WindowGoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), invite_code);
                        }

                    } else {
                        WindowStoreActivity.start(mActivity, Integer.parseInt(storeId));
                    }
                }
                } catch (NumberFormatException e) {
                    showMessage("请扫描正确的空域城邦二维码");
                }
                // Logged for every scan that produced text, after routing and whether or not it
                // matched.
                LogUtils.i("掃描到了結果:" + contents);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
