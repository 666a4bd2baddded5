/*
 * Edits and submits the user's identity details: name, ID number and URLs of the front and back ID
 * photos. The idCardStatus extra decides whether the screen is editable. For statuses "1" and "2"
 * the fields are disabled and no click handlers are attached. A tap on either photo records the
 * side in pickingFront and opens the photo chooser. onActivityResult turns the album or camera
 * result into a file path, uploads it, and stores the returned URL for that side. submitByNet
 * sends both URLs along with the text fields.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.R;
import com.zhihu.matisse.Matisse;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.Consumer;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.UploadFileUtils;
import main.java.com.yunmo.commonlib.utils.picture.ChoosePhotoUtils;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.picture.PhotoPathFromAlbumUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 实名认证: real name, ID number and the two ID photos (picked, then uploaded), sent for review.
 * The extras from the personal info screen fill it in; while under review or once passed it only
 * shows them.
 */
public class UserSetIdentityInfoActivity extends BaseActivity {
    private Activity mContext;
    private EditText realNameEt;
    private EditText cardNumEt;
    private ImageView frontIv;
    private ImageView behindIv;
    /**
     * The front photo's URL: first from the extra, then from each successful upload. submitByNet
     * refuses to send while it or behindImgStr is empty.
     */
    private String fontImgStr;
    private String behindImgStr;
    /**
     * Set by the tap that opens the chooser and read when the result returns, since the result
     * itself does not say which side it belongs to.
     */
    private boolean pickingFront;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_identity);
        mContext = this;
        Intent intent = getIntent();
        String status = intent.getStringExtra("idCardStatus");
        // Only statuses "1" and "2" lock the screen. A missing extra (null), "3" or any other
        // value leaves it editable. The status line shows 已认证 for "1", 审核中 for "2", a resubmit
        // prompt for "3" and a fill-in prompt otherwise.
        boolean editable = !"1".equals(status) && !"2".equals(status);
        realNameEt = (EditText) findView(R.id.real_name_et);
        cardNumEt = (EditText) findView(R.id.card_num_et);
        frontIv = (ImageView) findView(R.id.card_front_iv);
        behindIv = (ImageView) findView(R.id.card_behind_iv);
        // The URLs are read even when isHavRealName is false. An earlier photo URL then still
        // counts toward submission although it is not displayed.
        fontImgStr = intent.getStringExtra("fontImgStr");
        behindImgStr = intent.getStringExtra("behindImgStr");
        if (intent.getBooleanExtra("isHavRealName", false)) {
            realNameEt.setText(intent.getStringExtra("realName"));
            cardNumEt.setText(intent.getStringExtra("cardNum"));
            // Only non-empty URLs are loaded, so an absent photo leaves the ImageView as the
            // layout defines it.
            if (StringUtil.isNotEmpty(fontImgStr)) {
                LoadImageUtils.glideLoadCornerAllImage(mContext, fontImgStr, frontIv);
            }
            if (StringUtil.isNotEmpty(behindImgStr)) {
                LoadImageUtils.glideLoadCornerAllImage(mContext, behindImgStr, behindIv);
            }
        }
        ((TextView) findView(R.id.identity_status_tv)).setText("1".equals(status) ? "已认证"
                : "2".equals(status) ? "审核中" : "3".equals(status) ? "认证未通过，请重新提交" : "请填写真实身份信息");
        realNameEt.setEnabled(editable);
        cardNumEt.setEnabled(editable);
        findView(R.id.identity_submit_btn).setVisibility(editable ? View.VISIBLE : View.GONE);
        // When the screen is locked, the photos get no click handlers and the submit button is
        // hidden, so nothing can be changed or sent.
        if (editable) {
            frontIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pickingFront must be set before the chooser opens, because onActivityResult
                    // reads it to route the upload.
                    pickingFront = true;
                    ChoosePhotoUtils.choosePhotoDialog(mContext);
                }
            });
            behindIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickingFront = false;
                    ChoosePhotoUtils.choosePhotoDialog(mContext);
                }
            });
            findView(R.id.identity_submit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitByNet();
                }
            });
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("实名认证");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under this activity's tag, the submit request among them,
        // when the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves both photos unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path;
        if (requestCode == ChoosePhotoUtils.REQUEST_ALBUM) {
            // Only the first Uri of the album selection is used and converted to a file path for
            // the upload.
            path = PhotoPathFromAlbumUtils.getRealPathFromUri(mContext, Matisse.obtainResult(data).get(0));
        } else if (requestCode == ChoosePhotoUtils.REQUEST_CAMERA) {
            // From Android N on, the path comes from cameraSavePath; on older versions it is the
            // encoded path of cameraUri.
            path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? String.valueOf(ChoosePhotoUtils.cameraSavePath) : ChoosePhotoUtils.cameraUri.getEncodedPath();
        } else {
            return;
        }
        // Copied into a final local so the result goes to the side chosen for this pick, even if
        // pickingFront changes before the upload finishes.
        final boolean front = pickingFront;
        promptDialog.showLoading("正在上传...");
        UploadFileUtils.uploadFile(mContext, path, new Consumer<String>() {
            @Override
            public void accept(String url) {
                promptDialog.dismissImmediately();
                // An empty URL means the upload failed. The previous URL and image for that side
                // are kept.
                if (StringUtil.isEmpty(url)) {
                    ToastUtils.showShort("上传失败！");
                } else if (front) {
                    fontImgStr = url;
                    LoadImageUtils.glideLoadCornerAllImage(mContext, url, frontIv);
                } else {
                    behindImgStr = url;
                    LoadImageUtils.glideLoadCornerAllImage(mContext, url, behindIv);
                }
            }
        });
    }

    private void submitByNet() {
        String userId = PreferenceUtils.getString("USERID");
        String realName = realNameEt.getText().toString().trim();
        String cardNum = cardNumEt.getText().toString().trim();
        // The login check comes first, so a logged-out user sees only that message, whatever the
        // fields hold.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // All four values must be present: the trimmed text fields and both photo URLs, whether
        // uploaded now or passed in.
        if (StringUtil.isEmpty(realName) || StringUtil.isEmpty(cardNum)
                || StringUtil.isEmpty(fontImgStr) || StringUtil.isEmpty(behindImgStr)) {
            ToastUtils.showShort("请填写完整资料并上传身份证照片！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/updateUserIdentity.do")
                .tag(this)
                .params("userId", userId)
                .params("realName", realName)
                .params("idCard", cardNum)
                .params("cardImgOne", fontImgStr)
                .params("cardImgTwo", behindImgStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // The screen closes after a successful submission.
                                ToastUtils.showShort("提交成功，等待审核");
                                mContext.finish();
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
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
    }
}
