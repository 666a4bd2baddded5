/*
 * Writes a bitmap as a JPEG at quality 90 to a timestamped file, in the external cache when one is
 * available and otherwise in the internal cache.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap files.
 */
public final class ImageUtils {

    /** Saves the bitmap as a JPEG in the app's cache and returns the file, or null on failure. */
    public static File saveBitmap2File(Context context, Bitmap bitmap) {
        // getExternalCacheDir can return null, for example when external storage is unavailable,
        // hence the fallback.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is returned whenever the stream opens and closes without an IOException;
            // compress's own boolean result plays no part.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
