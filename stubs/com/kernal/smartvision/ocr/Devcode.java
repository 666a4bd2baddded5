package com.kernal.smartvision.ocr;

/**
 * Stand-in for the Kernal SmartVision OCR SDK's licence code (a licensed vendor SDK): no key is
 * held here, so the recogniser refuses every recognition.
 */
public final class Devcode {
    public static final String devcode = "";
}
