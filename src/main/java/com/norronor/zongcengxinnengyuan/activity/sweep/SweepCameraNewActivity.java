/*
 * Captures a picture for VIN recognition and routes the result. Camera permission is requested
 * first: a granted request adds a SurfaceView whose callbacks open and close the camera, and a
 * denied one finishes the screen. A preview frame that reaches mHandler is saved as a JPEG in the
 * cache, and that picture, or one chosen from the album, is sent to SweepPictureToVinActivity. The
 * returned text is then either toasted as a failure, opened as an EPC page, passed back to the
 * caller, or shown in a dialog. Two button bars, portrait and landscape, share the same click
 * handler.
 */
package com.norronor.zongcengxinnengyuan.activity.sweep;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.config.NetApiConfig;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;
import com.norronor.zongcengxinnengyuan.utils.MCameraManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 扫描车架号: the camera preview with flash and a portrait or landscape button bar. The shutter's
 * photo, or one from the album, goes to SweepPictureToVinActivity, which crops it and has the
 * recogniser read the VIN. A failed recognition is toasted and the camera stays; a VIN comes back
 * as "RecogResult" to the screen that started the scan; started without waiting for a result, the
 * VIN dialog opens here; in EPC mode ("isEpcSelect") the EPC page for the VIN opens.
 */
