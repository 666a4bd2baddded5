/*
 * Shows the signed-in user's invite code, plus a QR code for a registration link built from it,
 * and lets the user copy either one or share them. onCreate binds the views and calls initData,
 * which posts the stored user id to the server. A successful reply is cached in preferences and
 * handed to initUserInfo, which fills userInviteCode, appLoadUrl, the code text and the QR image.
 * The copy handlers and the toolbar share button read those two fields, so until the reply arrives
 * they still hold their starting values "0" and "". The Umeng share API receives this activity's
 * results and is released when it is destroyed.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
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
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.QRCodeUtil;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.ClipDataUtils;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.textview.ShangshabanChangeTextSpaceView;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVisiteCodeActivity extends BaseActivity {

    @BindView(R.id.hint_tv)
    TextView hintTv;
    @BindView(R.id.visitcode_tv)
    ShangshabanChangeTextSpaceView visitcodeTv;
    @BindView(R.id.visitcode_copy_tv)
    TextView visitcodeCopyTv;
    @BindView(R.id.qr_iv)
    ImageView qrIv;
    @BindView(R.id.copy_download_url_tv)
    TextView copyDownloadUrlTv;

    private Activity mContext;
    /**
     * Starts as "0", the same value a null userCode ends up as after the reply's nulls are
     * rewritten, so the copy handler treats "0" as "no code loaded".
     */
    private String userInviteCode = "0";
    /**
     * Stays empty until a valid code arrives, and the download-link copy handler refuses to copy
     * while it is empty.
     */
    private String appLoadUrl = "";

    /**
     * Shows a long toast on a share error, including the exception message, or on cancel; start
     * and success are ignored. The toasts use mContext, which is set in onCreate.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visite_code);
        // Binding has to come before initData, because initData calls setSpacing on visitcodeTv
        // and ButterKnife only fills that field here.
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("邀请码");
        // The share dialog gets the current code and link, so a tap before the reply arrives
        // passes "0" and an empty link.
        baseToolbar.addRightImage(R.mipmap.share_btn_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogListUtils.showShareDialog((AppCompatActivity) mContext, userInviteCode, appLoadUrl);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getUserInfoByNet();
        // OkGo's execute completes asynchronously, so the spacing is in place before onSuccess can
        // set any code text.
        visitcodeTv.setSpacing(5);
    }

    @OnClick({R.id.visitcode_copy_tv, R.id.copy_download_url_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visitcode_copy_tv:
                // Copying writes the text to the clipboard and then reads it back; success is
                // reported only when the read-back text equals the code.
                if (!userInviteCode.equals("0")) {
                    ClipDataUtils.putTextIntoClip(mContext, "", userInviteCode);
                    if (ClipDataUtils.getTextFromClip(mContext).equals(userInviteCode)) {
                        promptDialog.showSuccess("复制邀请码成功");
                    } else {
                        ToastUtils.showShort("复制邀请码失败！");
                    }
                } else {
                    ToastUtils.showShort("邀请码错误，请刷新后再试！");
                }
                break;
            case R.id.copy_download_url_tv:
                // Same write-then-verify sequence as the invite code, but the guard here is an
                // empty link rather than the "0" sentinel.
                if (StringUtil.isNotEmpty(appLoadUrl)) {
                    ClipDataUtils.putTextIntoClip(mContext, "", appLoadUrl);
                    if (ClipDataUtils.getTextFromClip(mContext).equals(appLoadUrl)) {
                        promptDialog.showSuccess("复制成功");
                    } else {
                        ToastUtils.showShort("复制失败！");
                    }
                } else {
                    ToastUtils.showShort("错误，请刷新后再试！");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK, so share flows that come back through
        // an activity result reach their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API held for this activity.
        UMShareAPI.get(this).release();
    }

    /**************************************************************************************
     * function  : 走网络获取用户信息
     **************************************************************************************/
    private void getUserInfoByNet() {
        String userId = PreferenceUtils.getString("USERID");
        // No request is sent when the stored id is empty or "0"; the user only sees a
        // not-logged-in toast, and both fields keep their starting values.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserInfoByUserId.do").tag(this).params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        promptDialog.showLoading("正在获取...", false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // Every JSON null becomes 0 before parsing. For example, {"userCode":
                            // null} turns into {"userCode":0}, so optString later yields "0"
                            // rather than "null" and initUserInfo skips it.
                            String userInfo = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(userInfo, true);
                            JSONObject userInfoJson = new JSONObject(userInfo);
                            if (userInfoJson.has("bizSucc") && userInfoJson.getBoolean("bizSucc")) {
                                // The rewritten text is what gets cached, so later readers of
                                // USERINFO see 0 wherever the server sent null.
                                PreferenceUtils.saveString("USERINFO", userInfo);
                                initUserInfo(userInfoJson);
                            } else {
                                // getString throws if errMsg is absent; that lands in the catch
                                // below, which shows the data-error toast instead.
                                Toast.makeText(mContext, userInfoJson.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("数据错误！");
                        }

                        L.d("TAG", "登录信息:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading dialog shown in onStart is replaced by an error prompt.
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    /**
     * Reads userCode with optString, so a missing key gives "". Only a non-empty code other than
     * "0" updates the text, builds appLoadUrl by appending the code as the userCode query
     * parameter, and renders that link as a 262 by 262 QR bitmap. Otherwise appLoadUrl and the
     * views keep their earlier state.
     */
    private void initUserInfo(JSONObject json_userinfo) throws JSONException {
        userInviteCode = json_userinfo.optString("userCode");
        if (StringUtil.isNotEmpty(userInviteCode) && !userInviteCode.equals("0")) {
            visitcodeTv.setText(userInviteCode);
            appLoadUrl = "http://203.0.113.10:80/fyapptest/webRegisterHtml.html?userCode=" + userInviteCode;
            Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(appLoadUrl, 262, 262);
            qrIv.setImageBitmap(mBitmap);
        }
    }
}
