/*
 * Sets the status bar to a colour darkened by alpha, and from Android M switches to dark icons
 * when the result is light.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * The status bar's colour.
 */
public final class StatusBarUtil {

    /** Colours the status bar, alpha 0 to 1 dimming it towards black; light colours get dark icons. */
    public static void immersive(Activity activity, int color, float alpha) {
        // Window.setStatusBarColor exists only from Lollipop, so older versions do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        float keep = 1 - alpha;
        // Each channel is scaled by 1 - alpha, so 0x80C0FF with alpha 0.5 gives (64, 96, 127). The
        // colour's own alpha is dropped and the result is opaque.
        int dimmed = Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        activity.getWindow().setStatusBarColor(dimmed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Light means a weighted brightness above 186. For (64, 96, 127) it is about 89.8, so
            // the bar counts as dark and its icons stay light.
            boolean light = Color.red(dimmed) * 0.3 + Color.green(dimmed) * 0.59 + Color.blue(dimmed) * 0.11 > 186;
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; the other visibility flags are kept.
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
