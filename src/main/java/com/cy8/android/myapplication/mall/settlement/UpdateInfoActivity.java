/*
 * Lets a store owner edit the settlement details of an existing store and send them to the
 * editStore endpoint. The form is filled from the SettlementInfoBean passed in the intent, showing
 * either ID-card photos or a business-license photo depending on the bean's type. The address
 * picker's data is read from Address.json on an IO thread into parallel name and code lists, and
 * the three-level picker is then built on the main thread; until that finishes, tapping the area
 * row does nothing. checkCommit enables the commit button only when industry, address and area
 * text are non-empty and the agreement box is ticked.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.WebActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.mall.data.IndustriesBean;
import com.example.common.tool.JsonFileReaderUtil;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.EmojiExcludeFilter;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoActivity extends BaseActivity {

    @BindView(R.id.view_first)
    RelativeLayout view_first;
    @BindView(R.id.view_second)
    RelativeLayout view_second;
    @BindView(R.id.view_third)
    RelativeLayout view_third;
    @BindView(R.id.edt_name)
    TextView edt_name;
    @BindView(R.id.edt_number)
    TextView edt_number;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.edt_introduce)
    TextView edt_introduce;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.iv_id_face)
    RoundedImageView iv_id_face;
    @BindView(R.id.iv_id_emblem)
    RoundedImageView iv_id_emblem;
    @BindView(R.id.iv_business_license)
    RoundedImageView iv_business_license;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.view_area)
    View view_area;
    @BindView(R.id.view_industry)
    View view_industry;

    /**
     * Copied from infoBean.getType() in initData: 0 is treated as a personal store (front and back
     * ID photos), any other value as a business store (license photo); editStore uses it to choose
     * which photo fields to send.
     */
    private int changeType = 0;

    /**
     * The three photo values are set only in initData from the bean's fpic, bpic and lice, and
     * editStore sends them back as they are.
     */
    private String zhengPath;
    private String fanPath;
    private String zhiPath;

    private SettlementInfoBean infoBean;
    private boolean isCheck = false;

    private List<IndustriesBean> industriesBeanList;
    /**
     * Stays -1 until an industry is picked in the dialog; editStore sends whatever value it holds.
     */
    private int industryId = -1;
    private OptionsPickerView pvOptions;
    private ArrayList<String> cities;
    private ArrayList<String> district;
    /**
     * Parallel structures filled by parseJson: index i of provinceList is the province whose
     * cities are cityList.get(i) and whose districts are districtList.get(i); the code lists have
     * the same nesting, so one set of picker positions finds both a name and its code.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private ArrayList<String> provinceCode = new ArrayList<>();
    private ArrayList<List<String>> cityListCode = new ArrayList<>();
    private ArrayList<List<List<String>>> districtListCode = new ArrayList<>();
    private ArrayList<String> citiesCode;
    /**
     * Scratch lists that parseJson reassigns to new instances for each province or city, so lists
     * already added to the outer structures are never changed afterwards.
     */
    private ArrayList<List<String>> districts;
    private ArrayList<List<String>> districtsCode;
    private ArrayList<String> districtCode;
    /**
     * Set only by the picker callback; they stay null until the user picks an area, and editStore
     * sends them regardless.
     */
    private String selectedProvinceCode;
    private String selectedCityCode;
    private String selectedDistrictCode;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCountry;

    /**
     * infoBean travels as a Serializable extra and is read back with getSerializableExtra in
     * initUi.
     */
    public static void start(Context context, SettlementInfoBean infoBean) {
        Intent intent = new Intent(context, UpdateInfoActivity.class);
        intent.putExtra("infoBean", infoBean);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("更新资料");
        // Null when the activity is started without the extra; initData skips filling the form in
        // that case.
        infoBean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
    }

    @Override
    public void initData() {
        if (infoBean != null) {
            changeType = infoBean.getType();
            // Type 0 hides the first section and shows the two ID-photo sections; every other type
            // does the opposite.
            if (changeType == 0) {
                //个人
                view_first.setVisibility(View.GONE);
                view_second.setVisibility(View.VISIBLE);
                view_third.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(iv_id_face, infoBean.getFpic(), mActivity);
                GlideUtil.loadImage(iv_id_emblem, infoBean.getBpic(), mActivity);

                zhengPath = infoBean.getFpic();
                fanPath = infoBean.getBpic();
                tv_type.setText("个人店铺");
            } else {
                view_first.setVisibility(View.VISIBLE);
                view_second.setVisibility(View.GONE);
                view_third.setVisibility(View.GONE);
                GlideUtil.loadImage(iv_business_license, infoBean.getLice(), mActivity);

                zhiPath = infoBean.getLice();
                tv_type.setText("企业店铺");
            }

            edt_name.setText(infoBean.getName());
            edt_number.setText(infoBean.getPhone());
            edt_introduce.setText(infoBean.getIntro());
            edt_address.setText(infoBean.getMaddresses());
        }
        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit from the layout, no longer applies.
        edt_name.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        edt_address.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Reading and parsing the address file runs on an IO thread (subscribeOn), while
        // initOptions runs on the main thread after the single onNext (observeOn), so the picker
        // is built only after every list is filled.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String json = JsonFileReaderUtil.getJson(mActivity, "Address.json");
                parseJson(json);
                emitter.onNext("1");
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                initOptions();
            }
        });

    }

    @Override
    public void initListener() {
        bt_commit.setOnClickListener(view -> editStore());
        // Typing in the address re-runs checkCommit so the button follows the field's content.
        edt_address.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkCommit();
            }
        });
        // Toggles the agreement flag and its icon; checkCommit then decides the button state from
        // all conditions, not from the checkbox alone.
        iv_check.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_friend_check);
            } else {
                iv_check.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkCommit();
        });
        tv_agreement.setOnClickListener(view -> WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getSales_agreement(), "小店联盟商家销售协议"));
        view_area.setOnClickListener(view -> {
            // pvOptions is null until parsing has finished and initOptions has run, so early taps
            // are ignored.
            if (pvOptions == null) return;
            //软键盘消失
            DeviceUtils.hideSoftKeyboard(mActivity, edt_address);
            pvOptions.show();
        });
        view_industry.setOnClickListener(view -> {
            // Industries are fetched on the first tap and cached; if the server returns an empty
            // list, every later tap requests again instead of opening an empty dialog.
            if (industriesBeanList == null || industriesBeanList.size() < 1) {
                industries();
            } else {
                showDialog();
            }
        });
    }

    /**
     * Picking an industry fills the visible text and industryId together, then re-evaluates the
     * commit button.
     */
    private void showDialog() {
        IndustriesDialog dialog = new IndustriesDialog(mActivity, industriesBeanList);
        dialog.setOnClick(bean -> {
            tv_industry.setText(bean.name);
            industryId = bean.id;
            checkCommit();
        });
        dialog.show();
        dialog.setTitle("选择行业类型");
    }

    private void industries() {
        RetrofitClient.createApi(ApiStore.class).industries()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<IndustriesBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<IndustriesBean> industriesBeans) {
                        industriesBeanList = industriesBeans;
                        showDialog();
                    }
                });
    }

    /**
     * Builds the form for editStore; area_code carries the visible area text (joined names), while
     * province, city and districts carry the codes chosen in the picker. Name, phone and
     * introduction are not sent.
     */
    private void editStore() {
        Map<String, Object> params = new HashMap<>();
        params.put("industry", industryId);
        params.put("maddresses", edt_address.getText().toString());
        params.put("area_code", tv_area.getText().toString());

        params.put("province", selectedProvinceCode);
        params.put("city", selectedCityCode);
        params.put("districts", selectedDistrictCode);
        if (changeType == 0) {
            params.put("fpic", zhengPath);
            params.put("bpic", fanPath);
        } else {
            params.put("lice", zhiPath);
        }

        RetrofitClient.createApi(ApiStore.class).editStore(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        // On success, a RefreshProductReceive event is posted so other screens can
                        // reload, and this screen closes.
                        showMessage("更新成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshProductReceive());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * The industry and area are checked by their displayed text, so a value prefilled in those
     * views counts even if industryId or the area codes were never set.
     */
    public void checkCommit() {
        String industry = tv_industry.getText().toString().trim();
        String address = edt_address.getText().toString().trim();
        String area = tv_area.getText().toString().trim();
        if (EmptyUtils.isEmpty(industry) || EmptyUtils.isEmpty(address) ||
                EmptyUtils.isEmpty(area) || !isCheck) {
            bt_commit.setEnabled(false);
        } else {
            bt_commit.setEnabled(true);
        }
    }

    /**
     * Expects an object keyed by province code whose values have "name" and "child"; each child
     * object is keyed by city code with "name" and "child"; that inner child maps district codes
     * straight to names. For
     * {"11":{"name":"A","child":{"1101":{"name":"B","child":{"110101":"C"}}}}} the result is
     * provinceCode ["11"], provinceList ["A"], cityList [["B"]], districtList [[["C"]]] and
     * districtListCode [[["110101"]]].
     */
    public void parseJson(String str) {
        JSONObject area;
        try {
            area = new JSONObject(str);
            // toJSONArray(names()) returns the values in the same order as names(), which is what
            // lets index i pair each code with its value.
            JSONArray array = area.toJSONArray(area.names());
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String code = (String) area.names().get(i);
                provinceCode.add(code);
                String province = obj.getString("name");
                provinceList.add(province);
                // child is read as a string and parsed again into a JSONObject; a missing key or
                // wrong shape throws JSONException.
                JSONObject ci = new JSONObject(obj.getString("child"));
                JSONArray cArrays = ci.toJSONArray(ci.names());
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                citiesCode = new ArrayList<>();
                districtsCode = new ArrayList<>();
                for (int j = 0; j < cArrays.length(); j++) {
                    JSONObject objc = cArrays.getJSONObject(j);
                    String codes = (String) ci.names().get(j);
                    citiesCode.add(codes);
                    String city = objc.getString("name");
                    cities.add(city);
                    district = new ArrayList<>();
                    districtCode = new ArrayList<>();
                    JSONObject co = new JSONObject(objc.getString("child"));
                    JSONArray cr = co.toJSONArray(co.names());
                    for (int k = 0; k < cr.length(); k++) {
                        String co1 = cr.getString(k);
                        String ca1 = (String) co.names().get(k);

                        districtCode.add(ca1);
                        district.add(co1);
                    }
                    districts.add(district);
                    districtsCode.add(districtCode);
                }
                districtList.add(districts);
                districtListCode.add(districtsCode);
                cityList.add(cities);
                cityListCode.add(citiesCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOptions() {
        // options1, options2 and options3 are the chosen positions in the province, city and
        // district columns, used as indexes into the parallel name and code lists.
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedDistrictCode = districtListCode.get(options1).get(options2).get(options3);
                selectedProvinceCode = provinceCode.get(options1);
                selectedCityCode = cityListCode.get(options1).get(options2);

                selectedProvince = provinceList.get(options1);
                selectedCity = cityList.get(options1).get(options2);
                selectedCountry = districtList.get(options1).get(options2).get(options3);
                // The names are joined with no separator, e.g. "A" + "B" + "C" shows "ABC", and
                // this text is what editStore later sends as area_code.
                tv_area.setText(selectedProvince + selectedCity + selectedCountry);
                checkCommit();
                Log.d("code", selectedProvinceCode + "----" + selectedCityCode + "----" + selectedDistrictCode);
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(getResources().getColor(R.color.themeColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setContentTextSize(20)//设置内容文字大小
                .setTitleSize(18)//标题文字大小
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        //设置三级联动效果
        pvOptions.setPicker(provinceList, cityList, districtList);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_update_info;
    }

}
