/*
 * Wraps one android.hardware.Camera for the VIN scanners. The camera API needs the surface before
 * the preview starts, so setPreviewDisplay comes before initDisplay. Preview size and flash are
 * set on the open camera, and autoFocusAndPreviewCallback asks for one frame each time it is
 * called. Every method except openCamera just returns (or gives 0) while no camera is open. Frames
 * reach the handler's thread as message MSG_FRAME, with the byte array as obj.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for the VIN scanners: preview, flash, focus, and single preview frames sent to
 * the handler as message 200 with the NV21 bytes.
 */
public class MCameraManager {
    public static final int MSG_FRAME = 200;
    private final Context context;
    private final Handler handler;
    /**
     * Null while closed; cameraOpened reports this, and closeCamera sets it back to null.
     */
    private Camera camera;

    public MCameraManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Opens the back camera; throws a RuntimeException when there is none or it is busy. */
    public void openCamera() {
        // Calling openCamera again keeps the camera that is already open.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
        }
    }

    public boolean cameraOpened() {
        return camera != null;
    }

    public void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** One of Camera.Parameters' flash modes ("off", "torch"), if the camera has it. */
    public void setCameraFlashModel(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // A null list (no flash) or an unsupported mode leaves the parameters unchanged.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The largest preview size of at most 1280x720. */
    public void setPreviewSize() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // For example, sizes 1920x1080, 1280x720, 960x720 and 640x480: 1920x1080 is too large,
            // and 1280x720 (921600 pixels) beats 960x720 (691200). If no size fits, the camera
            // keeps its default.
            if (size.width <= 1280 && size.height <= 720 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Starts the preview, turned upright for a portrait screen. */
    public void initDisplay() {
        if (camera == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A portrait screen turns the preview 90 degrees, a landscape screen leaves it as is. This
        // changes only how the preview is drawn, not the frame bytes.
        camera.setDisplayOrientation(metrics.heightPixels > metrics.widthPixels ? 90 : 0);
        camera.startPreview();
    }

    public void autoFoucs() {
        if (camera == null) {
            return;
        }
        try {
            // Focus runs without a callback; no completion is awaited before the next frame.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // focus is not available now; the next frame is taken as it is
        }
    }

    /** Sends the next preview frame to the handler. */
    public void autoFocusAndPreviewCallback() {
        if (camera == null) {
            return;
        }
        // The callback is one-shot, so the caller must call again for each further frame.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                handler.obtainMessage(MSG_FRAME, data).sendToTarget();
            }
        });
    }

    /** The view's rectangle (screen pixels) in the preview frame's pixels. */
    public Rect getViewfinder(Rect viewRect) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Preview width is matched to the longer screen side and height to the shorter one,
        // treating the frame as landscape. For example, a 1280x720 preview on a 1080x1920 screen
        // scales by 2/3 both ways, so (100, 300, 980, 500) becomes (66, 200, 653, 333). With no
        // camera, the result is an empty rectangle.
        float scaleX = getPreviewWidth() / (float) Math.max(metrics.widthPixels, metrics.heightPixels);
        float scaleY = getPreviewHeight() / (float) Math.min(metrics.widthPixels, metrics.heightPixels);
        return new Rect((int) (viewRect.left * scaleX), (int) (viewRect.top * scaleY),
                (int) (viewRect.right * scaleX), (int) (viewRect.bottom * scaleY));
    }

    public int getPreviewWidth() {
        return camera == null ? 0 : camera.getParameters().getPreviewSize().width;
    }

    public int getPreviewHeight() {
        return camera == null ? 0 : camera.getParameters().getPreviewSize().height;
    }
}
