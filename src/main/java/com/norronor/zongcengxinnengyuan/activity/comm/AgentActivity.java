/*
 * Collects an agent's application data, namely company name, contact, phone, visit code,
 * introduction, two uploaded photos and a location, and posts it as form parameters to a fixed
 * server endpoint. Location fields and the shared agentBean are written by three paths: a one-shot
 * device location started on entry, a position picked on the map screen, and a
 * province/city/district picker followed by a geocode lookup. Whichever of these finishes last
 * wins. The picker's data is parsed from an assets JSON file on a worker thread started through
 * mHandler, and the picker only opens after that parse reports success. Each photo goes through a
 * permission request, a chooser dialog, onActivityResult and then uploadPhoto, which stores the
 * returned URL in the slot chosen by isLoadCardImgOne.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.AgentBean;
import com.norronor.zongcengxinnengyuan.bean.JsonBean;
import com.norronor.zongcengxinnengyuan.map.MapPositionSelectActivity;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.Consumer;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.UploadFileUtils;
import main.java.com.yunmo.commonlib.utils.json.GetJsonDataUtil;
import main.java.com.yunmo.commonlib.utils.picture.ChoosePhotoUtils;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.picture.PhotoPathFromAlbumUtils;
import main.java.com.yunmo.commonlib.utils.system.KeyBoardUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the agent certification form; it is its own text watcher for the introduction
 * counter, location listener and geocode listener, so all callbacks land on the fields below.
 */
