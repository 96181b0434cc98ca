/*
 * Creates or edits a shipping address and posts it to the server. initUi reads an optional
 * AddressBean from the intent, which sets the title, fills the fields, and later decides whether
 * addAddress or editAddress is called. initData turns Address.json into parallel name and code
 * lists for a three-level province, city and district picker, and in edit mode finds the codes
 * that match the saved area text. Choosing in the picker keeps the three codes and the shown area
 * text in step. save validates the inputs, sends names and codes together and, on success,
 * refreshes user info and closes.
 */
package com.cy8.android.myapplication.mall.adress;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.mall.data.AddressBean;
import com.example.common.tool.JsonFileReaderUtil;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.SwitchButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增或编辑收货地址: 收货人、手机号、所在地区(省市区选择, 数据取自 assets/Address.json)、详细地址、是否默认
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.switch_default)
    SwitchButton switch_default;
    @BindView(R.id.btn_save)
    Button btn_save;

    private AddressBean addressBean;
    /**
     * Names and codes are kept in parallel lists with the same indexes, so indexes i, j, k give
     * both the shown name and the code of one district; the picker gets only the name lists.
     */
    private final List<String> provinces = new ArrayList<>(), provinceCodes = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>(), cityCodes = new ArrayList<>();
    private final List<List<List<String>>> districts = new ArrayList<>(), districtCodes = new ArrayList<>();
    /**
     * Codes of the chosen region, sent by save; they keep their initial values until the picker or
     * the edit-mode lookup sets them.
     */
    private String province = "", city = "", district = "";
    private OptionsPickerView<String> picker;

    public static void toAddAdressActivity(Activity activity, AddressBean bean) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        // A null bean opens the screen in add mode; a non-null one opens it in edit mode.
        intent.putExtra("addressBean", bean);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initUi() {
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        base_title.setDefalutTtitle(addressBean == null ? "新增收货地址" : "编辑收货地址");
        if (addressBean != null) {
            et_name.setText(addressBean.getName());
            et_phone.setText(addressBean.getPhone());
            tv_area.setText(addressBean.getArea());
            et_address.setText(addressBean.getAddress());
            switch_default.setChecked(addressBean.getIs_default() == 1);
        }
    }

    /**
     * Address.json: {省编码: {name, child: {市编码: {name, child: {区编码: 区名}}}}}
     */
    @Override
    public void initData() {
        // Relies on addressBean already read in initUi for the edit-mode lookup below. Each
        // province adds one entry to every top-level list, so the lists stay aligned even when a
        // province has no cities.
        JsonObject root = JsonParser.parseString(JsonFileReaderUtil.getJson(mActivity, "Address.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> p : root.entrySet()) {
            JsonObject po = p.getValue().getAsJsonObject();
            provinceCodes.add(p.getKey());
            provinces.add(po.get("name").getAsString());
            List<String> cs = new ArrayList<>(), csCode = new ArrayList<>();
            List<List<String>> ds = new ArrayList<>(), dsCode = new ArrayList<>();
            for (Map.Entry<String, JsonElement> c : po.getAsJsonObject("child").entrySet()) {
                JsonObject co = c.getValue().getAsJsonObject();
                csCode.add(c.getKey());
                cs.add(co.get("name").getAsString());
                List<String> d = new ArrayList<>(), dCode = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : co.getAsJsonObject("child").entrySet()) {
                    dCode.add(e.getKey());
                    // A district entry maps its code straight to a name string, while provinces
                    // and cities wrap the name in an object with a name key.
                    d.add(e.getValue().getAsString());
                }
                ds.add(d);
                dsCode.add(dCode);
            }
            cities.add(cs);
            cityCodes.add(csCode);
            districts.add(ds);
            districtCodes.add(dsCode);
        }
        if (addressBean != null) {
            // Rebuilds each district's full text as province name + city name + district name and
            // compares it with the stored area. The loops do not stop at a match, so if several
            // combinations give the same text the last one wins; with no match the codes keep
            // their previous values.
            String area = addressBean.getArea();
            for (int i = 0; i < provinces.size(); i++) {
                for (int j = 0; j < cities.get(i).size(); j++) {
                    for (int k = 0; k < districts.get(i).get(j).size(); k++) {
                        if ((provinces.get(i) + cities.get(i).get(j) + districts.get(i).get(j).get(k)).equals(area)) {
                            province = provinceCodes.get(i);
                            city = cityCodes.get(i).get(j);
                            district = districtCodes.get(i).get(j).get(k);
                        }
                    }
                }
            }
        }
        // The picker returns three indexes into the parallel lists. The area text is built the
        // same way as in the lookup above, so a saved address can be matched again on the next
        // edit.
        picker = new OptionsPickerBuilder(mActivity, (o1, o2, o3, v) -> {
            province = provinceCodes.get(o1);
            city = cityCodes.get(o1).get(o2);
            district = districtCodes.get(o1).get(o2).get(o3);
            tv_area.setText(provinces.get(o1) + cities.get(o1).get(o2) + districts.get(o1).get(o2).get(o3));
        }).setSubmitText("确定").setCancelText("取消").build();
        picker.setPicker(provinces, cities, districts);
    }

    @Override
    public void initListener() {
        tv_area.setOnClickListener(v -> picker.show());
        btn_save.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(android.view.View v) {
                save();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty name, then a phone that is not 1
     * followed by ten digits (an 11-digit string starting with 1 passes, a 10-digit one fails),
     * then an empty area, then an empty detailed address.
     */
    private void save() {
        String name = et_name.getText().toString().trim(), phone = et_phone.getText().toString().trim();
        String area = tv_area.getText().toString().trim(), address = et_address.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showMessage("请填写收货人");
            return;
        }
        if (!phone.matches("1\\d{10}")) {
            showMessage("请填写正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(area)) {
            showMessage("请选择所在地区");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            showMessage("请填写详细地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("area", area);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        // The district code goes under the key districts, while the province and city keys are
        // singular.
        map.put("districts", district);
        // The switch maps to 1 or 0, the same encoding initUi reads from is_default.
        map.put("is_default", switch_default.isChecked() ? 1 : 0);
        // With no bean the body goes to addAddress; otherwise the same body goes to editAddress
        // with the bean's id.
        ApiStore api = RetrofitClient.createApi(ApiStore.class);
        (addressBean == null ? api.addAddress(JsonPostUtil.getNormalBody(map)) : api.editAddress(addressBean.getId(), JsonPostUtil.getNormalBody(map)))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("保存成功");
                        // User info is reloaded after a successful save, and then the screen
                        // closes.
                        CommonContrl.getUserInfo(rxManager, null);
                        finish();
                    }
                });
    }
}
