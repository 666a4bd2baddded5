/*
 * Starts uCrop on a source Uri with a 1:1 aspect ratio and an output of at most 500x500, written
 * to a new timestamped file in the internal cache.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Square crops with uCrop; the result comes back to the activity with UCrop.REQUEST_CROP.
 */
public final class PhotoCropUtils {

    public static void startUCrop(Activity activity, Uri source) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "ucrop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination).withAspectRatio(1, 1).withMaxResultSize(500, 500).start(activity);
    }
}
