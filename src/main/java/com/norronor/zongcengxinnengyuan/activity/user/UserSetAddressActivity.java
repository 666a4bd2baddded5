/*
 * Screen for adding or editing a user's shipping address. The form has a name, a phone, a
 * province/city/area region picked from a three-level picker, a detail line and a default flag,
 * and it is posted to a server. onCreate binds the views and hooks up the text watcher. It then
 * posts MSG_LOAD_DATA so a worker thread parses province.json into three parallel option lists,
 * and calls initData, which fills the form and switches to edit mode when an AddressOfMeBean extra
 * is present. The region picker opens only after the handler has set isLoaded. Submit and delete
 * read USERID from preferences, and on a bizSucc reply the screen finishes after 500 ms.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.AddressOfMeBean;
import com.norronor.zongcengxinnengyuan.bean.JsonBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.json.GetJsonDataUtil;
import main.java.com.yunmo.commonlib.utils.system.KeyBoardUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own TextWatcher, so a single onTextChanged decides the submit button state
 * for all four inputs.
 */
public class UserSetAddressActivity extends BaseActivity implements TextWatcher {

    /**
     * Message codes for mHandler. LOAD_DATA starts the worker parse, LOAD_SUCCESS marks the picker
     * data ready, and LOAD_FAILED shows a parse-failure toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    @BindView(R.id.address_name_et)
    EditText addressNameEt;
    @BindView(R.id.address_name_ll)
    LinearLayout addressNameLl;
    @BindView(R.id.address_phone_et)
    EditText addressPhoneEt;
    @BindView(R.id.address_phone_ll)
    LinearLayout addressPhoneLl;
    /**
     * A non-editable TextView. It changes only when the picker or initData writes the joined
     * region text, and that still fires the text watcher.
     */
    @BindView(R.id.address_goods_address_et)
    TextView addressGoodsAddressTv;
    @BindView(R.id.address_goods_address_ll)
    LinearLayout addressGoodsAddressLl;
    @BindView(R.id.address_detail_address_et)
    EditText addressDetailAddressEt;
    @BindView(R.id.address_detail_address_ll)
    LinearLayout addressDetailAddressLl;

    @BindView(R.id.address_defoult_iv)
    ImageView addressDefoultIv;
    @BindView(R.id.address_defoult_ll)
    LinearLayout addressDefoultLl;

    @BindView(R.id.address_submit_btn)
    Button addressSubmitBtn;

    @BindView(R.id.delete_tv)
    TextView deleteTv;
    private Activity mContext;
    /**
     * Parallel picker levels: options1Items[i] is a province, options2Items[i][j] is one of its
     * city names, and options3Items[i][j][k] is an area of that city. Indices must line up across
     * all three, and they are filled on the worker thread by initJsonData.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set on the first MSG_LOAD_DATA. The null check stops a repeated message from starting a
     * second parse into the same lists.
     */
    private Thread thread;
    /**
     * Region parts sent with the form, set either by the picker or by the bean in edit mode.
     * areaName starts as "", while provinceName and cityName stay null until one of those sets
     * them.
     */
    private String areaName = "";
    private String cell;
    private String addressDetail;
    private String userName;

    private String provinceName;
    private String cityName;
    /**
     * isDefault drives the checkbox image, and defaultValues is the "1"/"0" string posted as
     * isDefault. defaultValues stays null in add mode until the default row is tapped.
     */
    private Boolean isDefault = false;
    private String defaultValues;
    private AddressOfMeBean addressOfMeBean;
    /**
     * True only after initData finds a bean. It selects the "modified" rather than the "added"
     * success message.
     */
    private boolean isAddressEdit = false;

