/*
 * Collects a product feedback form and posts it to the server. The form holds vehicle model,
 * article code, OEM and a problem type. onCreate binds the views, then initData may prefill the
 * vehicle model from the launching intent. Tapping the problem-type label or its arrow opens a
 * bottom dialog, which writes the chosen label into the view and a code from "1" to "4" into
 * feedbackType. The submit click reads feedbackType and refuses to send while it is empty.
 * submitFeedBackByNet then checks the stored user id and posts the form. It uses the inherited
 * promptDialog to show loading, success or error, and closes the screen one second after a
 * success.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import main.java.com.yunmo.commonlib.dialog.BaseDialog;
import main.java.com.yunmo.commonlib.dialog.CommonDialog;
import main.java.com.yunmo.commonlib.dialog.ViewConvertListener;
import main.java.com.yunmo.commonlib.dialog.ViewHolder;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackProductActivity extends BaseActivity {
    @BindView(R.id.car_type_hint_tv)
    TextView carTypeHintTv;
    @BindView(R.id.car_type_et)
    EditText carTypeEt;
    @BindView(R.id.product_num_hint_tv)
    TextView productNumHintTv;
    @BindView(R.id.product_num_et)
    EditText productNumEt;
    @BindView(R.id.product_oem_hint_tv)
    TextView productOemHintTv;
    @BindView(R.id.product_oem_et)
    EditText productOemEt;
    @BindView(R.id.problem_type_hint_tv)
    TextView problemTypeHintTv;
    @BindView(R.id.problem_type_tv)
    TextView problemTypeTv;
    @BindView(R.id.open_problem_select_iv)
    ImageView openProblemSelectIv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.submit_rl)
    RelativeLayout submitRl;

    /**
     * Same instance as this; kept so the anonymous callbacks can reach the activity, whose
     * fragment manager hosts the selector dialog.
     */
    private AppCompatActivity mContext;

    /**
     * Starts empty; initData overwrites it with the intent extra, which is null when the extra is
     * absent, and each submit click overwrites it again with the trimmed edit-text content.
     */
    private String carTypeNum = "";
    /**
     * Empty until an option in the selector dialog is tapped, so submission is blocked until the
     * user picks a problem type; afterwards it holds "1", "2", "3" or "4".
     */
    private String feedbackType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback_product);
        // Binding must happen before initData, because initData writes into carTypeEt, which is
        // null until ButterKnife assigns it.
        ButterKnife.bind(this);
        this.mContext = this;
        initData();
    }



    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("产品反馈");
    }

    /**
     * The text label and the arrow icon share one action, opening the problem-type selector; the
     * submit button validates and sends the form.
     */
    @OnClick({R.id.problem_type_tv, R.id.open_problem_select_iv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.problem_type_tv:
            case R.id.open_problem_select_iv:
                showProblemSelectDialog();
                break;
            case R.id.submit_btn:
                // The trimmed text is stored back into the field, so a prefilled value the user
                // edited is what gets sent.
                carTypeNum = carTypeEt.getText().toString().trim();
                String productNum = productNumEt.getText().toString().trim();
                String productOem = productOemEt.getText().toString().trim();
                // The OEM is optional and is still sent, possibly as an empty string. For example,
                // vehicle model "A", empty product number and type "2" gives the toast and no
                // request.
                if (StringUtil.isEmpty(carTypeNum) || StringUtil.isEmpty(productNum) || StringUtil.isEmpty(feedbackType)) {
                    ToastUtils.showShort("资料未填完整哦！");
                    return;
                }
                submitFeedBackByNet(carTypeNum,productNum,productOem,feedbackType);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The edit text is only prefilled when the extra passes the non-empty check; otherwise it
        // keeps whatever the layout gives it.
        carTypeNum = getIntent().getStringExtra("carTypeNum");
        if (StringUtil.isNotEmpty(carTypeNum)) {
            carTypeEt.setText(carTypeNum);
        }
    }

    /**
     * The arguments map one to one onto the form parameters vehicleModel, articleCode, oem and
     * type; userId is added here from preferences.
     */
    private void submitFeedBackByNet(String vehicleModel, String articleCode, String oem, String type) {
        // An empty id or "0" under the "USERID" preference counts as not logged in, and the method
        // returns before any request is built.
        String userId = PreferenceUtils.getString("USERID");
        if (StringUtil.isEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }

        // tag(this) files the request under this activity in OkGo, so it can be cancelled by that
        // tag.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/insertProductFeedback.do")//
                .tag(this)//
                .params("userId", userId)
                .params("vehicleModel", vehicleModel)
                .params("articleCode", articleCode)
                .params("oem", oem)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // Every JSON null is rewritten as 0 before parsing, so for example
                            // "bizSucc": null becomes "bizSucc":0. getBoolean then throws, and the
                            // catch shows the data-error toast.
                            String resul = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(resul, true);

                            JSONObject jsonObject = new JSONObject(resul);
                            // Success requires bizSucc to be present and true. Any other reply
                            // shows errMsg; if errMsg is missing, getString throws and the catch
                            // branch shows the generic data-error toast instead.
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                promptDialog.showSuccess("提交成功", false);
                                // The 1000 ms delay leaves the success indicator on screen before
                                // finishing. new Handler() binds to the looper of the thread
                                // running this callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.finish();
                                    }
                                }, 1000);
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("数据错误！");
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Logs the full URL and parameters, then shows a non-cancelable loading
                        // indicator that onSuccess dismisses first thing.
                        L.d("请求参数：" + request.getUrl() + ">>>" + request.getParams());
                        promptDialog.showLoading("正在提交...", false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Covers network and HTTP failures by replacing the loading indicator with
                        // an error message; nothing is retried.
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    /**
     * 选择问题类型弹框
     */
    private void showProblemSelectDialog() {
        // Bottom-anchored dialog with no margin, 0.3 dim and cancel on outside touch. Each of the
        // four options dismisses it, sets the visible label and sets feedbackType.
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_problem_select)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        // Option codes run in layout order: first_tv is "1", second_tv "2",
                        // third_tv "3" and four_tv "4". The label shown and the code sent must be
                        // kept in step when editing.
                        holder.setOnClickListener(R.id.first_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                problemTypeTv.setText("有车型无产品");
                                feedbackType = "1";
                            }
                        });
                        holder.setOnClickListener(R.id.second_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                problemTypeTv.setText("无车型无产品");
                                feedbackType = "2";
                            }
                        });
                        holder.setOnClickListener(R.id.third_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                problemTypeTv.setText("产品信息错误");
                                feedbackType = "3";
                            }
                        });
                        holder.setOnClickListener(R.id.four_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                problemTypeTv.setText("添加其他品牌产品");
                                feedbackType = "4";
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setMargin(0)
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(mContext.getSupportFragmentManager());
    }

}
