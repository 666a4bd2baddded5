/*
 * Shows a two-item dialog that either opens a Matisse picker limited to one image or launches the
 * camera with an output Uri. Both results arrive in the activity's onActivityResult under their
 * request codes. For the camera, the target file and its Uri are kept in static fields so the
 * caller can find the picture once the result arrives; the next camera launch overwrites them.
 */
package main.java.com.yunmo.commonlib.utils.picture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.norronor.zongcengxinnengyuan.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;

/**
 * Lets the user take a picture from the album (request code 23) or the camera (request code 24).
 * After the camera, the picture is in {@link #cameraSavePath}, behind {@link #cameraUri}.
 */
public final class ChoosePhotoUtils {
    public static final int REQUEST_ALBUM = 23;
    public static final int REQUEST_CAMERA = 24;
    /**
     * Replaced on every camera launch, so only the latest shot can be reached through these
     * fields.
     */
    public static File cameraSavePath;
    public static Uri cameraUri;

    public static void choosePhotoDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // Matisse returns the selected Uri to the activity with REQUEST_ALBUM.
                            Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(1).forResult(REQUEST_ALBUM);
                        } else {
                            takePhoto(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void takePhoto(Activity activity) {
        // A Pictures subfolder of the internal files directory. mkdirs also returns false when the
        // folder already exists, which is why its result is not used.
        File dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp keeps the name of each shot distinct.
        cameraSavePath = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(activity, activity.getString(R.string.authority), cameraSavePath);
        } else {
            cameraUri = Uri.fromFile(cameraSavePath);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }
}