    /**
     * 加载Assets文件
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is constructed on the main thread, so
            // messages sent from the worker thread are handled here on the UI thread.
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // This is the only flag the region row checks; until it is set, a tap shows a
                    // wait toast.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    // Sent by parseData on a parse error. initJsonData still goes on with the
                    // partial or empty list and sends LOAD_SUCCESS afterwards, so the picker can
                    // open with empty lists.
                    Toast.makeText(mContext, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private boolean isLoaded = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.act_user_set_address);
        ButterKnife.bind(this);
        initView();
        // The parse is started before initData, but edit mode does not need the parsed lists
        // because the region text comes straight from the bean.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initData();

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("添加地址");
    }

    @Override
    public void initView() {
        super.initView();
        // Disabled at start. In edit mode, the setText calls in initData fire the watcher, so the
        // button turns on when all four bean values are non-empty.
        addressSubmitBtn.setEnabled(false);
        addressSubmitBtn.setBackground(getResources().getDrawable(R.drawable.bg_comm_no_btn));


        addressNameEt.addTextChangedListener(this);
        addressPhoneEt.addTextChangedListener(this);
        addressDetailAddressEt.addTextChangedListener(this);
        // The watcher is on the region TextView as well, so a picker result counts toward enabling
        // submit.
        addressGoodsAddressTv.addTextChangedListener(this);

    }

    @OnClick({R.id.address_goods_address_ll, R.id.address_defoult_ll, R.id.address_submit_btn, R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_goods_address_ll:
                if (isLoaded) {
                    // The keyboard is hidden so it does not cover the bottom picker.
                    KeyBoardUtils.hideInputForce(mContext);
                    getArea();
                } else {
                    Toast.makeText(mContext, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.address_defoult_ll:
                // Sets the image and string for the new state, then flips isDefault. Example:
                // isDefault false, tap, the image shows yes, defaultValues becomes "1" and
                // isDefault becomes true.
                if (isDefault) {
                    defaultValues = "0";
                    addressDefoultIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
                } else {
                    addressDefoultIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_yes_ic));
                    defaultValues = "1";
                }
                isDefault = !isDefault;
                break;
            case R.id.address_submit_btn:
                // Values are trimmed here, but onTextChanged counts raw lengths. A field holding
                // only spaces therefore enables the button yet fails this check and shows the
                // fill-everything toast.
                userName = addressNameEt.getText().toString().trim();
                cell = addressPhoneEt.getText().toString().trim();
                addressDetail = addressDetailAddressEt.getText().toString().trim();
                String goodsAddress = addressGoodsAddressTv.getText().toString().trim();

                if (StringUtil.isNotEmpty(userName)
                        && StringUtil.isNotEmpty(cell) && StringUtil.isNotEmpty(addressDetail)
                        && StringUtil.isNotEmpty(goodsAddress)) {
                    // In edit mode the bean's addressId is sent as "id"; for a new address id is
                    // null.
                    if (isAddressEdit || addressOfMeBean != null) {
                        submitDataByNet(addressOfMeBean.addressId);
                    } else {
                        submitDataByNet(null);
                    }

                } else {
                    ToastUtils.showShort("请将资料填写完整！");
                }
                break;
            case R.id.delete_tv:
                deleteAddress();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 获取传递过来的 AddressOfMeBean 对象
        addressOfMeBean = (AddressOfMeBean) getIntent().getSerializableExtra("addressOfMeBean");
        if (addressOfMeBean != null) {
            try {
                deleteTv.setVisibility(View.VISIBLE);
                isAddressEdit = true;
                baseToolbar.setTitle("编辑地址");
                addressNameEt.setText(addressOfMeBean.Name);
                addressPhoneEt.setText(addressOfMeBean.PhoneNum);
                // Joins province, city and area with no separator, matching the text the picker
                // writes.
                addressGoodsAddressTv.setText(String.format("%s%s%s",
                        addressOfMeBean.provinceName
                        , addressOfMeBean.cityName
                        , addressOfMeBean.areaName));
                addressDetailAddressEt.setText(addressOfMeBean.address);
                provinceName = addressOfMeBean.provinceName;
                cityName = addressOfMeBean.cityName;
                areaName = addressOfMeBean.areaName;

                // Restores both the flag and its string, so submitting without touching the
                // default row resends the stored value.
                if (addressOfMeBean.isDefaultAdderss) {
                    isDefault = true;
                    defaultValues = "1";
                    addressDefoultIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_yes_ic));
                } else {
                    isDefault = false;
                    defaultValues = "0";
                    addressDefoultIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
                }

            } catch (Exception e) {
            }
        } else {
            // Delete is hidden in add mode, which keeps deleteAddress and its use of
            // addressOfMeBean reachable only when a bean was passed.
            deleteTv.setVisibility(View.GONE);
        }

    }

    /**
     * 提交地址
     *
     * @param addressId
     */
    private void submitDataByNet(String addressId) {
        // A USERID that is empty or "0" counts as not logged in; then only a toast is shown and
        // nothing is posted.
        final String userId = PreferenceUtils.getString("USERID");
        if (StringUtil.isNotEmpty(userId) && !"0".equals(userId)) {
            // Add and edit share one endpoint, told apart by the "id" parameter. The request is
            // tagged with this activity.
            OkGo.<String>post("http://203.0.113.1:80/fyapptest/addUserAddress.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("userName", userName)
                    .params("cell", cell)
                    .params("provinceName", provinceName)
                    .params("cityName", cityName)
                    .params("areaName", areaName)
                    .params("address", addressDetail)
                    .params("isDefault", defaultValues)
                    .params("id", addressId)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            promptDialog.dismiss();
                            try {
                                // Rewrites every ": null" value to ":0" before parsing; for
                                // example {"errMsg": null} becomes {"errMsg":0}. The \b stops a
                                // longer word such as "nullable" from matching.
                                String result = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(result,true);
                                JSONObject adJsonObject = new JSONObject(result);
                                // A missing bizSucc counts as failure. If errMsg is then missing
                                // too, the JSONException is only printed, and the dialog stays
                                // dismissed with no message.
                                if (adJsonObject.has("bizSucc") && adJsonObject.getBoolean("bizSucc")) {
                                    if (isAddressEdit) {
                                        promptDialog.showSuccess("修改成功！");
                                    } else {
                                        promptDialog.showSuccess("添加成功！");
                                    }
                                    // The 500 ms delay lets the success dialog be seen before the
                                    // activity finishes.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mContext.finish();
                                        }
                                    }, 500);
                                } else {
                                    Toast.makeText(mContext, adJsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // Non-cancelable loading dialog, dismissed in onSuccess or replaced by
                            // the error message in onError.
                            promptDialog.showLoading("正在提交...", false);
                            L.d("请求参数》》" + request.getUrl() + ">>>" + request.getParams());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            promptDialog.showError("连接失败！");
                        }
                    });
        } else {
            ToastUtils.showShort("你还未登录！");
        }
    }


    /**
     * 删除地址
     */
    private void deleteAddress() {
        final String userId = PreferenceUtils.getString("USERID");
        if (StringUtil.isNotEmpty(userId) && !"0".equals(userId)) {
            OkGo.<String>post("http://203.0.113.1:80/fyapptest/deleteUserAddress.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("id", addressOfMeBean.addressId)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            promptDialog.dismiss();
                            try {
                                // Same null-to-0 rewrite as in submit, so a null errMsg still
                                // reads as a string.
                                String result = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(result,true);
                                JSONObject adJsonObject = new JSONObject(result);
                                if (adJsonObject.has("bizSucc") && adJsonObject.getBoolean("bizSucc")) {

                                    promptDialog.showSuccess("删除成功！");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mContext.finish();
                                        }
                                    }, 500);
                                } else {
                                    Toast.makeText(mContext, adJsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            promptDialog.showLoading("正在提交...", false);
                            L.d("请求参数》》" + request.getUrl() + ">>>" + request.getParams());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            promptDialog.showError("连接失败！");
                        }
                    });
        } else {
            ToastUtils.showShort("你还未登录！");
        }
    }

    /**
     * 获取地区
     */
    private void getArea() {
        // A new picker is built on every tap and bound to the current lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province, city, area;
                // Each level falls back to "" when its list is empty, for example after a failed
                // parse.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                } else {
                    province = "";
                }

                // A province with no cities yields an empty city, and a city with no areas yields
                // an empty area, so the result may be the province alone.
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                } else {
                    city = "";
                }

                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    area = options3Items.get(options1).get(option2).get(options3);
                } else {
                    area = "";
                }

                // Example: province "A", city "B", area "C" shows "ABC". The three parts are kept
                // separately because they are posted as separate parameters.
                String areaInfo = province + city + area;
                provinceName = province;
                cityName = city;
                areaName = area;
                addressGoodsAddressTv.setText(areaInfo);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)

                .setTitleColor(Color.parseColor("#111111"))
                .setSubmitColor(Color.parseColor("#00B150"))
                .setCancelColor(Color.parseColor("#999999"))

                .setTitleBgColor(Color.WHITE)
                .build();

        // Hands over the three parallel lists; the picker cascades them by the selected indices.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 初始化地址JSON文件
     */
    private void initJsonData() {

        // Runs on the worker thread and reads province.json from the assets folder.
        String jsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(jsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, builds its city-name list and a parallel list of area lists, one per
        // city, at the same index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // Copies the city's areas into a fresh list before adding it to the province's
                // level.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Tells the main thread the lists are complete; they are read only after isLoaded is set.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Returns the entries converted before any failure, so bad JSON gives an empty or partial
     * list. A null array element throws inside optJSONObject(i).toString() and is caught the same
     * way.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued messages, such as a LOAD_SUCCESS not yet handled, so none reach the
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Checks all four fields on every change, not just the edited one, using untrimmed
        // lengths.
        if (addressNameEt.getText().length() > 0
                && addressPhoneEt.getText().length() > 0
                && addressDetailAddressEt.getText().length() > 0
                && addressGoodsAddressTv.getText().length() > 0
                ) {
            addressSubmitBtn.setEnabled(true);
            addressSubmitBtn.setBackground(getResources().getDrawable(R.drawable.bg_comm_btn));
        } else {
            addressSubmitBtn.setEnabled(false);
            addressSubmitBtn.setBackground(getResources().getDrawable(R.drawable.bg_comm_no_btn));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