public class AgentActivity extends BaseActivity implements TextWatcher, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.name_hint_tv)
    TextView nameHintTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.contract_hint_tv)
    TextView contractHintTv;
    @BindView(R.id.contract_et)
    EditText contractEt;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.phone_hint_tv)
    TextView phoneHintTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.visit_code_hint_tv)
    TextView visitCodeHintTv;
    @BindView(R.id.visit_code_et)
    EditText visitCodeEt;
    @BindView(R.id.line_four)
    View lineFour;
    @BindView(R.id.agent_introd_et)
    EditText agentIntrodEt;
    @BindView(R.id.line_five)
    View lineFive;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.area_select_ll)
    LinearLayout areaSelectLl;
    @BindView(R.id.position_tv)
    TextView positionTv;
    @BindView(R.id.door_iv)
    ImageView doorIv;
    @BindView(R.id.door_tv)
    TextView doorTv;
    @BindView(R.id.business_licence_iv)
    ImageView businessLicenceIv;
    @BindView(R.id.business_licence_tv)
    TextView businessLicenceTv;
    @BindView(R.id.address_hint_tv)
    TextView addressHintTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.line_six)
    View lineSix;
    @BindView(R.id.agent_introd_num_tv)
    TextView agentIntrodNumTv;
    @BindView(R.id.door_head_hint_tv)
    TextView doorHeadHintTv;
    @BindView(R.id.door_head_ll)
    RelativeLayout doorHeadLl;
    @BindView(R.id.business_licence_hint_tv)
    TextView businessLicenceHintTv;
    @BindView(R.id.business_licence_ll)
    RelativeLayout businessLicenceLl;
    @BindView(R.id.position_select_ll)
    LinearLayout positionSelectLl;
    @BindView(R.id.img_upload_one_iv)
    ImageView imgUploadOneIv;
    @BindView(R.id.img_upload_two_iv)
    ImageView imgUploadTwoIv;
    @BindView(R.id.position_ic)
    ImageView positionIc;
    @BindView(R.id.go_one_ic)
    ImageView goOneIc;
    @BindView(R.id.go_two_ic)
    ImageView goTwoIc;
    @BindView(R.id.unit_info_tv)
    TextView unitInfoTv;

    /**
     * Same object as this, kept as Activity for the helper utilities and dialogs that take a
     * context.
     */
    private Activity mContext;
    /**
     * Three parallel picker tables built by initJsonData: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(c) holds the districts of city c of province i, so
     * the indexes from the picker address all three directly.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Uris returned by the album chooser; only the first entry is used.
     */
    private List<Uri> mSelected;
    /**
     * URLs returned by the upload for the storefront and licence photos; they stay empty until an
     * upload succeeds and are sent as they are, even if empty.
     */
    private String cardImgOneUrl = "";
    private String cardImgTwoUrl = "";
    /**
     * Selects which slot the next upload result fills: true for the storefront photo, false for
     * the licence; uploadPhoto resets it to false after every upload.
     */
    private Boolean isLoadCardImgOne = false;
    /**
     * Location fields overwritten by whichever source reports last (device location, map pick, or
     * picker plus geocode); all are sent on submit.
     */
    private String address = "";
    private String area = "";
    private String city = "";
    private String province = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Form values copied from the input views at submit time, just before validation.
     */
    private String introduction = "";
    private String contactCell = "";
    private String contactUserName = "";
    private String companyAddress = "";
    private String companyName = "";
    private String visitCode = "";
    /**
     * Comes from the launching intent; submit refuses to send when it is empty or "0".
     */
    private String userId = "";
    /**
     * Created lazily by the first location result and passed to the map picker, so it stays null
     * if no location has arrived before the map is opened.
     */
    private AgentBean agentBean = null;

    /**
     * Worker that parses the region JSON; the MSG_LOAD_DATA handler checks it so only one is ever
     * started.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set on the main thread when MSG_LOAD_SUCCESS arrives; the area picker refuses to open before
     * then because the option lists may still be filling.
     */
    private boolean isLoaded = false;




    /**
     * Order matters: initView creates mLocationClient, and initData then requests permissions and
     * starts it, so swapping the two calls would start a null client; the final message kicks off
     * the background region parse.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.act_agent);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("代理商认证");
    }

    @Override
    public void initView() {
        super.initView();
        initLocation();
    }

    @Override
    public void initData() {
        super.initData();
        // May be null if the extra is absent; StringUtil.isNotEmpty is checked on it at submit
        // before any equals call.
        userId = getIntent().getStringExtra("userId");
        startGetAddress();
    }

    @OnClick({R.id.submit_btn, R.id.area_select_ll, R.id.door_iv, R.id.business_licence_iv, R.id.position_select_ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //所在区域
            case R.id.area_select_ll:
                // Guards against opening the picker while the worker is still writing the option
                // lists.
                if (isLoaded) {
                    // Hides the keyboard so it does not cover the picker.
                    KeyBoardUtils.hideInputForce(mContext);
                    getArea();
                } else {
                    Toast.makeText(mContext, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;
            //门头照
            case R.id.door_iv:
                // Set before the permission request so the asynchronous upload result lands in the
                // storefront slot; the licence case below sets false for the other slot.
                isLoadCardImgOne = true;
                setHeadPhoto();
                break;
            //营业执照
            case R.id.business_licence_iv:
                isLoadCardImgOne = false;
                setHeadPhoto();
                break;
            //地图选取位置
            case R.id.position_select_ll:
                // The result comes back in onActivityResult under REQUEST_CODE_ADDRESSCHOOSE.
                intent = new Intent(mContext, MapPositionSelectActivity.class);
                intent.putExtra("agentBean",agentBean);
                mContext.startActivityForResult(intent,REQUEST_CODE_ADDRESSCHOOSE);
                break;
            //提交按钮
            case R.id.submit_btn:
                //验证是否完善资料
                companyName = nameEt.getText().toString().trim();
                // The address view is read but not validated, and neither are the photo URLs or
                // location fields.
                companyAddress = addressTv.getText().toString().trim();
                contactUserName = contractEt.getText().toString().trim();
                contactCell = phoneEt.getText().toString().trim();
                visitCode = visitCodeEt.getText().toString().trim();
                introduction = agentIntrodEt.getText().toString().trim();
                // All five of company name, contact name, phone, visit code and introduction must
                // be non-empty after trimming; any blank one shows the same incomplete-data toast
                // from whichever branch fails.
                if (StringUtil.isNotEmpty(companyName)){
                    if (StringUtil.isNotEmpty(contactUserName) && StringUtil.isNotEmpty(contactCell)) {
                        if (StringUtil.isNotEmpty(visitCode) && StringUtil.isNotEmpty(introduction)) {
                            submitDataByNet();
                        } else {
                            ToastUtils.showShort("资料未填完整！");
                        }
                    } else {
                        ToastUtils.showShort("资料未填完整！");
                    }
                }else {
                    ToastUtils.showShort("资料未填完整！");
                }

                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Drives the length cap and the counter in afterTextChanged.
        agentIntrodEt.addTextChangedListener(this);
    }

    /**
     * Request code for the map position picker, kept apart from the album and camera codes defined
     * in ChoosePhotoUtils.
     */
    private static final int REQUEST_CODE_ADDRESSCHOOSE = 2003;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so the previous photo and location
        // stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ChoosePhotoUtils.REQUEST_ALBUM://相册
                    // Only the first selected image is resolved to a file path and uploaded.
                    mSelected = Matisse.obtainResult(data);
                    L.d("Matisse", "mSelected: " + mSelected.get(0));
                    String path = PhotoPathFromAlbumUtils.getRealPathFromUri(mContext, mSelected.get(0));
                    L.d("Matisse", "path: " + path);
                    uploadPhoto(path);
                    break;
                case ChoosePhotoUtils.REQUEST_CAMERA://相机
                    String filePath = "";
                    // From N on, the camera path comes from the saved file; before N, the path is
                    // taken from the encoded path of the stored camera Uri; both are set by
                    // ChoosePhotoUtils when it launched the camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        filePath = String.valueOf(ChoosePhotoUtils.cameraSavePath);
                    } else {
                        filePath = ChoosePhotoUtils.cameraUri.getEncodedPath();
                    }
                    Log.d("拍照返回图片路径:", filePath);
                    uploadPhoto(filePath);
                    break;
                case REQUEST_CODE_ADDRESSCHOOSE:
                    // A missing extra gives null and the whole location update is skipped.
                    PoiItem poiItem = data.getParcelableExtra("mapPoiItem");
                    if (poiItem != null){
                        address = poiItem.getSnippet();
                        area = poiItem.getAdName();
                        // An empty district name is replaced with a fixed literal so the area
                        // field sent on submit is never blank from this path.
                        if (StringUtil.isEmpty(area)){
                            area = "中心";
                        }
                        city = poiItem.getCityName();
                        province = poiItem.getProvinceName();
                        // Fallback builds the address from the region names, e.g. province "A",
                        // city "B", area "C" gives "ABC".
                        if (StringUtil.isEmpty(address)){
                            address = String.format("%s%s%s",province,city,area);
                        }
                        latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
                        longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
                        positionTv.setText(String.format("%s%s%s",province,city,area));
                        // Shows the raw snippet, not the fallback address, so the view can be
                        // blank while the field to be submitted is not.
                        addressTv.setText(String.format("%s",poiItem.getSnippet()));
                        // Mirrors the picked position into agentBean so the next map visit
                        // receives it.
                        if (agentBean == null){
                            agentBean = new AgentBean();
                        }
                        agentBean.latitude = latitude;
                        agentBean.longitude = longitude;
                        agentBean.province = province;
                        agentBean.city = city;
                        agentBean.area = area;
                    }
                    break;
            }
        }
    }

    /**
     * @param filePath 上传图片
     */
    private void uploadPhoto(final String filePath) {
        //请求上传
        promptDialog.showLoading("请稍后...");
        // The callback result is handled on the UI thread, because it touches views, the dialog
        // and the slot fields.
        UploadFileUtils.uploadFile(mContext, filePath, new Consumer<String>() {
            @Override
            public void accept(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty URL means the upload produced nothing; the slot keeps its old
                        // value but the loading dialog is still closed.
                        if (StringUtil.isNotEmpty(url)) {
                            if (isLoadCardImgOne) {
                                cardImgOneUrl = url;
                                LoadImageUtils.glideLoadCornerAllImage(mContext, url, imgUploadOneIv);
                            } else {
                                cardImgTwoUrl = url;
                                LoadImageUtils.glideLoadCornerAllImage(mContext, url, imgUploadTwoIv);
                            }
                        }
                        promptDialog.dismissImmediately();
                        // Reset so a later upload defaults to the licence slot unless the
                        // storefront tap sets it again.
                        isLoadCardImgOne = false;
                    }
                });
            }
        });
    }

    /**
     * 申请相机和存储权限，授权后弹出选图对话框
     */
    @SuppressLint("CheckResult")
    private void setHeadPhoto() {
        // Requests camera and storage permissions together; the subscriber gets a single Boolean
        // that is true only when all three are granted, otherwise nothing happens and no message
        // is shown.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ChoosePhotoUtils.choosePhotoDialog(mContext);
                        }
                    }
                });
    }

    // 提交代理商认证资料
    public void submitDataByNet() {
        // Checks userId first; the form fields were already checked by the caller.
        if (StringUtil.isNotEmpty(userId) && !userId.equals("0")) {
            // Tagged with this Activity so onDestroy can cancel a request still in flight.
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/agentRegister.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("comName", companyName)
                    .params("comAddress", companyAddress)
                    .params("contactUser", contactUserName)
                    .params("contactCell", contactCell)
                    .params("pollCode", visitCode)
                    .params("introduction", introduction)
                    .params("shopImg", cardImgOneUrl)
                    .params("certificateImg", cardImgTwoUrl)
                    .params("longitude",longitude)
                    .params("latitude",latitude)
                    .params("province",province)
                    .params("city",city)
                    .params("area",area)
                    .params("address",address)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
                            // Non-cancelable loading dialog, closed in onSuccess; onError replaces
                            // it with an error state.
                            promptDialog.showLoading("正在提交...", false);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            promptDialog.dismiss();
                            try {
                                // Rewrites every JSON null value to 0 before parsing, e.g.
                                // {"errMsg": null} becomes {"errMsg":0}, so getString on errMsg
                                // yields "0" instead of failing on a null.
                                String received = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(received,true);
                                JSONObject object = new JSONObject(received);
                                // Success requires bizSucc present and true; the screen is then
                                // replaced by SubmitAfterActivity and this one finishes, so back
                                // does not return to the form.
                                if (object.has("bizSucc") && object.getBoolean("bizSucc")){
                                    mContext.startActivity(new Intent(mContext,SubmitAfterActivity.class));
                                    mContext.finish();
                                }else {
                                    // A reply without errMsg throws here and lands in the catch,
                                    // so no toast is shown.
                                    Toast.makeText(mContext, object.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            promptDialog.showError("连接失败！");
                        }

                    });

        } else {
            ToastUtils.showShort("没有userId！");
        }
    }

    /**
     * 所在地区弹出选择框
     */
    private void getArea() {
        // Builds the three-level picker each time it opens; the selection callback writes
        // province, city and area and then geocodes to fill coordinates and the address.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx;
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0)
                    tx = options1Items.get(options1).getPickerViewText();
                else
                    tx = "";

                String tx2;
                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0)
                    tx2 = options2Items.get(options1).get(options2);
                else
                    tx2 = "";

                String tx3;
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0)
                    tx3 = options3Items.get(options1).get(options2).get(options3);
                else
                    tx3 = "";

                // Display text concatenates all three levels; the local shadows the field, so the
                // field writes below use the explicit outer reference.
                String area = tx + tx2 + tx3;
                AgentActivity.this.area = tx3;
                AgentActivity.this.city = tx2;
                AgentActivity.this.province = tx;
                positionTv.setText(area);
                // Geocodes the district name unless it is empty or equals the fixed literal
                // checked here, in which case the city name is used instead.
                if (StringUtil.isNotEmpty(AgentActivity.this.area) && !"其它".equals(AgentActivity.this.area)) {
                    getLatlon(AgentActivity.this.area);
                } else {
                    getLatlon(AgentActivity.this.city);
                }
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setTitleColor(Color.parseColor("#111111"))
                .setSubmitColor(Color.parseColor("#00B150"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .build();

        // The three lists must be index-aligned as built by initJsonData for the linked columns to
        // match.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread from mHandler; it fills the shared lists and only then posts
     * MSG_LOAD_SUCCESS, and isLoaded is what keeps the picker from reading them earlier.
     */
    private void initJsonData() {//解析数据
        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson转成实体
        //添加省份数据
        options1Items = jsonBean;
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // For each city, its name goes into the level-two list and a copy of its district list
            // into the level-three list at the same index.
            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            //添加城市数据
            options2Items.add(cityList);
            //添加地区数据
            options3Items.add(province_AreaList);
        }
        // Sent even after parseData posted MSG_LOAD_FAILED, so a failed parse still sets isLoaded
        // with whatever entries were parsed, possibly none; getArea's size checks cover the empty
        // case.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    /**
     * Converts each array element to a JsonBean one by one; on any exception it reports failure
     * and returns the entries parsed before the error.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson解析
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
    /**
     * Created on the main thread, so every message runs there: it starts the parse worker, sets
     * isLoaded, or shows the parse failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Makes a repeated MSG_LOAD_DATA harmless while a worker already exists.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(mContext, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none reach a destroyed Activity; the worker thread itself
        // keeps running.
        if (mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        destroyLocation();
        // Cancels any submit still running, since its callbacks would touch the dialog and start a
        // new screen.
        OkGo.getInstance().cancelTag(this);
    }

    private void destroyLocation(){
        if (null != mLocationClient){
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Caps the introduction at 300 characters, e.g. a paste reaching 305 deletes positions 300
        // to 305; that edit calls this method again with length 300, which takes the else branch.
        if (s.length() > 300){
            s.delete(300, s.length());
        }else {
            agentIntrodEt.setEnabled(true);
        }
        // Counter shows the current length against the cap, e.g. "120/300".
        agentIntrodNumTv.setText(String.format("%s/300",String.valueOf(s.length())));
    }

    /**
     * Created in initView and released in destroyLocation; startGetAddress depends on it being
     * non-null.
     */
    private AMapLocationClient mLocationClient = null;
    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationClient.setLocationOption(getOption());

    }

    /**
     * Single-shot, high-accuracy request with a 30 s network timeout, address lookup enabled and
     * cache disabled, so onLocationChanged gets one fresh result per start.
     */
    private AMapLocationClientOption getOption(){
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        return option;
    }

    /**
     * The loading dialog opens only when permission is granted, and onLocationChanged closes it;
     * on denial the fields stay empty until the user picks a location another way.
     */
    @SuppressLint("CheckResult")
    private void startGetAddress(){
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            mLocationClient.startLocation();
                            promptDialog.showLoading("定位中...");
                        }else{
                            Toast.makeText(mContext.getApplicationContext(), "使用定位服务需要允许位置权限！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
// 根据区/县名字获取地理坐标点
    public void getLatlon(String name) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(name, name));
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Closed whatever the outcome, so a failed fix does not leave the dialog open.
        promptDialog.dismiss();
        if (amapLocation != null) {
            // Error code 0 means success; any other code leaves all location fields as they were.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                address = amapLocation.getAddress();
                area = amapLocation.getDistrict();
                city = amapLocation.getCity();
                province = amapLocation.getProvince();
                latitude = String.valueOf(amapLocation.getLatitude());
                longitude = String.valueOf(amapLocation.getLongitude());
                positionTv.setText(String.format("%s%s%s",province,city,area));
                // The full address view prefixes province and city to the address returned by the
                // location service.
                addressTv.setText(String.format("%s%s%s",province,city,address));
                if (agentBean == null){
                    agentBean = new AgentBean();
                }
                agentBean.latitude = latitude;
                agentBean.longitude = longitude;
                agentBean.province = province;
                agentBean.city = city;
                agentBean.area = area;
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only the first match of a successful search is used; empty or failed results leave the
        // picker's province, city and area in place with no coordinates.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                if (address != null) {
                    // Overwrites the region names chosen in the picker with the geocoder's own
                    // names, and takes its coordinates for submission.
                    this.address = address.getFormatAddress();
                    area = address.getDistrict();
                    city = address.getCity();
                    province = address.getProvince();
                    latitude = String.valueOf(address.getLatLonPoint().getLatitude());
                    longitude = String.valueOf(address.getLatLonPoint().getLongitude());
                    positionTv.setText(String.format("%s%s%s",province,city,area));
                    // Address view shows the region names followed by the formatted address from
                    // the geocoder.
                    addressTv.setText(String.format("%s%s%s%s", province, city, area, this.address));
                    L.d(positionTv.getText() + ">>>latitude:" + latitude + ">>>longitude:" + longitude +">>area:"+ area);
                    if (agentBean == null){
                        agentBean = new AgentBean();
                    }
                    agentBean.latitude = latitude;
                    agentBean.longitude = longitude;
                    agentBean.province = province;
                    agentBean.city = city;
                    agentBean.area = area;
                }
            }
        }
    }
}
