/*
 * Shows an about screen with the installed version name, opens a web page with the user agreement,
 * and checks a server for a newer build. A tap on the update row posts to a version endpoint, and
 * a loading prompt shows while the request runs. The callback parses the reply and compares the
 * server's versionCode with the installed one. When the server's code is higher and the link ends
 * in .apk, it hands the link to the app-update DownloadManager. promptDialog and baseToolbar are
 * inherited from BaseActivity, and ButterKnife binds the views before initData runs.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.PackageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAboutActivity extends BaseActivity {

    @BindView(R.id.about_iv)        ImageView     aboutIv;
    @BindView(R.id.version_tv)      TextView      versionTv;
    @BindView(R.id.protocol_hint_tv) TextView      protocolHintTv;
    @BindView(R.id.protocol_rl)      RelativeLayout protocolRl;
    @BindView(R.id.update_hint_tv)  TextView      updateHintTv;
    @BindView(R.id.update_rl)       RelativeLayout updateRl;
    /**
     * Same object as this, used as the Context for intents and toasts inside callbacks.
     */
    private Activity mContext;
    private String apkUrl = "https://f29addac654be01c67d351d1b4282d53.dd.cdntips.com/imtt.dd.qq.com/16891/DC501F04BBAA458C9DC33008EFED5E7F.apk?mkey=5d6d132d73c4febb&f=0c2f&fsname=com.estrongs.android.pop_4.2.0.2.1_10027.apk&csr=1bbd&cip=203.0.113.20&proto=https";
    /**
     * Download manager for the current update. It is assigned only in startUpdateApp.
     */
    private DownloadManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_about);
        // Binding must come before initData, because initData writes to versionTv.
        ButterKnife.bind(this);
        mContext = this;
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("关于Example");
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the version line from the installed package's version name; for example, a name of
        // 1.2.0 shows as 版本:v1.2.0.
        versionTv.setText(String.format("版本:v%s", PackageUtils.getVersionName(this)));
    }

    /**
     * Both rows share this handler, and the view id picks the action.
     */
    @OnClick({R.id.protocol_rl,R.id.update_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protocol_rl:
                // BaseWebActivity is given the page title and address through the title and url
                // extras.
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtra("title", "用户协议和隐私政策");
                intent.putExtra("url", "http://203.0.113.10:80/fyapptest/protocol.html");
                mContext.startActivity(intent);
                break;
            case R.id.update_rl:
                checkUpdate();
                break;
        }
    }

    /**
     * 检测更新．
     */
    private void checkUpdate() {
        // POST with no parameters. The reply is read as a JSON object holding bizSucc, errMsg and
        // a zcVersioninfo object.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectAgentVersion.do")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismissImmediately();
                        try {
                            // Turns JSON null values into 0 before parsing. For example,
                            // "content": null becomes "content":0, so optString returns "0" rather
                            // than the text null.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or false bizSucc takes the error branch. If errMsg is
                            // absent there, getString throws and the catch shows the data-error
                            // toast.
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // getJSONObject throws into the catch if zcVersioninfo is missing.
                                // The opt calls fall back to an empty string or 0.
                                JSONObject versionInfo = jsonObject.getJSONObject("zcVersioninfo");
                                String version = versionInfo.optString("version");
                                int versionCode = versionInfo.optInt("versionCode");
                                String downloadUrl = versionInfo.optString("downloadUrl");
                                String content = versionInfo.optString("content");
                                // Only a strictly higher server code starts an update: installed 3
                                // against server 5 downloads, while 5 against 5 reports already up
                                // to date. A missing versionCode reads as 0 and so never triggers
                                // one.
                                if (PackageUtils.getVersionCode(mContext) < versionCode) {
                                    //更新方法．
                                    if (downloadUrl.endsWith(".apk")) {
                                        startUpdateApp(downloadUrl, versionCode, version, content);
                                    } else {
                                        ToastUtils.showShort("App下载地址错误，请联系客服！");
                                    }
                                } else {
                                    ToastUtils.showShort("已是最新版本啦！");
                                }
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
                        L.d("更新请求参数>>" + request.getUrl() + ">>" + request.getParams());
                        promptDialog.showLoading("检查中...");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the prompt closes on every
                        // path.
                        promptDialog.dismissImmediately();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or server failure only shows a toast; there is no retry.
                        super.onError(response);
                        ToastUtils.showShort("连接服务器错误！");
                    }
                });
    }

    /**
     * Starts a download of the given apk through the shared DownloadManager instance.
     * setJumpInstallPage opens the installer when the download completes. The update is not
     * forced, shows no notification progress, and shows a toast when downloading moves to the
     * background.
     */
    private void startUpdateApp(String apkUrl, int versionCode, String versionName, String apkDescription) {


        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(false)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置是否显示通知栏进度
                .setShowNotification(false)
                //设置是否提示后台下载toast
                .setShowBgdToast(true)
                //设置是否强制更新
                .setForcedUpgrade(false);
        manager = DownloadManager.getInstance(this);
        // The millisecond count makes each file name distinct: example, then the count, then .apk.
        String time = String.valueOf(System.currentTimeMillis());
        String apkName = "example" + time + ".apk";
        // The file goes into an AppUpdate folder on external storage. The version code, name and
        // description from the server reply are handed to the manager along with the link.
        manager.setApkName(apkName)
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(false)
                .setConfiguration(configuration)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setApkVersionCode(versionCode)
                .setApkVersionName(versionName)
                .setAuthorities(getPackageName())
                .setApkDescription(apkDescription)
                .setAuthorities(getString(R.string.authority))
                .download();
    }
}