public class SweepCameraNewActivity extends AppCompatActivity implements CancelAdapt, SurfaceHolder.Callback {
    /**
     * Request codes that let onActivityResult tell an album pick from a recognition result.
     */
    private static final int REQUEST_ALBUM = 23;
    private static final int REQUEST_RECOGNISE = 25;
    @BindView(R.id.camera_container)
    FrameLayout cameraContainer;
    @BindView(R.id.sweep_back_iv)
    ImageView sweepBackIv;
    @BindView(R.id.camera_scanLine_iv)
    ImageView cameraScanLineIv;
    @BindView(R.id.camera_flash_iv)
    ImageView cameraFlashIv;
    @BindView(R.id.sweep_start_photo_iv)
    ImageView sweepStartPhotoIv;
    @BindView(R.id.sweep_open_album_iv)
    ImageView sweepOpenAlbumIv;
    @BindView(R.id.sweep_screen_change_iv)
    ImageView sweepScreenChangeIv;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.bottom_h_rl)
    RelativeLayout bottomHRl;
    @BindView(R.id.sweep_start_photo_h_iv)
    ImageView sweepStartPhotoHIv;
    @BindView(R.id.sweep_open_album_h_iv)
    ImageView sweepOpenAlbumHIv;
    @BindView(R.id.sweep_screen_change_h_iv)
    ImageView sweepScreenChangeHIv;

    private MCameraManager cameraManager;
    private boolean isEpcSelect;
    /**
     * Tracks the mode last sent to the camera; surfaceCreated resets it to false whenever it opens
     * the camera with flash off.
     */
    private boolean flashOn;
    private boolean landscape;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MCameraManager.MSG_FRAME && msg.obj != null) {
                recognise(saveFrame((byte[]) msg.obj));
            }
        }
    };

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sweep_camera_new);
        ButterKnife.bind(this);
        isEpcSelect = getIntent().getBooleanExtra("isEpcSelect", false);
        cameraManager = new MCameraManager(this, mHandler);
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // The preview surface is only added after the grant, so surfaceCreated,
                        // and with it openCamera, never runs without camera permission.
                        if (granted) {
                            startPreview();
                        } else {
                            ToastUtils.showShort("需要此功能需要授予相机权限！");
                            finish();
                        }
                    }
                });
    }

    private void startPreview() {
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        cameraContainer.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @OnClick({R.id.sweep_back_iv, R.id.camera_flash_iv, R.id.sweep_start_photo_iv, R.id.sweep_open_album_iv, R.id.sweep_screen_change_iv,
            R.id.sweep_start_photo_h_iv, R.id.sweep_open_album_h_iv, R.id.sweep_screen_change_h_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sweep_back_iv:
                finish();
                break;
            case R.id.camera_flash_iv:
                flashOn = !flashOn;
                // "torch" keeps the light on continuously; a second tap sends "off".
                cameraManager.setCameraFlashModel(flashOn ? "torch" : "off");
                break;
            case R.id.sweep_start_photo_iv:
            case R.id.sweep_start_photo_h_iv:
                // Refused with a toast when the camera is closed, for example after openCamera
                // failed in surfaceCreated.
                if (cameraManager.cameraOpened()) {
                    cameraManager.autoFoucs();
                    cameraManager.autoFocusAndPreviewCallback();
                } else {
                    ToastUtils.showShort("相机未打开！");
                }
                break;
            case R.id.sweep_open_album_iv:
            case R.id.sweep_open_album_h_iv:
                // maxSelectable(1) guarantees that at most one image comes back for REQUEST_ALBUM.
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1).forResult(REQUEST_ALBUM);
                break;
            case R.id.sweep_screen_change_iv:
            case R.id.sweep_screen_change_h_iv:
                landscape = !landscape;
                // Only one of the two button bars is visible at a time, and it matches the
                // orientation requested on the next line.
                bottomRl.setVisibility(landscape ? View.GONE : View.VISIBLE);
                bottomHRl.setVisibility(landscape ? View.VISIBLE : View.GONE);
                setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /** The preview frame as a JPEG file, or null. */
    private Uri saveFrame(byte[] nv21) {
        // The bytes are read as NV21 at the current preview size, so they must come from a frame
        // of that size.
        int width = cameraManager.getPreviewWidth(), height = cameraManager.getPreviewHeight();
        // The timestamp gives every shot its own file in the cache directory; nothing here deletes
        // old ones.
        File file = new File(getCacheDir(), "vin_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The whole frame is compressed at quality 90; a failure from the stream or the image
            // arguments becomes a toast and a null URI.
            new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
            return Uri.fromFile(file);
        } catch (IOException | IllegalArgumentException e) {
            ToastUtils.showShort("拍照失败！");
            return null;
        }
    }

    private void recognise(Uri picture) {
        // A null picture, from a failed save, starts nothing, and the camera screen stays.
        if (picture != null) {
            startActivityForResult(new Intent(this, SweepPictureToVinActivity.class).putExtra("picUrl", picture.toString()), REQUEST_RECOGNISE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result without data, ends handling for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            // Only the first URI is read, which is all that maxSelectable(1) allows.
            recognise(Matisse.obtainResult(data).get(0));
        } else if (requestCode == REQUEST_RECOGNISE) {
            String vin = data.getStringExtra("RecogResult");
            // An empty result, or text starting with "识别失败", counts as a failure: the failure text
            // itself is toasted, and the screen stays on the camera.
            if (StringUtil.isEmpty(vin) || vin.startsWith("识别失败")) {
                ToastUtils.showShort(StringUtil.isEmpty(vin) ? "未扫描到数据！" : vin);
            } else if (isEpcSelect) {
                startActivity(new Intent(this, BaseWebActivity.class).putExtra("title", "EPC查询")
                        .putExtra("url", NetApiConfig.selectInfoByVin(vin)));
            } else if (getCallingActivity() != null) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                DialogListUtils.showVinCodeResultDialog(this, vin);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceCreated also runs again after surfaceDestroyed has closed the camera, so the
        // camera is reopened and reconfigured only when it is not already open.
        if (!cameraManager.cameraOpened()) {
            try {
                cameraManager.openCamera();
            } catch (RuntimeException e) {
                // On failure, the preview size, flash and display are left unset, and
                // cameraOpened() stays false for the shutter check.
                ToastUtils.showShort("相机打开失败！");
                return;
            }
            cameraManager.setPreviewSize();
            cameraManager.setCameraFlashModel("off");
            flashOn = false;
        }
        cameraManager.setPreviewDisplay(holder);
        cameraManager.initDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes, such as when the album or the
        // recogniser covers this screen, and it is reopened in surfaceCreated on return.
        cameraManager.closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued frames, so no recognition starts after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // closeCamera may already have run from surfaceDestroyed, so it is called twice on the
        // usual path.
        cameraManager.closeCamera();
    }
}
