package com.kernal.smartvisionocr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Kernal SmartVision OCR SDK's helpers (a licensed vendor SDK).
 */
public final class Utills {

    /** A file name from the current time. */
    public static String pictureName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
