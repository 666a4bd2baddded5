package com.kernal.smartvision.ocr;

/**
 * Stand-in for the Kernal SmartVision OCR SDK's frame geometry (a licensed vendor SDK): the scan
 * frame as fractions of the screen.
 */
public class OcrTypeHelper {
    public float leftPointX;
    public float leftPointY;
    public float width;
    public float height;
}
