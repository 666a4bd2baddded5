/*
 * Shows an image with a darkened overlay, a hint text and a frame bitmap that mark a crop
 * rectangle, and can cut that rectangle out of the displayed bitmap. The constructor reads the
 * rectangle and hint position from CropBean as fractions of the canvas size. onDraw turns those
 * fractions into pixels and stores the canvas width and height in fields. getCroppedImage reuses
 * the stored sizes and maps the rectangle back into bitmap pixels through the image matrix, so a
 * crop gives a valid region only after the view has been drawn at least once.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.picture.CropBean;

import java.io.File;

import main.java.com.yunmo.commonlib.utils.picture.ImageUtils;

public class CropImageView extends ImageView {
    private String nameTextColor = "#ffffff";

    private String drawColor = "#9ff24a";

    private int nameTextSize = 15;

    /**
     * 画布的宽度
     */
    private int width;
    /**
     * 画布的高度
     */
    private int height;

    private String drawText;


    private Rect frame;

    private Bitmap sweepFrameBgBitmap = null;

    private Paint paint = new Paint();

    private Context context;

    private DisplayMetrics dm;


    private int screenWidth;
    private int screenHeight;

    /**
     * These are fractions of the canvas. With leftPointX 0.1, rectWidth 0.8 and a canvas 1000 px
     * wide, the frame runs from x 100 to x 900.
     */
    private float  leftPointX;
    private float  leftPointY;
    private float   rectWidth;
    private float   rectHeight;
    private float   namePositionX;
    private float   namePositionY;


    public CropImageView(Context context) {
        super(context);
        this.context = context;
        dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Any exception while reading CropBean leaves the fractions at 0 and drawText null.
        try {
            CropBean bean = new CropBean();

            leftPointX = bean.getLeftPointX();
            leftPointY = bean.getLeftPointY();
            rectWidth = bean.getRectWidth();
            rectHeight = bean.getRectHeight();
            namePositionX = bean.getNamePositionX();
            namePositionY = bean.getNamePositionY();

            drawText = bean.getHintName();

        } catch (Exception e) {

        }
    }


    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);

        this.context = context;
        dm = new DisplayMetrics();
        dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        try {
            CropBean bean = new CropBean();

            leftPointX = bean.getLeftPointX();
            leftPointY = bean.getLeftPointY();
            rectWidth = bean.getRectWidth();
            rectHeight = bean.getRectHeight();
            namePositionX = bean.getNamePositionX();
            namePositionY = bean.getNamePositionY();

            drawText = bean.getHintName();

        } catch (Exception e) {

        }

    }

    /**
     * 绘制提示文字、扫描框之外的阴影区域以及扫描框
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        //获取画布的宽和高
        width = canvas.getWidth();
        height = canvas.getHeight();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;      // 屏幕密度（0.75 / 1.0 / 1.5）

        //设置画笔相关属性
        paint.setColor(Color.parseColor(nameTextColor));
        // Text size scales with density, so 15 at density 3.0 gives 45 px. This runs on every draw
        // and so undoes the fixed size that drawHintText sets on low-density screens.
        paint.setTextSize(nameTextSize * density);

        //中间的扫描框，你要修改扫描框的大小，在这里
                frame = new Rect(
                        (int)(leftPointX*width),
                        (int)( height * leftPointY),
                        (int)((leftPointX+rectWidth)*width),
                        (int)( height * (leftPointY + rectHeight)));


        if (frame == null) {
            return;
        }
        // The hint is drawn first, while the paint still holds the text color. drawSweepFrameOut
        // then changes the paint color for the steps that follow.
        drawHintText(canvas);

        drawSweepFrameOut(canvas);
        drawSweepFrameByBitmap(canvas);


    }

    /**
     * 绘制提示语句
     *
     * @param canvas 画布
     */
    private void drawHintText(Canvas canvas) {
        // Reads the field dm set in the constructor, not the local metrics in onDraw. The x
        // position shrinks on lower-density screens: namePositionX 0.3 on a 720 px canvas gives
        // 216 above 320 dpi, 194 at exactly 320 dpi and 162 below.
        if (dm.densityDpi > 320) {
            //绘制中间的文字提示(具体位置在这里修改哦~！~~)
            canvas.drawText(drawText, (int) (namePositionX * width), namePositionY * height, paint);
        } else if (dm.densityDpi == 320) {
            //绘制中间的文字提示(具体位置在这里修改哦~！~~)
            canvas.drawText(drawText, (int) (namePositionX * width * 0.9), namePositionY * height, paint);
        } else {
            //绘制中间的文字提示(具体位置在这里修改哦~！~~)
            paint.setTextSize(Float.valueOf("30"));
            canvas.drawText(drawText, (int) (namePositionX * width * 0.75), namePositionY * height, paint);
        }
    }

    /**
     * 绘制扫描框之外的阴影区域
     *
     * @param canvas 画布
     */
    private void drawSweepFrameOut(Canvas canvas) {
        // An alpha of 150 out of 255 dims the image without hiding it.
        paint.setColor(Color.argb(150, 0, 0, 0));
        // The four bands are the strip above the frame, the strips to its left and right, and the
        // strip below it. The +1 offsets leave the pixel column at frame.right and the row at
        // frame.bottom unshaded.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }


    /**
     * 绘制扫描框位图
     *
     * @param canvas 画布
     */
    private void drawSweepFrameByBitmap(Canvas canvas) {
        // The drawable must be a BitmapDrawable, or the cast throws.
        sweepFrameBgBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sweep_frame_h_ic)).getBitmap();

        // A null source rectangle stretches the whole bitmap into frame. The paint still carries
        // alpha 150 from drawSweepFrameOut, so the bitmap is drawn partly transparent.
        canvas.drawBitmap(
                sweepFrameBgBitmap,
                null,
                frame,
                paint);
    }

    public File getCropPictureAbsolute() {
        Bitmap bitmap = getCroppedImage();
        // getCroppedImage returns null when the drawable is not a BitmapDrawable, and that null is
        // passed straight to ImageUtils.
        return ImageUtils.saveBitmap2File(context,bitmap);
    }
    /**
     * 裁剪图片
     * @return Bitmap
     */
    private Bitmap getCroppedImage() {
        Drawable mDrawable = getDrawable();
        if (mDrawable != null && mDrawable instanceof BitmapDrawable) {
            float[] mMatrixValues = new float[9];
            // Only the scale and translation entries are read, so the mapping assumes a matrix
            // without rotation or skew. For example, scale 2.0, translation 40 and a frame left
            // edge at 240 in the view give bitmap x (240 - 40) / 2 = 100.
            getImageMatrix().getValues(mMatrixValues);

            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            // The frame's view coordinates are taken back through the image matrix into bitmap
            // pixels. They must lie inside the bitmap or Bitmap.createBitmap throws.
            float scaleX = mMatrixValues[Matrix.MSCALE_X];
            float scaleY = mMatrixValues[Matrix.MSCALE_Y];
            return  cropPicture(bitmap, (leftPointX*width - mMatrixValues[Matrix.MTRANS_X]) / scaleX,
                    (leftPointY*height - mMatrixValues[Matrix.MTRANS_Y]) / scaleY,
                    rectWidth*width / scaleX, rectHeight*height / scaleY);

        }
        return null;
    }
    /**
     * 裁剪图片
     *
     * @param bitmap bitmap
     * @return Bitmap
     */
    protected Bitmap cropPicture(Bitmap bitmap,float x,float y,float width,float height) {

        // The casts truncate toward zero. Bitmap.createBitmap throws IllegalArgumentException when
        // the width or height is not positive or the region runs past the bitmap's edge. The width
        // and height parameters hide the view fields of the same names.
        int newWidth = (int) (width);
        int newHeight = (int) (height);
        int newPositionX = (int) x;
        int newPositionY = (int) y;

        return Bitmap.createBitmap(
                bitmap,
                newPositionX,
                newPositionY,
                newWidth,
                newHeight
        );
    }

}
