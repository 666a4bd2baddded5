/*
 * Shows a picture passed in by the caller in a cropping view. On request, it captures the screen,
 * crops it, runs a VIN recognition template on the crop through a bound OCR service, and returns
 * the text and an image path. onCreate loads the image from the "picUrl" extra. The start button
 * runs printScreen, which writes the crop to a file and calls recogPic. recogPic shows a progress
 * dialog and binds the service. All recognition then happens in onServiceConnected, which sets the
 * result and finishes. recogBinder, imagePath and IDialog carry state along that path, and
 * onDestroy releases the binder and dialog.
 */
package com.norronor.zongcengxinnengyuan.activity.sweep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kernal.smartvision.ocr.Devcode;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvisionocr.RecogService;
import com.kernal.smartvisionocr.utils.Utills;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.picture.CropPhotoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * desc: 从裁剪的图片中识别VIN码
 */
public class SweepPictureToVinActivity extends AppCompatActivity {
    @BindView(R.id.i_photo_view)
    CropPhotoView iPhotoView;
    @BindView(R.id.sweep_back_iv)
    ImageView sweepBackIv;
    @BindView(R.id.start_sweep_iv)
    ImageView startSweepIv;
    @BindView(R.id.i_root_view)
    RelativeLayout iRootView;
    @BindView(R.id.close_hint_iv)
    ImageView closeHintIv;
    @BindView(R.id.hint_fl)
    FrameLayout hintFl;
    @BindView(R.id.camera_scanLine_iv)
    ImageView cameraScanLineIv;
    /**
     * Parsed from the "picUrl" intent extra in onCreate, which must be a non-null string for
     * Uri.parse to succeed.
     */
    Uri picUrl;
    //设备竖屏
    private static final int ScreentVertical = 1;
    /**
     * Only ever holds the vertical value in this class.
     */
    private int currentType = ScreentVertical;
    /**
     * Scan line width in pixels, taken as a fraction of screenWidth.
     */
    private int scan_line_width;
    /**
     * screenWidth and screenHeight come from display metrics. srcWidth and srcHeight come from
     * setScreenSize, which on newer APIs gives the real size including system bars.
     */
    private int screenWidth;
    private int screenHeight;
    private int srcWidth;
    private int srcHeight;
    private Activity mContext;


