/*
 * Grabs a frame from a local or remote video with MediaMetadataRetriever, turns any runtime
 * failure into null and releases the retriever on every path.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Video thumbnails. Call off the main thread: a remote video is read over the network.
 */
public final class VideoUtils {

    /** The first frame of the video at the URL (remote when isNetwork), or null. */
    public static Bitmap thumbVideo(String url, boolean isNetwork) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isNetwork) {
                // The overload with a header map is the one that accepts a network URL; the
                // single-argument form takes a local path.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time argument, the retriever itself chooses which frame to return.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Release runs in finally to free native resources on both paths, and an exception
                // from it is ignored so it cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
