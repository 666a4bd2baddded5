/*
 * Scans a VIN with the camera. Once the camera permission is granted, initView opens the camera
 * and setParameters registers this activity for surface events. surfaceChanged starts the preview
 * and posts the first focus messages; mHandler then loops, feeding each frame message to the OCR
 * engine and scheduling another focus-and-preview request, while a separate message repeats
 * autofocus every two seconds. On message 201 the loop messages are removed and the decoded text
 * is shown in a dialog. getNetData posts a search term to a server and opens the result screen on
 * a match, and the pencil area opens a manual search screen instead.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ym.cc.vin.controler.OcrManager;
import com.ym.cc.vin.vo.ResultInfo;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;
import com.norronor.zongcengxinnengyuan.utils.MCameraManager;
import com.norronor.zongcengxinnengyuan.utils.NoFastClickUtils;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;

import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.system.StatusBarUtil;

import me.jessyan.autosize.internal.CancelAdapt;
import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码
 */
public class CarSerialNumQueryActivity extends AppCompatActivity implements CancelAdapt, SurfaceHolder.Callback {
    private final String TAG="cc_smart";
    private Activity mContext;
    private MCameraManager cameraManager;
    private OcrManager ocrManager;
    /**
     * Viewfinder region passed to the OCR engine, computed once when the first frame arrives.
     */
    private Rect rect;
    /**
     * Stays true until the first 206 message. That message runs a plain autofocus and starts the
     * two-second 202 refocus cycle; every later 206 calls autoFocusAndPreviewCallback instead.
     */
    private boolean autoFoucs = true;
    /**
     * Set by the camera-open thread on failure and read after join, which makes the write visible
     * to the UI thread; when true, initView finishes the activity.
     */
    private boolean cameraError = false;
    private int wHeight = 50;
    private int wWidth = 100;
    private SurfaceHolder surfaceHolder;
    @BindView(R.id.qr_iv)
    ImageView mRectangle;
    @BindView(R.id.pencil_iv)
    ImageView pencilIv;
    @BindView(R.id.pencil_rl)
    RelativeLayout pencilRl;
    @BindView(R.id.camera_sv)
    SurfaceView sv_preview;

    @BindView(R.id.car_back_iv)
    ImageView carBackIv;


    public boolean isHavNextPage = false;
    public Boolean isLoadMore = false;
    public int pageNo = 1;