    public ProgressDialog IDialog;
    private OcrTypeHelper ocrTypeHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature must be called before any
        // content is set.
        setFullScreen();
        setContentView(R.layout.act_sweeppicture_tovin);
        ButterKnife.bind(this);
        mContext = this;
        iPhotoView.enable();
        iPhotoView.enableRotate();
        String picUrlStr = getIntent().getStringExtra("picUrl");
        picUrl = Uri.parse(picUrlStr);
        L.d("picUrl:" + picUrl);
        // Loads the picture through Glide's media-store path straight into the crop view.
        if (StringUtil.isNotEmpty(picUrl.toString())) {
            Glide.with(mContext).fromMediaStore().load(picUrl).into(iPhotoView);
        }
        // The hint defaults to shown. Tapping close_hint_iv stores false, so later visits start
        // with it hidden.
        boolean firstIn = Boolean.valueOf(PreferenceUtils.getBoolean("SHOWTOUTHHINT", true));
        if (!firstIn) {
            hintFl.setVisibility(View.GONE);
        }
        layoutView();
    }

    @OnClick({R.id.sweep_back_iv, R.id.start_sweep_iv, R.id.close_hint_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sweep_back_iv:
                mContext.onBackPressed();
                break;
            case R.id.start_sweep_iv:
                // Catches failures in capturing, cropping or starting recognition. Recognition
                // itself finishes later in the service callback, so its errors do not reach this
                // toast.
                try {
                    printScreen();
                } catch (Exception e) {
                    Toast.makeText(mContext, "识别失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.close_hint_iv:
                hintFl.setVisibility(View.GONE);
                PreferenceUtils.saveBoolean("SHOWTOUTHHINT", false);
                break;
        }
    }

    /**
     * Captures the whole window, not just the photo view, as a bitmap. The crop view then writes
     * the chosen region to a file, and that file's path goes to recognition.
     */
    public void printScreen() {
        View view = mContext.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true); //缓冲视图
        view.buildDrawingCache();
        Bitmap b = view.getDrawingCache();
        // getDrawingCache can return null, for example before layout. In that case nothing happens
        // and no message is shown.
        if (b != null) {
            File picFile = iPhotoView.getCropPictureFile(b);
            String path = picFile.getAbsolutePath();
            if (StringUtil.isNotEmpty(path)) {
                recogPic(path);
            }
            L.d("path:" + path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recogBinder is set only in onServiceConnected, so the service is unbound only if it
        // actually connected.
        if (null != recogBinder) {
            unbindService(recogConn);
            recogBinder = null;
        }
        if (IDialog != null) {
            IDialog.dismiss();
        }
    }

    //布局显示
    private void layoutView() {
        //设置屏幕尺寸
        setScreenSize(mContext);
        // These metrics leave out system decorations, unlike the real size stored by
        // setScreenSize. startScanViewAnim compares the two.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private Animation verticalAnimation;

    /**
     * Moves the scan line down over the recognition region, whose position and size ocrTypeHelper
     * gives as fractions of the real screen size. For example, with srcHeight 1920, leftPointY 0.3
     * and height 0.2 on the 15-pixel branch, the line travels from 561 to 945 px.
     */
    private void startScanViewAnim() {
        scan_line_width = (int) (ocrTypeHelper.width * screenWidth);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scan_line_width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        cameraScanLineIv.setLayoutParams(params);
        // If the usable height is smaller than the real height, system bars take up space and the
        // offset is 10 px. Otherwise it is 15 px above 1280 px real height, else 25 px.
        if (screenHeight < srcHeight) {
            verticalAnimation = new TranslateAnimation(ocrTypeHelper.leftPointX
                    * srcWidth, ocrTypeHelper.leftPointX * srcWidth,
                    ocrTypeHelper.leftPointY * srcHeight - 10, (ocrTypeHelper.leftPointY + ocrTypeHelper.height) * srcHeight - 10);
        } else {
            if (srcHeight > 1280) {
                verticalAnimation = new TranslateAnimation(ocrTypeHelper.leftPointX
                        * srcWidth, ocrTypeHelper.leftPointX * srcWidth,
                        ocrTypeHelper.leftPointY * srcHeight - 15, (ocrTypeHelper.leftPointY + ocrTypeHelper.height) * srcHeight - 15);
            } else {
                verticalAnimation = new TranslateAnimation(ocrTypeHelper.leftPointX
                        * srcWidth, ocrTypeHelper.leftPointX * srcWidth,
                        ocrTypeHelper.leftPointY * srcHeight - 25, (ocrTypeHelper.leftPointY + ocrTypeHelper.height) * srcHeight - 25);
            }
        }
        // Each pass takes 1.5 s and repeats until RemoveView clears the animation.
        verticalAnimation.setDuration(1500);
        verticalAnimation.setRepeatCount(Animation.INFINITE);
        cameraScanLineIv.startAnimation(verticalAnimation);
    }

    private void RemoveView() {
        cameraScanLineIv.clearAnimation();
    }

    //设置全屏显示  隐藏状态栏
    private void setFullScreen() {
        // Hides the status bar and title so the captured screen holds only this activity's
        // content.
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private int height;
    private int width;
    private String imagePath;
    public RecogService.MyBinder recogBinder;//识别核心

    /**
     * Stores the path for the service callback and shows the dialog before binding.
     * BIND_AUTO_CREATE starts the service if needed, and recognition runs only once it connects.
     */
    private void recogPic(String imagepath) {
        imagePath = imagepath;
        CreateDialog(this);
        if (recogBinder == null) {
            Intent intent = new Intent(this, RecogService.class);
            this.bindService(intent, recogConn, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Dims the window to 70% alpha with blur behind it. The dialog style is looked up by name, and
     * getIdentifier returns 0 when no such resource exists.
     */
    @SuppressLint("NewApi")
    public void CreateDialog(Context mcontent) {
        //页面半透明并模糊背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        IDialog = new ProgressDialog(mcontent);
        int id = mcontent.getResources().getIdentifier("dialog", "styles", mcontent.getPackageName());
        IDialog.setProgressStyle(id);
        IDialog.setMessage("识别中.....");
        IDialog.show();
    }

    /**
     * 服务连接
     **/
    private int iTH_InitSmartVisionSDK = -1;
    /**
     * Every recognition step runs in onServiceConnected on the main thread: it loads the
     * templates, selects the VIN template, loads the image, recognizes, then returns the result
     * and finishes.
     */
    public ServiceConnection recogConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            recogConn = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recogBinder = (RecogService.MyBinder) service;

            iTH_InitSmartVisionSDK = recogBinder.getInitSmartVisionOcrSDK();
            if (iTH_InitSmartVisionSDK == 0) {
                recogBinder.AddTemplateFile();
                recogBinder.SetCurrentTemplate("SV_ID_VIN_MOBILE");
                // On Android 10 and later, the file is decoded through the ContentResolver and
                // handed to the engine as raw pixels with width, height and row stride. Earlier
                // versions let the service read the path itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        //通过ContentResolver根据URI获取文件描述符
                        parcelFileDescriptor = resolver.openFileDescriptor(Uri.parse("file://" + imagePath), "r");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    //转换成bitmap
                    Bitmap mbitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // getByteCount equals rowBytes times height, so copyPixelsToBuffer fits
                    // exactly. For example, a 1080x1920 ARGB_8888 bitmap has 4320-byte rows and
                    // 8,294,400 bytes in total.
                    ByteBuffer buf = ByteBuffer.allocate(mbitmap.getByteCount());
                    mbitmap.copyPixelsToBuffer(buf);
                    byte[] pixels = buf.array();
                    width = mbitmap.getWidth();
                    height = mbitmap.getHeight();
                    recogBinder.LoadImageFile(pixels, width, height, mbitmap.getRowBytes());
                } else {
                    //根据图片路径加载图片到内存，以便识别
                    recogBinder.LoadImageFile(imagePath);
                }
                // The return code is used only to explain an empty result. GetResults fills
                // nCharCount as it returns the text.
                int iREC_Recognize = recogBinder.Recognize(Devcode.devcode, "SV_ID_VIN_MOBILE");
                String recogResult = recogBinder.GetResults(nCharCount);//识别结果
                // An empty or null result becomes a failure message, with the code added when it
                // is non-zero. Only a real result replaces imagePath with the saved result image.
                if (recogResult == null || "".equals(recogResult)) {
                    if (0 != iREC_Recognize) {
                        recogResult = "识别失败，错误代码为:" + iREC_Recognize;
                    } else {
                        recogResult = "识别失败";
                    }
                } else {
                    imagePath = savePicture();
                }

                if (IDialog != null) {
                    IDialog.dismiss();
                }
                L.d("导入图片识别结果：" + recogResult);
                // RESULT_OK is set even when recognition failed, so callers must read the
                // RecogResult text to tell success from failure.
                Intent intent = new Intent();
                intent.putExtra("RecogResult", recogResult);
                intent.putExtra("ocrType", 0);
                intent.putExtra("resultPic", imagePath);
                setResult(RESULT_OK, intent);
                SweepPictureToVinActivity.this.finish();
            } else {
                Toast.makeText(SweepPictureToVinActivity.this, "核心初始化失败，错误码：" +
                        iTH_InitSmartVisionSDK, Toast.LENGTH_LONG).show();
                SweepPictureToVinActivity.this.finish();
            }
        }
    };

    /**
     * Passed to GetResults on each recognition. Its contents are not read in this class.
     */
    private int[] nCharCount = new int[2];

    /****
     * 保存识别结果图片
     * **/

    public String savePicture() {
        // Saves the engine's result image under DCIM/Camera on external storage, named with
        // Utills.pictureName. If the written file is missing or empty, length is 0, and the
        // cropped input path is returned instead.
        String Path = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/";
        File destDir = new File(Path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        Path = Path + "smartVisition" + Utills.pictureName() + ".jpg";
        recogBinder.svSaveImageResLine(Path);
        File f = new File(Path);
        long size = f.length();
        if (size <= 0) {
            Path = imagePath;

        }
        return Path;

    }

    /**
     * Stores the full display size in srcWidth and srcHeight. getRealSize (API 17+) includes
     * system bars, getSize (API 13+) does not, and older devices fall back to the deprecated
     * getWidth and getHeight.
     */
    public void setScreenSize(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point point = new Point();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(point);
                srcWidth = point.x;
                srcHeight = point.y;
            } else {
                display.getSize(point);
                srcWidth = point.x;
                srcHeight = point.y;
            }
        } else {
            srcWidth = display.getWidth();
            srcHeight = display.getHeight();
        }
    }
}
