/*
 * Writes plain text to the primary clip through ClipboardManager and reads back the text of its
 * first item.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The clipboard's text.
 */
public final class ClipDataUtils {

    public static void putTextIntoClip(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is a description of the clip shown to the user, not part of the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** The clipboard's first text, or "" when it holds none. */
    public static String getTextFromClip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // No clip, an empty clip, and a first item without text (for example a Uri item) all give
        // "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // toString flattens styled text to plain characters.
        return clip.getItemAt(0).getText().toString();
    }
}
