/*
 * Turns a Uri into a filesystem path in three tries: a file Uri's own path, then the DATA column
 * from the content resolver, then a byte copy of the content into the cache. Each try falls
 * through to the next, and only a failed copy returns null.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file behind a picked picture's Uri.
 */
public final class PhotoPathFromAlbumUtils {

    /**
     * A file Uri's path, a media Uri's DATA column, or else a copy of the content in the cache;
     * null if it can't be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A runtime error from the query, such as a provider that lacks the column, is swallowed
        // so the copy can still be tried. A null cell or an empty cursor falls through the same
        // way.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media Uri: copied below
        }
        // The copy is always named .jpg, whatever the content's real type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream. If openInputStream
            // returns null, the read throws NullPointerException, which is caught as a
            // RuntimeException and yields null.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
