/*
 * Sends the trimmed text of one field as the logged-in user's new nickname and closes the screen
 * when the server accepts it. saveByNet checks the stored user id and the field before posting. It
 * shows the server's errMsg on a business failure and a connection error through promptDialog.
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
import com.norronor.zongcengxinnengyuan.R;

import org.json.JSONException;
import org.json.JSONObject;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 修改昵称: saves the user's new nickname on the server.
 */
public class UserSetNickNameActivity extends BaseActivity {
    private Activity mContext;
    private EditText nicknameEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_nickname);
        mContext = this;
        nicknameEt = (EditText) findView(R.id.nickname_et);
        // The button is the only way to save; no request is made until it is tapped.
        findView(R.id.nickname_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveByNet();
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("修改昵称");
    }

    private void saveByNet() {
        String userId = PreferenceUtils.getString("USERID");
        String nickname = nicknameEt.getText().toString().trim();
        // Checked before the nickname, so a logged-out user sees only the login message. Both an
        // empty id and "0" count as logged out.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // The check runs after trimming, so input of only spaces is rejected as empty.
        if (StringUtil.isEmpty(nickname)) {
            ToastUtils.showShort("昵称不能为空！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/updateUserNameByUserId.do")
                .tag(this)
                .params("userId", userId)
                .params("userName", nickname)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // JSON null values are rewritten to 0 before parsing, the same way as
                            // in the app's other replies.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                ToastUtils.showShort("修改成功！");
                                // Nothing is stored locally here; the screen only closes after a
                                // successful save.
                                mContext.finish();
                            } else {
                                // If errMsg is absent, getString throws and the catch below only
                                // prints the trace.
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
