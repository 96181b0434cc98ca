/*
 * Runs a merchant application form that collects shop details plus either two identity-card photos
 * or one business-licence photo, and posts them as one JSON request. An optional
 * SettlementInfoBean pre-fills the form, and changeType picks which images are shown, checked and
 * sent. Each picked photo is uploaded, and the returned key becomes a full URL kept in a path
 * field. Every edit, upload, selection and agreement toggle calls checkCommit, which enables the
 * commit button only when the current mode's fields and images are filled. In the background,
 * initData parses a bundled address file into parallel name and code lists, then builds the
 * three-level area picker that fills the selected codes.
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
import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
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
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.IndustriesBean;
import com.example.common.tool.JsonFileReaderUtil;
import com.example.common.utils.DefaultWacher;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.EmojiExcludeFilter;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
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

/**
 * 入住申请
 */
public class SettlementActivity extends BaseActivity {

    /**
     * The bean is read back in initUi through getSerializableExtra under the same "infoBean" key,
     * so both keys must match. Passing null opens an empty form in identity-card mode.
     */
    public static void start(Context context, SettlementInfoBean bean) {
        Intent intent = new Intent(context, SettlementActivity.class);
        intent.putExtra("infoBean", bean);
        context.startActivity(intent);
    }


    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_introduce)
    EditText edt_introduce;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_business_license)
    TextView tv_business_license;
    @BindView(R.id.tv_upload_id)
    TextView tv_upload_id;
    @BindView(R.id.iv_id_face)
    RoundedImageView iv_id_face;
    @BindView(R.id.iv_id_emblem)
    RoundedImageView iv_id_emblem;
    @BindView(R.id.view_second)
    RelativeLayout view_second;
    @BindView(R.id.view_third)
    RelativeLayout view_third;
    @BindView(R.id.view_first)
    RelativeLayout view_first;
    @BindView(R.id.iv_business_license)
    RoundedImageView iv_business_license;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.view_area)
    View view_area;
    @BindView(R.id.view_industry)
    View view_industry;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    /**
     * 0 means identity-card mode, which needs front and back images sent as fpic and bpic. 1 means
     * business-licence mode, which needs one image sent as lice. The value itself is sent as
     * "type".
     */
    private int changeType = 0;

    /**
     * State of the agreement checkbox, toggled by iv_check. checkCommit keeps the button disabled
     * while this is false.
     */
    private boolean isCheck = false;
    /**
     * Industry id as a string, set from the bean or from the dialog and sent as "industry".
     * checkCommit looks at tv_industry's text, not at this value.
     */
    private String industryId = "";
    /**
     * Filled by the first successful industries() call. While it is null or empty, tapping the
     * industry row fetches it again instead of opening the dialog.
     */
    private List<IndustriesBean> industriesBeanList;
    private SettlementInfoBean infoBean;
    /**
     * Slot for the next upload: 0 for the identity front, 1 for the back, 2 for the licence. Each
     * tile sets it before opening the picker, and the picker callback passes it to uploadFile.
     */
    int pickType;

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("小店联盟");
        // Null when the activity was started without a bean. The form then stays blank with the
        // defaults set at the fields.
        infoBean = (SettlementInfoBean) getIntent().getSerializableExtra("infoBean");
        if (infoBean != null) {
            changeType = infoBean.getType();
            // Reuses the stored image URLs as the path fields, so checkCommit and
            // commitCertification accept them without a new upload.
            if (changeType == 0) {
                tv_business_license.setTextColor(getResources().getColor(R.color.color_999999));
                tv_upload_id.setTextColor(getResources().getColor(R.color.color_333333));
                view_first.setVisibility(View.GONE);
                view_second.setVisibility(View.VISIBLE);
                view_third.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(iv_id_face,infoBean.getFpic(),mActivity);
                GlideUtil.loadImage(iv_id_emblem,infoBean.getBpic(),mActivity);
                zhengPath = infoBean.getFpic();
                fanPath = infoBean.getBpic();
            } else {
                tv_business_license.setTextColor(getResources().getColor(R.color.color_333333));
                tv_upload_id.setTextColor(getResources().getColor(R.color.color_999999));
                view_first.setVisibility(View.VISIBLE);
                view_second.setVisibility(View.GONE);
                view_third.setVisibility(View.GONE);
                GlideUtil.loadImage(iv_business_license,infoBean.getLice(),mActivity);
                zhiPath = infoBean.getLice();
            }
            edt_name.setText(infoBean.getName());
            edt_number.setText(infoBean.getPhone());
            tv_industry.setText(infoBean.getIndustryStr());
            edt_introduce.setText(infoBean.getIntro());
            edt_address.setText(infoBean.getMaddresses());
            tv_area.setText(infoBean.getArea());
            industryId = infoBean.getIndustry();
            // Area codes are restored only when the district code is non-empty. Otherwise they
            // stay null until the picker sets them. The button is enabled here directly, without
            // calling checkCommit.
            if (!StringUtils.isEmpty(infoBean.getDistricts())){
                selectedDistrictCode = infoBean.getDistricts();
                selectedCityCode = infoBean.getCity();
                selectedProvinceCode = infoBean.getProvince();
                bt_commit.setEnabled(true);
            }
        }

        // setFilters replaces any filters already on these fields. The phone field is left without
        // the emoji filter.
        edt_name.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        edt_address.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        edt_introduce.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @Override
    public void initData() {
        // subscribeOn moves the file read and parse onto the io scheduler, and observeOn delivers
        // the result on the main thread. The emitted "1" only signals that parsing has finished.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String address = JsonFileReaderUtil.getJson(mActivity, "Address.json");
                parseJson(address);
                emitter.onNext("1");
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        // Built only after parseJson returns, so the picker receives lists that
                        // are already filled.
                        initOptions();
                    }
                });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_settlement;
    }

    /**
     * Only the phone is validated here. Its trimmed text must be exactly 11 characters, so a
     * 10-digit entry shows the message and returns. All other fields rely on checkCommit having
     * enabled the button.
     */
    private void commitCertification() {
        String phone = edt_number.getText().toString().trim();

        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号");
            return;
        }

        // area_code carries the displayed area text, while the numeric codes go in province, city
        // and districts. These codes are null if nothing was restored or picked.
        Map<String, Object> map = new HashMap<>();
        map.put("name", edt_name.getText().toString());
        map.put("phone", edt_number.getText().toString());
        map.put("industry", industryId);
        map.put("intro", edt_introduce.getText().toString());
        map.put("maddresses", edt_address.getText().toString());
        map.put("area_code", tv_area.getText().toString());
        map.put("province", selectedProvinceCode);
        map.put("city", selectedCityCode);
        map.put("districts", selectedDistrictCode);
        map.put("type", changeType);
        // Only the current mode's images are sent. Paths uploaded in the other mode stay in their
        // fields but are left out of the request.
        if (changeType == 0){
            map.put("fpic", zhengPath);
            map.put("bpic", fanPath);
        }else {
            map.put("lice", zhiPath);
        }
        // The map becomes a JSON body. handleResult unwraps the response, and the observer is
        // registered with rxManager.
        RetrofitClient.createApi(ApiStore.class).merchant(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object info) {
                        showMessage("申请成功，请等待审核");
                        // The refresh event is posted before moving to ShopWindowActivity.
                        // finish() then removes this form from the back stack.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshProductReceive());
                        ShopWindowActivity.start(mActivity);
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Failures are left entirely to BaseObserver's default handling.
                        super.onFailure(msg, code);
                    }
                });

    }


    /**
     * Full image URLs for the identity front, identity back and licence. Each is built as
     * DefalutSp.QnUrl() plus the upload key, or taken as-is from the bean.
     */
    private String zhengPath,zhiPath,fanPath;
    @Override
    public void initListener() {
        bt_commit.setOnClickListener(view -> commitCertification());
        // The licence tile uses slot 2. The picker is single-select, and only the first returned
        // path is uploaded. An empty or null result does nothing.
        view_first.setOnClickListener(view -> {
            pickType = 2;
            PhotoPickUtils.pickSingle(mActivity, false, imgs -> {
                if (imgs != null && imgs.size() > 0) {
                    uploadFile(imgs.get(0), pickType);
                }
            });
        });
        // The identity-front tile uses slot 0.
        view_second.setOnClickListener(view -> {
            pickType = 0;
            PhotoPickUtils.pickSingle(mActivity, false, imgs -> {
                if (imgs != null && imgs.size() > 0) {
                    uploadFile(imgs.get(0), pickType);
                }
            });
        });

        // The identity-back tile uses slot 1.
        view_third.setOnClickListener(view -> {
            pickType = 1;
            PhotoPickUtils.pickSingle(mActivity, false, imgs -> {
                if (imgs != null && imgs.size() > 0) {
                    uploadFile(imgs.get(0), pickType);
                }
                    });
        });

        // Switches to licence mode and returns early if already in it. The paths from the other
        // mode are kept, so switching back restores the earlier images for checkCommit.
        tv_business_license.setOnClickListener(view -> {
            if (changeType == 1) return;
            changeType = 1;
            view_2.setVisibility(View.VISIBLE);
            view_1.setVisibility(View.GONE);
            tv_business_license.setTextColor(getResources().getColor(R.color.color_333333));
            tv_upload_id.setTextColor(getResources().getColor(R.color.color_999999));
            view_first.setVisibility(View.VISIBLE);
            view_second.setVisibility(View.GONE);
            view_third.setVisibility(View.GONE);
            tv_type.setText("请上传营业执照");
        });
        // Switches to identity-card mode, mirroring the licence branch above.
        tv_upload_id.setOnClickListener(view -> {
            if (changeType == 0) return;
            changeType = 0;
            tv_type.setText("请上传身份证");
            view_2.setVisibility(View.GONE);
            view_1.setVisibility(View.VISIBLE);
            tv_business_license.setTextColor(getResources().getColor(R.color.color_999999));
            tv_upload_id.setTextColor(getResources().getColor(R.color.color_333333));
            view_first.setVisibility(View.GONE);
            view_second.setVisibility(View.VISIBLE);
            view_third.setVisibility(View.VISIBLE);
        });
        // Each of the four text watchers re-runs checkCommit, so the button state follows every
        // edit.
        edt_name.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCommit();
            }
        });
        edt_number.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCommit();
            }
        });
        edt_address.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCommit();
            }
        });
        edt_introduce.addTextChangedListener(new DefaultWacher() {
            @Override
            public void afterTextChanged(Editable editable) {
                checkCommit();
            }
        });

        // Flips the agreement state, swaps the check icon, then re-evaluates the button.
        iv_check.setOnClickListener(view -> {
            isCheck = !isCheck;
            if (isCheck) {
                iv_check.setImageResource(R.drawable.ic_friend_check);
            } else {
                iv_check.setImageResource(R.drawable.ic_friend_uncheck);
            }
            checkCommit();
        });

        tv_agreement.setOnClickListener(view -> {
            // The agreement URL comes from the stored config via KsstoreSp.
            WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getSales_agreement(), "小店联盟商家销售协议");
        });
        view_area.setOnClickListener(view -> {
            // pvOptions is null until initData's parse and initOptions have run, so taps before
            // then are ignored.
            if (pvOptions == null) {
                return;
            }
            // The keyboard is hidden first so it does not cover the picker.
            DeviceUtils.hideSoftKeyboard(mActivity, edt_address);
            pvOptions.show();
        });
        view_industry.setOnClickListener(view -> {
            // The first tap fetches the list, and later taps reuse the cache. If the server
            // returns an empty list, the dialog opens empty once and the next tap fetches again.
            if (industriesBeanList != null && industriesBeanList.size() >= 1) {
                showDialog();
            } else {
                industries();
            }
        });
    }

    /**
     * Choosing an industry stores both its name for display and its id for the request, then
     * re-checks the button. The title is set after show().
     */
    private void showDialog() {
        IndustriesDialog dialog = new IndustriesDialog(mActivity, industriesBeanList);
        dialog.setOnClick(bean -> {
            tv_industry.setText(bean.name);
            industryId = bean.id + "";
            checkCommit();
        });
        dialog.show();
        dialog.setTitle("选择行业类型");
    }

    /**
     * requestWithDlg wraps the request with a loading dialog. A successful result is cached before
     * the dialog opens, so the next tap skips the network.
     */
    private void industries() {
        RetrofitClient.createApi(ApiStore.class).industries()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<IndustriesBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<IndustriesBean> result) {
                        industriesBeanList = result;
                        showDialog();
                    }
                });
    }


    /**
     * The upload callback receives a key, and the type decides which path and image view it fills.
     * For example, type 1 with key "k" sets fanPath to QnUrl() + "k". Any type other than 0, 1 or
     * 2 stores nothing, but checkCommit still runs.
     */
    public void uploadFile(String path, int type) {
        QnUploadHelper.uploadPic(path, key -> {
                    if (type == 0) {
                        zhengPath = DefalutSp.QnUrl() + key;
                        GlideUtil.loadImage(iv_id_face,zhengPath,mActivity);
                    } else if (type == 1) {
                        fanPath = DefalutSp.QnUrl() + key;
                        GlideUtil.loadImage(iv_id_emblem,fanPath,mActivity);
                    } else if (type == 2) {
                        zhiPath = DefalutSp.QnUrl() + key;
                        GlideUtil.loadImage(iv_business_license,zhiPath,mActivity);
                    }
                    checkCommit();
                });
    }

    /**
     * Needs non-empty trimmed name, phone, industry, address, intro and area text, plus isCheck.
     * On top of that, licence mode needs zhiPath, and identity mode needs both zhengPath and
     * fanPath. For example, identity mode with only the front uploaded keeps the button disabled.
     */
    public void checkCommit() {
        String name = edt_name.getText().toString().trim();
        String phone = edt_number.getText().toString().trim();
        String industry = tv_industry.getText().toString().trim();
        String edtAddress = edt_address.getText().toString().trim();
        String edtIntroduce = edt_introduce.getText().toString().trim();
        String txtArea = tv_area.getText().toString().trim();

        if (changeType == 1) {
            //营业执照
            if (EmptyUtils.isEmpty(zhiPath) || EmptyUtils.isEmpty(name) || EmptyUtils.isEmpty(phone) ||
                    EmptyUtils.isEmpty(industry) || EmptyUtils.isEmpty(edtAddress) || EmptyUtils.isEmpty(edtIntroduce)
                    || EmptyUtils.isEmpty(txtArea) || !isCheck) {
                bt_commit.setEnabled(false);
            } else {
                bt_commit.setEnabled(true);
            }
        } else {
            if (EmptyUtils.isEmpty(zhengPath) || EmptyUtils.isEmpty(fanPath) || EmptyUtils.isEmpty(name) || EmptyUtils.isEmpty(phone) ||
                    EmptyUtils.isEmpty(industry) || EmptyUtils.isEmpty(edtAddress) || EmptyUtils.isEmpty(edtIntroduce)
                    || EmptyUtils.isEmpty(txtArea) || !isCheck) {
                bt_commit.setEnabled(false);
            } else {
                bt_commit.setEnabled(true);
            }
        }

    }


    /*
    省市区选择
    */

    private OptionsPickerView pvOptions;
    /**
     * The name lists and the code lists further down share indices. provinceList[i] pairs with
     * provinceCode[i], cityList[i][j] with cityListCode[i][j], and districtList[i][j][k] with
     * districtListCode[i][j][k].
     */
    private String selectedProvince, selectedCity, selectedCountry;
    private ArrayList<String> provinceList = new ArrayList<>();
    /**
     * cities, district and districts are scratch lists reassigned on each loop pass of parseJson.
     * The finished lists stay referenced from the outer collections.
     */
    private ArrayList<String> cities;//每一个省对应城市
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<String> district;
    //省市区集合
    private ArrayList<List<String>> districts;
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();


    private String selectedProvinceCode, selectedCityCode, selectedDistrictCode;
    private ArrayList<String> provinceCode = new ArrayList<>();
    private ArrayList<String> citiesCode;//每一个省对应城市 Code
    private ArrayList<List<String>> cityListCode = new ArrayList<>();
    private ArrayList<String> districtCode;
    //省市区集合 Code
    private ArrayList<List<String>> districtsCode;
    private ArrayList<List<List<String>>> districtListCode = new ArrayList<>();

    /**
     * Expects an object keyed by province code, each value having "name" and a "child" object
     * keyed by city code. Each city has its own "name" and a "child" object that maps district
     * code to district name. Results are appended, so a second call would duplicate every entry.
     * On a JSONException, the provinces already added are kept and the rest are skipped.
     */
    public void parseJson(String addressJson) {
        //解析数据
        try {
            JSONObject provinceJson = new JSONObject(addressJson);//全部省份数据
            // toJSONArray(names()) returns the values in the order of the names array, so the i-th
            // value belongs to the i-th key read on the next lines.
            JSONArray provinceJsonArray = provinceJson.toJSONArray(provinceJson.names());//所有省份对象
            for (int i = 0; i < provinceJsonArray.length(); i++) {
                JSONObject provinceJsonObj = provinceJsonArray.getJSONObject(i);
                // The key string is the province code, stored at the same index as the province
                // name.
                String Name_Json = provinceJson.names().get(i).toString();
                provinceCode.add(Name_Json);
                String provinceName = provinceJsonObj.getString("name");
                provinceList.add(provinceName);//添加省
                // The child object is re-parsed from its string form. The city level then repeats
                // the same key-to-value pairing as the province level.
                JSONObject cityJson = new JSONObject(provinceJsonObj.getString("child"));//一个省的所有城市
                JSONArray cityJsonArray = cityJson.toJSONArray(cityJson.names());//获取省的所有城市分类
                cities = new ArrayList<>();//每一个省对应城市
                districts = new ArrayList<>();//省市区集合

                citiesCode = new ArrayList<>();//每一个省对应城市
                districtsCode = new ArrayList<>();//省市区集合

                for (int j = 0; j < cityJsonArray.length(); j++) {
                    JSONObject cityJsonObject = cityJsonArray.getJSONObject(j);
                    String cityCode = cityJson.names().get(j).toString();
                    citiesCode.add(cityCode);
                    String cityName = cityJsonObject.getString("name");
                    cities.add(cityName);//加入城市数组
                    district = new ArrayList<>();
                    districtCode = new ArrayList<>();
                    JSONObject districtJsonObject = new JSONObject(cityJsonObject.getString("child"));
                    JSONArray disJsonArray = districtJsonObject.toJSONArray(districtJsonObject.names());

                    for (int k = 0; k < disJsonArray.length(); k++) {
                        // At the district level each value is a plain name string rather than an
                        // object, so getString reads it directly.
                        String districtName = disJsonArray.getString(k);
                        String districtCodes = districtJsonObject.names().get(k).toString();
                        districtCode.add(districtCodes);
                        district.add(districtName);//添加城市对应的区
                    }
                    // Each city's district lists are added only after all its districts are read,
                    // keeping them at index j alongside that city.
                    districts.add(district);

                    districtsCode.add(districtCode);

                }
                // Province-level lists are appended after the city loop, so index i matches
                // provinceList and provinceCode.
                districtList.add(districts);
                districtListCode.add(districtsCode);

                cityList.add(cities);
                cityListCode.add(citiesCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The picker returns three indices that look up both codes and names from the parallel lists.
     * For example, (2, 0, 1) gives provinceCode[2], cityListCode[2][0] and
     * districtListCode[2][0][1]. The area text is the three names joined with no separator.
     */
    private void initOptions() {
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
                tv_area.setText(selectedProvince + selectedCity + selectedCountry);
                checkCommit();
                Log.d("code", selectedProvinceCode + "----" + selectedCityCode + "----" + selectedDistrictCode);
            }
        })

                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitColor(getResources().getColor(R.color.themeColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Only the name lists are shown. Because the code lists have the same shape, the selection
        // listener can index them with the same positions.
        pvOptions.setPicker(provinceList, cityList, districtList);//三级选择器
    }
}
