/*
 * Drives the settings screen: it shows the app's total cache size, opens the password and about
 * screens, clears the cache, and logs out after confirmation. initData fills in the cache size
 * after ButterKnife has bound the views, and a single click handler dispatches on the view id.
 * Logout removes the stored user keys and restarts at LoginActivity in a fresh task.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.system.CleanDataUtils;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class SetActivity extends BaseActivity {
    @BindView(R.id.set_passwd_hint_tv)TextView setPasswdHintTv;

    @BindView(R.id.set_passwd_rl)RelativeLayout setPasswdRl;
    @BindView(R.id.set_about_hint_tv)TextView setAboutHintTv;
    @BindView(R.id.set_about_rl)RelativeLayout setAboutRl;
    @BindView(R.id.set_cache_hint_tv)TextView setCacheHintTv;
    @BindView(R.id.set_cache_tv)TextView setCacheTv;
    @BindView(R.id.set_cache_rl)RelativeLayout setCacheRl;
    @BindView(R.id.set_out_login_btn)Button setOutLoginBtn;
    /**
     * Same object as this, used where an Activity is needed inside the dialog listeners.
     */
    private Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_set);
         mContext = this;
        // Binding must happen before initData, which writes to setCacheTv.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("设置");
    }

    @Override
    public void initData() {
        super.initData();
        //       查询缓存大小．
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            setCacheTv.setText(totalCacheSize);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.set_passwd_rl, R.id.set_about_rl, R.id.set_cache_rl, R.id.set_out_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_passwd_rl:
                mContext.startActivity(new Intent(mContext, SetPassWdActivity.class));
                break;
            case R.id.set_about_rl:
                mContext.startActivity(new Intent(mContext, SetAboutActivity.class));
                break;
            case R.id.set_cache_rl:
                try {
                    // On success the label is set to 0.00kb directly instead of being measured
                    // again. A false result and an exception both show the failure toast.
                    if (CleanDataUtils.clearAllCache(this)) {
                        ToastUtils.showShort("清除缓存成功！");
                        setCacheTv.setText("0.00kb");
                    } else {
                        ToastUtils.showShort("清除缓存失败！");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("清除缓存失败！");
                }
                break;
            case R.id.set_out_login_btn:
                // Cancel only closes the prompt, while confirm performs the logout.
                promptDialog.showWarnAlert("你将退出登录！", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        promptDialog.dismissImmediately();
                    }
                }), new PromptButton("确认", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        // USERID is removed first. The other keys are cleared and the login screen
                        // opened only when reading USERID back gives an empty string.
                        PreferenceUtils.removeString("USERID");
                        if (PreferenceUtils.getString("USERID").equals("")) {
                            PreferenceUtils.removeString("ISAGENT");
                            PreferenceUtils.removeString("USERINFO");
                            Intent mLogin = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back
                            // from the login screen cannot return to settings.
                            mLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(mLogin);
                            mContext.finish();
                        }
                    }
                }), false);
                break;
        }
    }
}
