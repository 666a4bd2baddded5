/*
 * Lets the user enter a course name and description, attach one picture and one video, and submit
 * them for review. Each pick goes through Matisse with its own request code. onActivityResult
 * uploads the chosen file and keeps the returned URL in imgUrl or videoUrl according to that code.
 * The toolbar's publish action runs publishByNet, which checks login and both text fields, then
 * posts everything, including any URL still empty. Requests are tagged with this activity so
 * onDestroy can cancel them.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.norronor.zongcengxinnengyuan.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.Consumer;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.UploadFileUtils;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.picture.PhotoPathFromAlbumUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 描述：发布课程
 **/
public class PublishCourseActicity extends BaseActivity {


    @BindView(R.id.name_hint_tv)
    TextView nameHintTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.detail_hint_tv)
    TextView detailHintTv;
    @BindView(R.id.detail_et)
    EditText detailEt;
    @BindView(R.id.add_image_iv)
    ImageView addImageIv;
    @BindView(R.id.word_num_tv)
    TextView wordNumTv;
    @BindView(R.id.detail_rl)
    RelativeLayout detailRl;
    @BindView(R.id.video_hint_tv)
    TextView videoHintTv;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.add_video_iv)
    ImageView addVideoIv;
    @BindView(R.id.video_add_hint_tv)
    TextView videoAddHintTv;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;

    /**
     * These two codes tell onActivityResult and its upload callback whether the returned file is
     * the picture or the video.
     */
    private static final int REQUEST_IMAGE = 31;
    private static final int REQUEST_VIDEO = 32;
    /**
     * Both start empty, so publishing without picking media sends empty strings; a later
     * successful upload of the same kind replaces the stored URL.
     */
    private String imgUrl = "";
    private String videoUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_publish_course);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any publish request still tagged with this activity, so its callback is not
        // delivered after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();

        baseToolbar.setTitle("填写培训内容");
        // The publish action lives in the toolbar rather than in the layout, so its listener is
        // set here instead of through @OnClick.
        baseToolbar.addRightText("发布", getResources().getColor(R.color.colorGreen), 16, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishByNet();
            }
        });

    }

    @OnClick({R.id.add_image_iv, R.id.add_video_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_image_iv:
                // maxSelectable(1) keeps the result to one item, and onActivityResult reads only
                // the first.
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1).forResult(REQUEST_IMAGE);
                break;
            case R.id.add_video_iv:
                Matisse.from(this).choose(MimeType.ofVideo()).maxSelectable(1).forResult(REQUEST_VIDEO);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes return early, so obtainResult is
        // read only for these two codes.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_IMAGE && requestCode != REQUEST_VIDEO)) {
            return;
        }
        String path = PhotoPathFromAlbumUtils.getRealPathFromUri(this, Matisse.obtainResult(data).get(0));
        // The loading dialog stays up until the upload callback dismisses it, whether the upload
        // succeeded or failed.
        promptDialog.showLoading("正在上传...");
        // requestCode is final so this callback can still tell picture from video once the upload
        // finishes.
        UploadFileUtils.uploadFile(this, path, new Consumer<String>() {
            @Override
            public void accept(String url) {
                promptDialog.dismissImmediately();
                // An empty URL means the upload failed, and the URL stored earlier for that kind
                // is left unchanged.
                if (StringUtil.isEmpty(url)) {
                    ToastUtils.showShort("上传失败！");
                } else if (requestCode == REQUEST_IMAGE) {
                    imgUrl = url;
                    // Only the picture gets a preview; for a video, videoIv is made visible and
                    // the hint text changes.
                    LoadImageUtils.glideLoadCornerAllImage(PublishCourseActicity.this, url, addImageIv);
                } else {
                    videoUrl = url;
                    videoIv.setVisibility(View.VISIBLE);
                    videoAddHintTv.setText("已添加视频");
                }
            }
        });
    }

    /**
     * Sends the course for review: its name and text, with the uploaded picture and video.
     */
    private void publishByNet() {
        String userId = PreferenceUtils.getString("USERID");
        String name = nameEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        // Login is checked before the text fields, so a signed-out user sees only the login
        // message.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // Both fields were trimmed above, so text made only of spaces counts as empty.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(detail)) {
            ToastUtils.showShort("请填写课程名称和简介！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/addTrain.do")
                .tag(this)
                .params("userId", userId)
                .params("trainName", name)
                .params("trainText", detail)
                .params("imgurl", imgUrl)
                .params("trainVideoUrl", videoUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Nulls after a colon are rewritten to 0 before parsing, e.g.
                            // "errMsg": null becomes "errMsg":0.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                ToastUtils.showShort("发布成功，等待审核");
                                // RESULT_OK tells the screen that opened this one that a course
                                // was submitted, and then this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(PublishCourseActicity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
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
