/*
 * Runs the first step of sign-up: the user enters a phone number, requests an SMS code, types the
 * code and agrees to the user agreement. getCodeByNet asks for the code; on success it starts the
 * resend countdown and records the number in nowPhone. The submit button then passes nowPhone and
 * the typed code to SetPassWdActivity with registerTag set. The agreement row acts as both a
 * checkbox and a link, depending on where the finger first lands. A text watcher on both fields
 * decides whether submit is enabled.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.system.TimeCounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：注册界面
 **/
public class RegisterActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.register_top_tv)
    TextView registerTopTv;
    @BindView(R.id.register_top_hint_tv)
    TextView registerTopHintTv;
    @BindView(R.id.register_phone_et)
    EditText registerPhoneEt;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.register_passwd_et)
    EditText registerPasswdEt;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.passwd_hint)
    TextView passwdHint;
    @BindView(R.id.register_submit_btn)
    Button registerSubmitBtn;
    @BindView(R.id.register_hint)
    TextView registerHint;
    @BindView(R.id.rule_ic)
    ImageView ruleIc;
    @BindView(R.id.rule_rl)
    RelativeLayout ruleRl;


    /**
     * Created in initEvent and cancelled in onDestroy; its isFinish flag decides whether a new
     * code may be requested.
     */
    private TimeCounter mTimeCounter;
    private Activity mContext;
    /**
     * Starts true, so the agreement counts as accepted until the user unticks it.
     */
    private boolean chooseRule = true;   //同意注册协议
    /**
     * Written by the touch listener on ACTION_DOWN and read by the click listener that follows on
     * the same gesture.
     */
    private boolean isSkipRule = false;




    private float x0, x1;/*坐标*/
    /**
     * Holds the number the last code was sent to, which can differ from what the field shows now.
     */
    private String nowPhone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        mContext = this;
        ButterKnife.bind(this);

        // Runs after binding, because initEvent attaches listeners to the bound views.
        initData();
        initEvent();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        baseToolbar.setTitle("");
        showBackbtn();

    }

    @Override
    public void initData() {
        super.initData();

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvent() {
        super.initEvent();
        // Ties the countdown to the code button, with 60 * 1000 and 1000 as its span and step.
        mTimeCounter = new TimeCounter(getCodeBtn, 60 * 1000, 1000);
        // The activity itself watches both fields, so an edit to either re-runs onTextChanged.
        registerPhoneEt.addTextChangedListener(this);
        registerPasswdEt.addTextChangedListener(this);


        ruleRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the down event records x, and 100 is compared against that raw touch x
                // within the row.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x0 = event.getX();

                    L.d("x坐标" + x0);

                    // 点在复选框右侧时打开协议页面，否则切换勾选状态
                    if (x0 > 100) {
                        isSkipRule = true;
                    } else {
                        isSkipRule = false;
                    }

                }

                // Returning false leaves the event unconsumed, so the row's click listener still
                // fires after the touch.
                return false;
            }
        });


        ruleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSkipRule) {

                    Intent intent = new Intent(mContext, BaseWebActivity.class);
                    intent.putExtra("title", "用户协议和隐私政策");
                    intent.putExtra("url", "http://203.0.113.10:80/fyapptest/protocol.html");
                    mContext.startActivity(intent);

                } else {
                    // The icon is switched to the opposite state before the flag flips, which
                    // keeps the icon and chooseRule in step.
                    if (chooseRule) {
                        ruleIc.setImageDrawable(mContext.getResources().getDrawable(R.drawable.choose_no_ic));
                    } else {
                        ruleIc.setImageDrawable(mContext.getResources().getDrawable(R.drawable.choose_yes_ic));
                    }

                    chooseRule = !chooseRule;
                }
            }
        });


    }

    @OnClick({R.id.get_code_btn, R.id.register_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_btn:

                // nowPhone is set only once a code has been sent to the number.
                String phone = registerPhoneEt.getText().toString().trim();

                // A request goes out only for a non-empty number while no countdown is running;
                // the length rule in onTextChanged is not applied here.
                if (StringUtil.isNotEmpty(phone) && mTimeCounter.isFinish) {
                    getCodeByNet(phone);
                } else {
                    L.i("QQQ", "不能点击:" + phone);
                }


                break;
            case R.id.register_submit_btn:

                if (chooseRule) {

                    // At this step registerPasswdEt holds the SMS code, read here as checkCode.
                    String checkCode = registerPasswdEt.getText().toString().trim();

                    // nowPhone is passed on rather than the current field text, so a number edited
                    // after the code was sent still forwards the number that received the code.
                    if (StringUtil.isNotEmpty(nowPhone) && StringUtil.isNotEmpty(checkCode)) {

                        Intent intent = new Intent(mContext, SetPassWdActivity.class);
                        intent.putExtra("registerTag", true);
                        intent.putExtra("phoneNum", nowPhone);
                        intent.putExtra("checkCode", checkCode);
                        mContext.startActivity(intent);

                    } else {
                        ToastUtils.showShort("请填写完整资料再继续下一步哦！");
                    }

                } else {

                    ToastUtils.showShort("注册需要同意协议哦！");

                }


                break;
        }
    }


    @Override
    public void onDestroy() {
        // The counter is cancelled and dropped before super.onDestroy, so it is stopped as the
        // screen closes.
        if (mTimeCounter != null) {
            mTimeCounter.cancelCounter();
            mTimeCounter = null;
        }
        super.onDestroy();
    }

    /**
     * 网络获取验证码
     */
    private void getCodeByNet(String phoneNum) {


        OkGo.<String>post("http://203.0.113.10:80/fyapptest/smsSend.do")
                .tag(this)
                .params("cell", phoneNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                promptDialog.showSuccess("获取成功");
                                // The countdown and nowPhone are set only on a true bizSucc; a
                                // failure leaves both unchanged, so the user can try again at
                                // once.
                                mTimeCounter.startCount();
                                nowPhone = phoneNum;
                            } else {
                                promptDialog.dismiss();
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promptDialog.dismiss();
                            ToastUtils.showShort("数据错误！");
                        }


                        // Logged after parsing whatever the outcome, including after a JSON error.
                        L.d("QQQ", "获取验证码:" + response.body());

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog appears when the request starts, and the other
                        // callbacks replace it with success, error or dismissal.
                        promptDialog.showLoading("正在获取...", false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");

                    }
                });


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Submit is enabled once the phone field has more than 10 characters and the code field is
        // not empty: an 11-digit number with a 4-digit code enables it, while a 10-digit number
        // does not.
        if (registerPhoneEt.getText().length() > 10 && registerPasswdEt.getText().length() > 0) {
            registerSubmitBtn.setEnabled(true);
            registerSubmitBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_btn_yes));
        } else {
            registerSubmitBtn.setEnabled(false);
            registerSubmitBtn.setBackground(getResources().getDrawable(R.drawable.bg_login_btn_no));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
