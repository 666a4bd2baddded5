/*
 * Lets a signed-in user type a question of up to 300 characters and post it to a remote endpoint.
 * The activity watches its own EditText to cap the text and keep an "n/300" counter current.
 * Tapping submit trims the text and ignores it if blank. submitDataByNet then checks the stored
 * user id and sends a form POST. A response with bizSucc true opens SubmitAfterActivity and closes
 * this screen; otherwise the server's errMsg is shown.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QuationSubmitActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.question_et)
    EditText questionEt;
    @BindView(R.id.question_tv)
    TextView questionTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quation_submit);
        mContext = this;
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("我要提问");
    }

    @OnClick({R.id.submit_btn})
    public void onViewClicked() {
        // Trimming means input of only spaces counts as empty, so nothing is sent.
        String question = questionEt.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            return;
        }
        submitDataByNet(question);

    }

    @Override
    public void initData() {
        super.initData();
        // The counter starts at zero before any text change fires.
        questionTv.setText("0/300");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only afterTextChanged does work; the other two watcher callbacks are empty.
        questionEt.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text past the cap is cut back: with 305 characters, delete(300, 305) drops the last
        // five. Editing s calls this method again with length 300, which takes the else branch.
        if (s.length() > 300) {
            s.delete(300, s.length());
        } else {
            questionEt.setEnabled(true);
        }
        // The counter shows the length after any cut, for example "300/300" once capped.
        questionTv.setText(String.format("%s/300", String.valueOf(s.length())));
    }

    private void submitDataByNet(String content) {
        String userid = PreferenceUtils.getString("USERID");

        // A missing, empty or "0" user id is treated as logged out. The toast "你还未登录！" (not logged
        // in) is shown and no request is sent.
        if (!StringUtil.isNotEmpty(userid) || userid.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }

        PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:80/fyapptest/addquestion.do");
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        postRequest.tag(this);
        postRequest.params("userId", userid);
        postRequest.params("content", content);
        postRequest.params("type", "0");

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading prompt stays up from the start of the request until success
                // dismisses it or an error replaces it.
                promptDialog.showLoading("正在提交...", false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                promptDialog.dismiss();
                try {
                    String result = response.body();
                    // JSON null values are rewritten to 0 before parsing. For example, "errMsg":
                    // null becomes "errMsg":0, so that field reads as 0 rather than JSON null.
                    result = result.replaceAll(":\\s*null\\b", ":0");
                    L.d(result, true);
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing bizSucc counts as failure. A value that cannot be read as a
                    // boolean throws JSONException and ends in the catch below.
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        //执行成功
                        mContext.startActivity(new Intent(mContext, SubmitAfterActivity.class));
                        mContext.finish();
                    } else {
                        // If errMsg is missing, getString throws and the catch shows "数据错误！" (data
                        // error) instead.
                        Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("数据错误！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP failure replaces the loading prompt with the error prompt
                // "连接失败！" (connection failed).
                promptDialog.showError("连接失败！");
            }
        });
    }

    private void showDialog() {
        promptDialog.showWarnAlert("继续提问？", new PromptButton("否", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
                mContext.finish();
            }
        }), new PromptButton("是", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        }), false);
    }
}
