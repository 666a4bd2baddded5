/*
 * Scans a code with the camera, posts the decoded text as articleCode to a product lookup service,
 * and reports whether a matching product was found. The ZBarView runs only while the screen is
 * visible: onStart opens the camera and starts spotting, onStop closes it, and each successful
 * scan stops spotting until the user asks to scan again. getNetData drives the inherited
 * promptDialog through loading, success, warning and error states. On a hit it hands the product
 * JSON to CheckTruthResultActivity under the extra "goodsStr" after a short pause.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.system.L;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 真伪验证
 */
public class CheckTruthActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.qr_zbv)
    ZBarView qrZbv;


    /**
     * Kept as an Activity so the anonymous callbacks and dialog listeners can start the result
     * screen and call finish() on it.
     */
    private Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_truth);
        ButterKnife.bind(this);
        this.mContext = this;

        initEvent();

    }

    @Override
    public Boolean isBlack() {
        return false;
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setToolBarColor(R.color.black, false);
        showBackbtn(false);
        baseToolbar.setTitle("真伪验证");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Must run after ButterKnife.bind, because qrZbv is null until binding; without the
        // delegate no scan or brightness callbacks arrive.
        qrZbv.setDelegate(CheckTruthActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarted on every onStart, so returning from the result screen resumes scanning with
        // the camera reopened.
        qrZbv.startCamera();
        qrZbv.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop so it is no longer held while the activity is
        // hidden.
        qrZbv.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrZbv.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动0.2秒
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        L.d("result:" + result);
        L.d("扫描结果为：" + result);
        getNetData(result);
        // Spotting stops right after the request is sent so further decodes cannot fire duplicate
        // lookups while the dialog is up; only the retry buttons and the parse-error path turn it
        // back on.
        qrZbv.stopSpotAndHiddenRect();

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = qrZbv.getScanBoxView().getTipText();
        String ambientBrightnessTip = "环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps the warning from being appended again on repeated dark
            // callbacks.
            if (!tipText.contains(ambientBrightnessTip)) {
                qrZbv.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Strips the warning by cutting at its first index, e.g. "扫码" plus the warning
                // becomes "扫码" again; any text after the warning is dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                qrZbv.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        L.d("打开相机出错");
    }


    protected void getNetData(String articleCode) {
        // Tagged with the activity so the request can be matched by that tag; the callbacks below
        // run the whole dialog flow.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectPriductByArticleCode.do")
                .tag(this)
                .params("articleCode", articleCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // Turns every JSON null value into 0 before parsing, e.g.
                            // {"productDO": null} becomes {"productDO":0}, which is why the next
                            // checks compare against "0".
                            String strResult = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(strResult, true);
                            JSONObject jsonObj = new JSONObject(strResult);

                            if (jsonObj.has("bizSucc") && jsonObj.getBoolean("bizSucc")) {
                                // Three checks for a missing product: the key is absent, the value
                                // is JSON null, or it was a null rewritten to 0 above. Any other
                                // value must be an object, or getJSONObject throws and the catch
                                // shows the data error.
                                if (jsonObj.has("productDO") && !jsonObj.isNull("productDO") && !jsonObj.getString("productDO").equals("0")) {
                                    final String goodsStr = jsonObj.getJSONObject("productDO").toString();
                                    promptDialog.showSuccess("恭喜，你的产品是正品哦！");
                                    // The 1.5 second delay lets the success prompt show before the
                                    // result screen opens; the activity is not finished, so Back
                                    // returns to the scanner.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(mContext, CheckTruthResultActivity.class);
                                            intent.putExtra("goodsStr", goodsStr);
                                            mContext.startActivity(intent);
                                        }
                                    }, 1500);

                                } else {
                                    promptDialog.showWarnAlert("未找到该产品信息！",
                                            new PromptButton("取消", new PromptButtonListener() {
                                                @Override
                                                public void onClick(PromptButton button) {
                                                    mContext.finish();
                                                }
                                            }), new PromptButton("重新扫码", new PromptButtonListener() {
                                                @Override
                                                public void onClick(PromptButton button) {
                                                    // Closes the alert at once and re-enables spotting,
                                                    // since spotting was stopped when the code was read.
                                                    promptDialog.dismissImmediately();
                                                    qrZbv.startSpotAndShowRect();
                                                }
                                            }), false);
                                }
                            } else {
                                // getString throws if errMsg is absent, which lands in the catch
                                // and shows the generic data error instead.
                                promptDialog.showWarnAlert(jsonObj.getString("errMsg"),
                                        new PromptButton("取消", new PromptButtonListener() {
                                            @Override
                                            public void onClick(PromptButton button) {
                                                mContext.finish();
                                            }
                                        }), new PromptButton("重新扫码", new PromptButtonListener() {
                                            @Override
                                            public void onClick(PromptButton button) {
                                                promptDialog.dismissImmediately();
                                                qrZbv.startSpotAndShowRect();
                                            }
                                        }), false);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            promptDialog.showError("数据错误！");
                            // Spotting resumes straight away here, unlike the alert paths, which
                            // wait for a button.
                            qrZbv.startSpotAndShowRect();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        L.d(request.getUrl() + ">>>" + request.getParams());
                        promptDialog.showLoading("正在查询...");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        promptDialog.showError("连接失败！");
                    }
                });

    }

}
