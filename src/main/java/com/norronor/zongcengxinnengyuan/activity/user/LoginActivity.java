/*
 * Signs a user in. The trimmed phone and password are posted to the login endpoint. A reply with
 * bizSucc true goes through enter, which stores the user and resets the task to the main screen;
 * otherwise errMsg is toasted. enter takes any Activity and the parsed user object, so another
 * screen holding a login reply can finish the same way.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.MainActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.AgentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 登录: phone and password; a user is kept in USERID, ISAGENT and USERINFO. Links to 注册.
 */
public class LoginActivity extends BaseActivity {
    private Activity mContext;
    private EditText phoneEt;
    private EditText passwdEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenActionbar();
        setContentView(R.layout.act_login);
        mContext = this;
        phoneEt = (EditText) findView(R.id.login_phone_et);
        passwdEt = (EditText) findView(R.id.login_passwd_et);
        findView(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findView(R.id.login_register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RegisterActivity.class));
            }
        });
    }

    private void login() {
        String phone = phoneEt.getText().toString().trim();
        String passwd = passwdEt.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and no
        // request is made.
        if (StringUtil.isEmpty(phone) || StringUtil.isEmpty(passwd)) {
            ToastUtils.showShort("请输入手机号和密码！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/userLogin.do")
                .tag(this)
                .params("cell", phone)
                .params("password", passwd)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        promptDialog.showLoading("登录中...");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismissImmediately();
                        try {
                            // JSON null values become 0 before parsing, and this rewritten text is
                            // what enter stores as USERINFO.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                enter(mContext, jsonObject, json);
                            } else {
                                // If "errMsg" is missing, getString throws, and the catch below
                                // only prints the stack trace.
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

    /**
     * Keeps the user and opens the main screen; a user who is not yet a dealer goes on to the dealer
     * certification.
     */
    static void enter(Activity activity, JSONObject user, String userInfo) {
        // optString gives "" when "userId" is missing, and MainActivity treats an empty id as not
        // logged in.
        String userId = user.optString("userId");
        // A missing or non-numeric "isAgent" reads as 0, and the null-to-0 rewrite makes a null
        // value read the same way, so all of these count as not a dealer.
        boolean isAgent = user.optInt("isAgent") == 1;
        PreferenceUtils.saveString("USERID", userId);
        PreferenceUtils.saveString("ISAGENT", isAgent ? "1" : "0");
        PreferenceUtils.saveString("USERINFO", userInfo);
        // NEW_TASK with CLEAR_TASK empties the task first, so Back from the main screen cannot
        // reach login or anything opened before it.
        Intent main = new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isAgent) {
            activity.startActivity(main);
        } else {
            // Starts both screens as one stack, with AgentActivity on top, so leaving the
            // certification returns to the main screen; AgentActivity receives the stored user id.
            activity.startActivities(new Intent[]{main, new Intent(activity, AgentActivity.class).putExtra("userId", userId)});
        }
        // Finishes the calling screen, such as this login page.
        activity.finish();
    }
}