    public PromptDialog promptDialog;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_serialnum_query);
        StatusBarUtil.immersive(this,
                getResources().getColor(R.color.colorWhite), 0.0F);
        ButterKnife.bind(this);
        //初始化加载提示框
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().withAnim(false);

        mContext = this;

        //权限处理
        @SuppressLint("CheckResult") RxPermissions rxPermissions = new RxPermissions(this);
        //请求相机权限
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // On refusal nothing is opened, so cameraManager stays null; finishAll
                        // checks for that.
                        if (granted) {
                            initView();
                        } else {
                            ToastUtils.showShort("需要此功能需要授予相机权限！");
                            mContext.finish();
                        }

                    }
                });
    }

    @OnClick({R.id.car_back_iv, R.id.qr_iv, R.id.pencil_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_back_iv:
                onBackPressed();
                break;
            // Clicks on the scan frame are accepted but do nothing.
            case R.id.qr_iv:
                break;
            case R.id.pencil_rl:
                mContext.startActivity(new Intent(mContext, CarSerialNumSearchQueryActivity.class));
                break;
        }
    }


    /**
     * Single-use: initView starts it and drops the reference after join, so initView must run only
     * once per activity.
     */
    private Thread mCameraOpenThread = new Thread(new Runnable() {
        public void run() {
            try {
                cameraManager.openCamera();
            } catch (Exception e) {
                e.printStackTrace();
                cameraError = true;
            }
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    mHandler.sendEmptyMessageDelayed(100, 8L);
                    break;
                case 101:
                    cameraManager.autoFocusAndPreviewCallback();
                    break;
                case 205:
                    Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 203:
                    Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 204:
                    // With no code attached the toast shows 0; unlike 203 and 205, this case keeps
                    // the activity open.
                    int errorCode = 0;
                    if (msg.obj != null) {
                        errorCode = (int) msg.obj;
                    }
                    Toast.makeText(getBaseContext(), "授权失败！" + errorCode, Toast.LENGTH_LONG).show();
                    break;
                case 206:
                    if (autoFoucs) {
                        cameraManager.autoFoucs();
                        autoFoucs = false;
                        mHandler.sendEmptyMessageDelayed(206, 500);
                        mHandler.sendEmptyMessageDelayed(202, 2000);
                    } else {
                        cameraManager.autoFocusAndPreviewCallback();
                    }
                    break;
                case MCameraManager.MSG_FRAME:
                    // The engine and viewfinder are created lazily on the first frame, by which
                    // time the layout has been measured and qr_iv has real bounds.
                    if (ocrManager == null) {
                        ocrManager = new OcrManager(mHandler, mContext);
                        rect = cameraManager.getViewfinder(getRectangleRect());
                    }
                    byte[] data = (byte[]) msg.obj;
                    // An empty frame gets a toast and a slower retry, 500 ms instead of 100 ms.
                    if (data != null && data.length > 0) {
                        Log.d("TAGG", cameraManager.getPreviewWidth() + ">>>" + cameraManager.getPreviewHeight());
                        ocrManager.recognBC(data, cameraManager.getPreviewWidth(), cameraManager.getPreviewHeight(), rect);
                        mHandler.sendEmptyMessageDelayed(206, 100);
                    } else {
                        Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！", Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessageDelayed(206, 500);
                    }
                    break;
                case 201:
                    // Removing queued frame and 206 messages stops the recognition loop once a
                    // result is in; the 202 refocus keeps running until onDestroy removes it.
                    mHandler.removeMessages(MCameraManager.MSG_FRAME);
                    mHandler.removeMessages(206);
                    String path = Environment.getExternalStorageDirectory().getPath() + "/abctemp.jpg";
                    ResultInfo resultInfo = ocrManager.getResult(path);
                    // The engine returns raw bytes, which are decoded as UTF-8 and trimmed.
                    String result = new String(resultInfo.getCharInfo(), StandardCharsets.UTF_8).trim();
                    L.d("Vin扫码结果：" + result);
                    if (!NoFastClickUtils.isFastClick())
                        DialogListUtils.showVinCodeResultDialog((AppCompatActivity) mContext, result);
                    break;
                case 202:
                    cameraManager.autoFoucs();
                    // Re-posts itself, so autofocus repeats every 2000 ms until the message is
                    // removed.
                    mHandler.sendEmptyMessageDelayed(202, 2000);
                    break;
                case 207:
                    break;
                default:
                    // Any unlisted code re-initialises the display, retries focus after 500 ms and
                    // shows the code in a toast.
                    cameraManager.initDisplay();
                    mHandler.sendEmptyMessageDelayed(206, 500);
                    Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    public void initView() {
        cameraManager = new MCameraManager(getBaseContext(), mHandler);
        mCameraOpenThread.start();
        try {
            // join blocks the UI thread until the open finishes, so cameraError is settled before
            // the check below.
            mCameraOpenThread.join();
            mCameraOpenThread = null;
        } catch (Exception e) {
            e.printStackTrace();
            cameraError = true;
        }
        if (cameraError) {
            finish();
            return;
        }
        setParameters();
    }

    private void setParameters() {
        cameraManager.setCameraFlashModel("off");
        cameraManager.setPreviewSize();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Screen size in pixels, replacing the 100 by 50 defaults.
        wWidth = display.getWidth();
        wHeight = display.getHeight();
        surfaceHolder = sv_preview.getHolder();
        // Registering the callback is what later drives surfaceChanged, and with it the preview
        // and the scan loop.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * Returns qr_iv's bounds in its parent's coordinates; for example, left 40, top 200, right 680
     * and bottom 400 give Rect(40, 200, 680, 400), which is then passed to getViewfinder.
     */
    private Rect getRectangleRect(){
        int horizontalPadding = mRectangle.getLeft();
        int verticalPadding = mRectangle.getTop();
        int rightPadding= mRectangle.getRight();
        int bottomPadding= mRectangle.getBottom();
        return new Rect(horizontalPadding, verticalPadding, rightPadding, bottomPadding);
    }



    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        // Reopens the camera when the surface comes back after surfaceDestroyed has closed it.
        if (!cameraManager.cameraOpened()) {
            cameraManager.openCamera();
            setParameters();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface the preview cannot attach, so the scan loop is not started.
        if (holder.getSurface() == null) {
            Log.d(TAG, "holder.getSurface() == null");
            return;
        }
        Log.v(TAG, "surfaceChanged. w=" + width + ". h=" + height);
        surfaceHolder = holder;
        cameraManager.setPreviewDisplay(surfaceHolder);

        cameraManager.initDisplay();
        // The 101 request runs first, after 5 ms, and the 206 focus step follows after 100 ms.
        mHandler.sendEmptyMessageDelayed(206, 100);
        mHandler.sendEmptyMessageDelayed(101, 5);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        cameraManager.closeCamera();
        surfaceHolder = null;
    }

    private void finishAll() {
        // cameraManager is null when the permission was refused, hence the check.
        if (cameraManager != null)
            cameraManager.closeCamera();
        if (ocrManager != null) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frame, focus and refocus messages are removed so none runs against the closed camera.
        mHandler.removeMessages(MCameraManager.MSG_FRAME);
        mHandler.removeMessages(206);
        mHandler.removeMessages(202);
        finishAll();
    }


    protected void getNetData(String searchName) {
        String typeName = "vehicleTypeId";
        // Terms shorter than 17 characters are sent as vehicleTypeId, and terms of 17 or more as
        // vin: a 17-character VIN goes as vin, an 8-character id as vehicleTypeId. searchName must
        // be non-null.
        if (searchName.length() < 17) {
            typeName = "vehicleTypeId";
        } else {
            typeName = "vin";
        }
        //请求接口
        String url = "http://203.0.113.10:80/fyapptest/selectGoodLstByVin.do";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                .tag(mContext);
        stringPostRequest
                .params("pageNo", 1)
                .params(typeName, searchName);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                promptDialog.dismiss();
                try {
                    // Every JSON null value becomes 0 before parsing; text inside string values
                    // stays as it is.
                    String infoStr = response.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(infoStr, true);
                    JSONObject obj = new JSONObject(infoStr);
                    // A hit needs bizSucc to be true and vehicleType to be non-null. When bizSucc
                    // is false, errMsg is shown; if errMsg is missing, a JSONException is thrown
                    // and only logged.
                    if (obj.has("bizSucc") && obj.getBoolean("bizSucc")) {
                        if (obj.has("vehicleType") && !obj.isNull("vehicleType")) {
                            Intent intent = new Intent(mContext, CarSerialNumQueryResultActivity.class);
                            // The result screen gets the null-replaced JSON text, not a parsed
                            // object.
                            intent.putExtra("infoStr", infoStr);
                            intent.putExtra("searchName", searchName);
                            mContext.startActivity(intent);
                        } else
                            ToastUtils.showShort("暂无数据！");
                    } else
                        Toast.makeText(mContext, obj.getString("errMsg"), Toast.LENGTH_SHORT)
                                .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
                //加载提示
                promptDialog.showLoading("查询中...");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                promptDialog.showError("连接失败！");
            }
        });
    }


}
