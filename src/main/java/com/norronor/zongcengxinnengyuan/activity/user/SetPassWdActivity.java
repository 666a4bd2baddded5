/*
 * Collects a new password twice and posts it in one of two modes chosen by the registerTag extra.
 * With the flag set, it sends the phone number and SMS code passed in by the calling screen and,
 * on success, hands the reply to LoginActivity.enter. Without the flag, it also needs the stored
 * user id and the old password, and closes after a successful change. submit builds the
 * mode-specific request first, then adds the shared password parameter, the tag and one callback
 * to it.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.norronor.zongcengxinnengyuan.R;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 设置密码. From RegisterActivity (extras registerTag, phoneNum, checkCode) it creates the account
 * with the password, the server checking the SMS code; with no extras it changes the logged-in
 * user's password.
 */
public class SetPassWdActivity extends BaseActivity {
    private Activity mContext;
    /**
     * Fixed for the screen's lifetime. It hides the old-password row, picks the toolbar title and
     * chooses both the request and what happens on success.
     */
    private boolean registerTag;
    private EditText oldPasswdEt;
    private EditText newPasswdEt;
    private EditText confirmPasswdEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set if the base class's setup invokes
        // initToolBar, which reads it.
        registerTag = getIntent().getBooleanExtra("registerTag", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_passwd);
        mContext = this;
        oldPasswdEt = (EditText) findView(R.id.old_passwd_et);
        newPasswdEt = (EditText) findView(R.id.new_passwd_et);
        confirmPasswdEt = (EditText) findView(R.id.confirm_passwd_et);
        // A new account has no old password, so the row is hidden when registering and shown when
        // changing the password.
        findView(R.id.old_passwd_rl).setVisibility(registerTag ? View.GONE : View.VISIBLE);
        findView(R.id.passwd_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle(registerTag ? "设置密码" : "修改密码");
    }

    private void submit() {
        String passwd = newPasswdEt.getText().toString().trim();
        // Length is counted after trimming. Input of "  12345 " becomes "12345", which has 5
        // characters and is rejected.
        if (passwd.length() < 6) {
            ToastUtils.showShort("密码不能少于6位！");
            return;
        }
        // The confirmation is trimmed the same way, so the two fields may differ only in leading
        // or trailing spaces.
        if (!passwd.equals(confirmPasswdEt.getText().toString().trim())) {
            ToastUtils.showShort("两次输入的密码不一致！");
            return;
        }
        PostRequest<String> request;
        // Each branch only builds its request; the password parameter, the tag and the callback
        // are added once after the if.
        if (registerTag) {
            request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/userRegister.do")
                    .params("cell", getIntent().getStringExtra("phoneNum"))
                    .params("checkCode", getIntent().getStringExtra("checkCode"));
        } else {
            String userId = PreferenceUtils.getString("USERID");
            String oldPasswd = oldPasswdEt.getText().toString().trim();
            // The login and old-password checks apply only to the change mode; registration needs
            // neither.
            if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
                ToastUtils.showShort("你还未登录！");
                return;
            }
            if (StringUtil.isEmpty(oldPasswd)) {
                ToastUtils.showShort("请输入原密码！");
                return;
            }
            request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/updatePassword.do")
                    .params("userId", userId)
                    .params("oldPassword", oldPasswd);
        }
        // The same callback serves both modes and branches on registerTag again to decide what
        // success means.
        request.tag(this).params("password", passwd).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(json, true);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        if (registerTag) {
                            // The parsed object and the raw text are both passed on, so the login
                            // screen receives the new account's reply as it came back.
                            LoginActivity.enter(mContext, jsonObject, json);
                        } else {
                            ToastUtils.showShort("密码修改成功！");
                            mContext.finish();
                        }
                    } else {
                        // A missing errMsg makes getString throw; the catch below then swallows it
                        // silently.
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
