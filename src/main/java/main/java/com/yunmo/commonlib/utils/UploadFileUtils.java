/*
 * Builds a one-part multipart POST, runs the OkHttp call synchronously on a new background thread,
 * reads the URL out of the JSON reply and posts it back to the main thread. The call joins OkGo's
 * getCalls list before it runs and leaves it on the main thread once it ends, so a cancel by tag
 * can find it in between. Every kind of failure collapses to an empty string, and a cancelled call
 * gets no callback at all.
 */
package main.java.com.yunmo.commonlib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import main.java.com.yunmo.commonlib.base.Consumer;
import main.java.com.yunmo.commonlib.utils.picture.PhotoPathFromAlbumUtils;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture or a video to the app's file store and hands back its URL.
 */
public final class UploadFileUtils {
    private static final String UPLOAD_URL = "http://203.0.113.10:80/fyapptest/uploadFile.do";

    /**
     * Posts the file as multipart field "file"; the callback runs on the main thread with the URL
     * the server answered, or with "" when the upload failed. The upload is tagged with the context,
     * so that {@link OkGo#cancelTag} cancels it and its callback does not run.
     */
    public static void uploadFile(Context context, String path, final Consumer<String> onUrl) {
        // Bound to the main looper, so the worker thread can hand the result to the UI thread
        // whichever thread called uploadFile.
        final Handler main = new Handler(Looper.getMainLooper());
        // Without a path the upload reads a file that is not there and fails like any other.
        File file = new File(path == null ? "" : path);
        // The part's media type is guessed from the file name, e.g. "a.jpg" gives image/jpeg; the
        // file itself is read only when the call executes.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type(file.getName())), file))
                .build();
        // The context is the request tag, which ties this call to that context for cancellation.
        final Call call = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(UPLOAD_URL).post(body).tag(context).build());
        OkGo.getInstance().getCalls().add(call);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "";
                // Try-with-resources closes the response, so the connection is released even when
                // the body fails to parse.
                try (Response response = call.execute()) {
                    JSONObject json = new JSONObject(response.body().string());
                    // A URL is taken only when bizSucc is true; otherwise url stays "" and the
                    // caller sees a failure. optString also yields "" when the url key is absent.
                    if (json.optBoolean("bizSucc")) {
                        url = json.optString("url");
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because url is reassigned above, and the inner Runnable
                // can capture only effectively final values.
                final String result = url;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The call is dropped from the list before the cancel check, so finished
                        // calls never stay in it, whether or not the callback runs.
                        OkGo.getInstance().getCalls().remove(call);
                        if (!call.isCanceled()) {
                            onUrl.accept(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * An unknown extension falls back to the generic binary type, so the multipart part always has
     * a media type.
     */
    private static String type(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Delegates to getRealPathFromUri, so the result may be the path of a cached copy, or null.
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        return PhotoPathFromAlbumUtils.getRealPathFromUri(context, uri);
    }
}
