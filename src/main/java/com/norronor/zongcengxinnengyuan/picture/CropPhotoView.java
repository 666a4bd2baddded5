/*
 * Adds a movable photo, transformed by photoMatrix, to CropImageView. Once enable() switches to
 * matrix scaling, each new drawable or size change fits the photo back to the view. Touch gestures
 * then post translations, scales and (after enableRotate) rotations onto that same matrix, so they
 * build up from the fitted start. Cropping does not read the matrix: getCropPictureFile cuts the
 * frame rectangle out of a window screenshot supplied by the caller, at this view's position in
 * the window.
 */
package com.norronor.zongcengxinnengyuan.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norronor.zongcengxinnengyuan.utils.CropImageView;

import java.io.File;

import main.java.com.yunmo.commonlib.utils.picture.ImageUtils;

/**
 * A photo that the user moves, zooms and (once enabled) turns under the fixed VIN frame of
 * {@link CropImageView}; {@link #getCropPictureFile} cuts the frame out of a screenshot of the window.
 */
public class CropPhotoView extends CropImageView {
    /**
     * The accumulated photo transform; only fitCentre resets it.
     */
    private final Matrix photoMatrix = new Matrix();
    private boolean zoomEnabled;
    private boolean rotateEnabled;
    /**
     * The last single-pointer position for dragging, and the last two-finger spacing and angle.
     * Each move applies only the change since the previous event.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public CropPhotoView(Context context) {
        super(context);
    }

    public CropPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the user move and zoom the photo. */
    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
    }

    /** Lets the user turn the photo with two fingers. */
    public void enableRotate() {
        rotateEnabled = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCentre();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCentre();
    }

    private void fitCentre() {
        Drawable drawable = getDrawable();
        // Skipped before enable(), before layout (width 0), and for drawables without an intrinsic
        // size.
        if (!zoomEnabled || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // For example, a 2000x1000 photo in a 1000x1600 view gives scale min(0.5, 1.6) = 0.5, so
        // it is drawn 1000x500 and offset by (0, 550), centred vertically.
        float scale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
        photoMatrix.setScale(scale, scale);
        photoMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2, (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(photoMatrix);
    }

    /** The photo under the frame drawn by {@link CropImageView}. */
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // save and restore keep the matrix off the canvas, so whatever super.onDraw draws
            // afterwards stays in view coordinates.
            canvas.save();
            canvas.concat(getImageMatrix());
            drawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before enable(), touches go through normal view handling.
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            // A second finger sets the starting spacing and angle, so the first two-finger move
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float distance = distance(event), angle = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    // The spacing is 0 when both fingers start at the same point, and scaling is
                    // skipped to avoid dividing by zero. For example, fingers moving from 100 to
                    // 150 pixels apart scale the photo by 1.5 around their midpoint.
                    if (lastDistance > 0) {
                        photoMatrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    }
                    if (rotateEnabled) {
                        // Turns by the change in degrees around the midpoint; an angle going from
                        // 30 to 40 turns the photo 10 degrees.
                        photoMatrix.postRotate(angle - lastAngle, midX, midY);
                    }
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // With one finger, the photo moves by the offset since the last event.
                    photoMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(photoMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, dragging continues from the one that stays (index 1 if
                // index 0 left), so the next single-finger move does not jump.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(left);
                lastY = event.getY(left);
                break;
            default:
                break;
        }
        // Every event is consumed while enabled, so the rest of the gesture keeps arriving here.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** Cuts the frame out of the window's screenshot and saves it; the file, or null. */
    public File getCropPictureFile(Bitmap screenshot) {
        CropBean bean = new CropBean();
        int[] location = new int[2];
        getLocationInWindow(location);
        // The screenshot must match the window's pixels. For example, a 1000x1600 view at window
        // position (0, 200) gives a crop from (50, 872), 900x160 in size.
        Bitmap cropped = cropPicture(screenshot, location[0] + bean.getLeftPointX() * getWidth(), location[1] + bean.getLeftPointY() * getHeight(),
                bean.getRectWidth() * getWidth(), bean.getRectHeight() * getHeight());
        return ImageUtils.saveBitmap2File(getContext(), cropped);
    }
}
