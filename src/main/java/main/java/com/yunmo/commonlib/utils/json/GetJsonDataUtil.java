/*
 * Reads a named asset as UTF-8 and joins its lines into one string. On an IOException, whatever
 * was read before the failure is returned, usually nothing.
 */
package main.java.com.yunmo.commonlib.utils.json;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text asset.
 */
public class GetJsonDataUtil {

    /** The asset's whole text, or "" if it can't be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // readLine strips line terminators and none are added back, so "a\nb" becomes
                // "ab". For JSON that is harmless, since a line break there is only whitespace
                // between tokens.
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
