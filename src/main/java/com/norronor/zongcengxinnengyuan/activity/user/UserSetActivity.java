/*
 * Shows and edits the signed-in user's profile: avatar, nickname and identity-verification status,
 * plus rows that open the nickname, identity and address screens. On create it fills the views
 * from the JSON cached under "USERINFO" and goes to the server only if that cache is empty. Every
 * onRestart fetches again, so changes made on child screens appear. A successful fetch rewrites
 * the cache and goes through initUserInfo, which also keeps the verification fields that the
 * identity screen receives as extras. Changing the avatar runs in order: permission request,
 * Matisse picker, UCrop crop, file upload, then a server call that records the uploaded URL, each
 * step started from the previous one's result.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.norronor.zongcengxinnengyuan.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.Consumer;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.UploadFileUtils;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.picture.PhotoCropUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSetActivity extends BaseActivity {

    @BindView(R.id.info_header_hint_tv)
    TextView infoHeaderHintTv;
    @BindView(R.id.info_header_go_iv)
    ImageView infoHeaderGoIv;
    @BindView(R.id.info_header_iv)
    ImageView infoHeaderIv;
    @BindView(R.id.info_header_rl)
    RelativeLayout infoHeaderRl;
    @BindView(R.id.info_nickname_hint_tv)
    TextView infoNicknameHintTv;
    @BindView(R.id.info_nickname_go_iv)
    ImageView infoNicknameGoIv;
    @BindView(R.id.info_nickname_tv)
    TextView infoNicknameTv;
    @BindView(R.id.info_nickname_rl)
    RelativeLayout infoNicknameRl;
    @BindView(R.id.info_identity_hint_tv)
    TextView infoIdentityHintTv;
    @BindView(R.id.info_identity_tv)
    TextView infoIdentityTv;
    @BindView(R.id.info_identity_hint_gray_tv)
    TextView infoIdentityHintGrayTv;
    @BindView(R.id.info_identity_rl)
    RelativeLayout infoIdentityRl;
    @BindView(R.id.info_identity_img_one_iv)
    ImageView infoIdentityImgOneIv;
    @BindView(R.id.info_identity_img_two_iv)
    ImageView infoIdentityImgTwoIv;
    @BindView(R.id.info_identity_img_rl)
    RelativeLayout infoIdentityImgRl;
    @BindView(R.id.info_address_hint_tv)
    TextView infoAddressHintTv;
    @BindView(R.id.info_address_go_iv)
    ImageView infoAddressGoIv;
    @BindView(R.id.info_address_rl)
    RelativeLayout infoAddressRl;

    /**
     * Request code for the Matisse picker; onActivityResult tells it apart from UCrop.REQUEST_CROP
     * by this value, so the two must differ or the switch will not compile.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 23;
    private Activity mContext;
    /**
     * Uris returned by the picker; because maxSelectable is 1, only the first entry is ever read.
     */
    private List<Uri> mSelected;

    /**
     * Cropped avatar Uri, kept from the crop result until the server accepts the new URL, then
     * drawn into infoHeaderIv.
     */
    private Uri HeadPhotoUri = null;


    //认证信息
    private boolean isHavRealName = false;
    /**
     * Verification details passed as extras to UserSetIdentityInfoActivity; they stay empty until
     * a loaded status of 1, 2 or 3 fills them.
     */
    private String realName = "";
    private String cardNum = "";
    private String cardFontImgStr = "";
    private String cardBehindImgStr = "";
    /**
     * Raw status string from the server, forwarded as an extra, while the display switch in
     * initUserInfo reads the same field as an int.
     */
    private String idCardStatus = "0";//(0.未认证，1.审核通过，2.审核中，3.未通过)

    // <editor-fold defaultstate="collapsed" desc="系统方法">
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and binding must come before initData because initUserInfo writes into those views.
        setContentView(R.layout.act_user_info);
        mContext = this;
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("个人中心");//设置标题
    }

    @Override
    public void initData() {
        super.initData();

        // Cached copy of the last successful profile response, written by getUserInfoByNet.
        String cacheUserInfoStr = PreferenceUtils.getString("USERINFO");

        // The cache is used instead of the network here; if it holds malformed JSON the exception
        // is only printed and no fetch is made, so the views keep their layout defaults until the
        // next onRestart.
        if (StringUtil.isNotEmpty(cacheUserInfoStr)) {
            try {
                initUserInfo(new JSONObject(cacheUserInfoStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //网络请求更新用户信息
            getUserInfoByNet();
        }

    }

    /**
     * All four rows share one handler; the listeners that call it are attached in
     * UserSetActivity_ViewBinding.
     */
    @OnClick({R.id.info_header_rl, R.id.info_nickname_rl, R.id.info_identity_rl, R.id.info_address_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_header_rl:
                setHeadPhoto();
                break;
            case R.id.info_nickname_rl:
                mContext.startActivity(new Intent(mContext, UserSetNickNameActivity.class));
                break;
            case R.id.info_identity_rl:
                Intent setIdentityIntent = new Intent(mContext, UserSetIdentityInfoActivity.class);
                // The identity screen receives whatever verification state initUserInfo loaded
                // last, so it is only as current as the last cache read or fetch.
                setIdentityIntent.putExtra("isHavRealName", isHavRealName);
                setIdentityIntent.putExtra("idCardStatus", idCardStatus);

                setIdentityIntent.putExtra("realName", realName);
                setIdentityIntent.putExtra("cardNum", cardNum);
                setIdentityIntent.putExtra("fontImgStr", cardFontImgStr);
                setIdentityIntent.putExtra("behindImgStr", cardBehindImgStr);
                mContext.startActivity(setIdentityIntent);
                break;
            case R.id.info_address_rl:
                mContext.startActivity(new Intent(mContext, UserSetAddressManagerActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Runs whenever the stopped activity is shown again, for example after a child screen
        // closes, and unlike initData it always goes to the network.
        super.onRestart();
        //重新获取用户信息
        getUserInfoByNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are tagged with this activity, so this cancels any that are still in
        // flight.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks or crops come back with another result code and are ignored, leaving the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOCHOOSE:
                    // With maxSelectable(1) only index 0 is used; it is handed to UCrop, whose
                    // result returns here under UCrop.REQUEST_CROP.
                    mSelected = Matisse.obtainResult(data);

                    //进入UCrop剪切
                    PhotoCropUtils.startUCrop(mContext, mSelected.get(0));
                    L.d("Matisse", "mSelected: " + mSelected.get(0));
                    break;

                case UCrop.REQUEST_CROP:
                    //这里设置裁切后的图片路径 得到图片的 URI
                    final Uri resultUri = UCrop.getOutput(data);
                    HeadPhotoUri = resultUri;
                    // The upload helper takes a file path, so the content Uri from UCrop is turned
                    // into a path first.
                    String realPath = UploadFileUtils.getPhotoPathFromContentUri(mContext, HeadPhotoUri);//获取真实路径
                    UploadFileUtils.uploadFile(mContext, realPath, new Consumer<String>() {
                        @Override
                        public void accept(String downLoadUrl) {
                            // An empty URL from the upload means nothing is sent to the server and
                            // the avatar stays as it was.
                            if (StringUtil.isNotEmpty(downLoadUrl)) {
                                //图片URL上传自己服务器
                                UpLoadHeadPhoto(downLoadUrl);
                            }
                        }
                    });
                    break;
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="方法">
    @SuppressLint("CheckResult")
    private void setHeadPhoto() {
        // The picker opens only when all three permissions are granted, because
        // RxPermissions.request emits one combined Boolean; a denial does nothing.
        final RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.setLogging(true);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //进入相册 选择
                            Matisse.from(UserSetActivity.this)
                                    .choose(MimeType.ofImage())//只显示图片
                                    .countable(true)//true:选中后显示数字;false:选中后显示对号
                                    .maxSelectable(1)//最大选择数量为1
                                    .gridExpectedSize(400)//图片显示表格的大小
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                                    .thumbnailScale(0.85f)//缩放比例
                                    .theme(R.style.Matisse_Zhihu)//主题
                                    .capture(true) //是否提供拍照功能，兼容7.0系统需要下面的配置
                                    //参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0系统 必须设置
                                    .captureStrategy(new CaptureStrategy(true, getResources().getString(R.string.authority)))//存储到哪里
                                    .imageEngine(new GlideEngine())//图片加载引擎
                                    .forResult(REQUEST_CODE_PHOTOCHOOSE);//请求码
                        }
                    }
                });
    }

    //获取用户信息网络请求
    private void getUserInfoByNet() {
        // An empty user id or "0" counts as not signed in, and the user gets a toast instead of a
        // request.
        final String UserId = PreferenceUtils.getString("USERID");

        if (StringUtil.isNotEmpty(UserId) && !UserId.equals("0")) {
            // Tagged with this activity so onDestroy can cancel it.
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserInfoByUserId.do")
                    .tag(this)
                    .params("userId", UserId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The loading dialog is dismissed on success and replaced with an
                            // error state on failure.
                            promptDialog.showLoading("正在获取...", false);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            promptDialog.dismiss();
                            try {
                                // Rewrites JSON nulls as 0 before parsing, so {"userName": null}
                                // becomes {"userName":0} and optString later returns "0" instead
                                // of "null"; this is why initUserInfo treats a nickname of "0" as
                                // unset. The rewritten text, not the raw body, is what gets
                                // cached.
                                String responseData = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(responseData,true);

                                JSONObject jsonObject = new JSONObject(responseData);

                                // Only an explicit bizSucc of true is cached and shown. Otherwise
                                // errMsg is toasted, and if errMsg is absent, getString throws and
                                // the catch below only prints it.
                                if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                    //保存，用户信息
                                    PreferenceUtils.saveString("USERINFO", responseData);
                                    //刷新用户信息
                                    initUserInfo(jsonObject);
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            L.d("TAG", "登录信息:" + response.body());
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

    //更新上传头像 URL
    private void UpLoadHeadPhoto(String picUrl) {
        // Same sign-in check as getUserInfoByNet, but here a missing id returns without any toast.
        final String UserId = PreferenceUtils.getString("USERID");

        if (StringUtil.isNotEmpty(UserId) && !UserId.equals("0")) {
            // Records the uploaded file's URL as the user's avatar; there is no onStart or onError
            // override, so no loading dialog is shown and errors go to StringCallback's default
            // handling.
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/updateUserHeadUrlByUserId.do")
                    .tag(this)
                    .params("userId", UserId)
                    .params("headPicUrl", picUrl)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String responseData = response.body().replaceAll(":\\s*null\\b", ":0");

                                JSONObject jsonObject = new JSONObject(responseData);

                                if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                    promptDialog.showSuccess("上传成功", false);

                                    // Draws the local cropped file kept in HeadPhotoUri; the
                                    // USERINFO cache still holds the old headPicUrl until the next
                                    // fetch rewrites it.
                                    LoadImageUtils.glideCircleImage(mContext, HeadPhotoUri, R.mipmap.header_default_ic, infoHeaderIv);
                                } else {
                                    //失败原因
                                    Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    //    id
    //    status
    //    (0.未认证，1.审核通过，2.审核中，3.未通过)
    //    realName
    //    idCard
    //    cardImgOne
    //    cardImgTwo
    //    certificateImg
    //    shopImg
    private void initUserInfo(JSONObject jsonObject) throws JSONException {
        // Called with either the cached object or a fresh response. Each image is loaded only when
        // its field is non-empty, so a missing field leaves whatever the view already shows.
        String accountImgStr = jsonObject.optString("headPicUrl");
        if (StringUtil.isNotEmpty(accountImgStr)) {
            LoadImageUtils.glideCircleImage(mContext, accountImgStr, R.mipmap.header_default_ic, infoHeaderIv);
        }

        // certificateImg goes to the first identity thumbnail and shopImg to the second.
        String CertificateImgStr = jsonObject.optString("certificateImg");
        if (StringUtil.isNotEmpty(CertificateImgStr)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, CertificateImgStr, infoIdentityImgOneIv);
        }

        String shopImgStr = jsonObject.optString("shopImg");
        if (StringUtil.isNotEmpty(shopImgStr)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, shopImgStr, infoIdentityImgTwoIv);
        }

        String nikeNameStr = jsonObject.optString("userName");

        // A nickname of "0" comes from a null rewritten before parsing and is shown as unset
        // (未设置), like an empty one.
        if (StringUtil.isNotEmpty(nikeNameStr) && !nikeNameStr.equals("0")) {
            infoNicknameTv.setText(nikeNameStr);
        } else {
            infoNicknameTv.setText("未设置");
        }

        //0.未认证，1.审核通过，2.审核中，3.未通过
        idCardStatus = jsonObject.optString("status");
        // optInt returns 0 for a missing or non-numeric status, so that case shows as not verified
        // (未认证), while idCardStatus keeps the raw string, for example "" for a missing field. A
        // status outside 0–3 matches no case and leaves the label as it was.
        int idCardStatusInt = jsonObject.optInt("status");

        switch (idCardStatusInt) {
            case 0:
                infoIdentityTv.setTextColor(Color.parseColor("#5A605A"));
                infoIdentityTv.setText("未认证");
                break;
            case 1:
                infoIdentityTv.setTextColor(Color.parseColor("#ff3ab53c"));
                infoIdentityTv.setText("已认证");
                // Statuses 1, 2 and 3 all mean details were submitted, so each copies the same
                // four fields for the identity screen; status 0 leaves them at their previous
                // values.
                isHavRealName = true;
                realName = jsonObject.optString("realName");
                cardNum = jsonObject.optString("idCard");
                cardFontImgStr = jsonObject.optString("cardImgOne");
                cardBehindImgStr = jsonObject.optString("cardImgTwo");
                break;
            case 2:
                infoIdentityTv.setTextColor(Color.parseColor("#5A605A"));
                infoIdentityTv.setText("审核中");
                isHavRealName = true;
                realName = jsonObject.optString("realName");
                cardNum = jsonObject.optString("idCard");
                cardFontImgStr = jsonObject.optString("cardImgOne");
                cardBehindImgStr = jsonObject.optString("cardImgTwo");
                break;
            case 3:
                infoIdentityTv.setTextColor(Color.parseColor("#5A605A"));
                infoIdentityTv.setText("认证未通过");
                isHavRealName = true;
                realName = jsonObject.optString("realName");
                cardNum = jsonObject.optString("idCard");
                cardFontImgStr = jsonObject.optString("cardImgOne");
                cardBehindImgStr = jsonObject.optString("cardImgTwo");
                break;
        }

    }
    // </editor-fold>
}
