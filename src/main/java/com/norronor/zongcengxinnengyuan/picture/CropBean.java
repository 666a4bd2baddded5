/*
 * Fixed fractions that place the crop frame and its hint; multiply them by the view's width and
 * height. For example, on a 1000x2000 view the frame starts at (50, 840) and measures 900x200,
 * horizontally centred, and the hint sits at (200, 780), 60 pixels above the frame.
 */
package com.norronor.zongcengxinnengyuan.picture;

/**
 * The VIN crop frame, as fractions of the view's width and height, and its hint text above it.
 */
public class CropBean {
    private final float leftPointX;
    private final float leftPointY;
    private final float rectWidth;
    private final float rectHeight;
    private final float namePositionX;
    private final float namePositionY;
    private final String hintName;

    /**
     * Every value is fixed here, so every new CropBean describes the same frame.
     */
    public CropBean() {
        leftPointX = 0.05f;
        leftPointY = 0.42f;
        rectWidth = 0.9f;
        rectHeight = 0.1f;
        namePositionX = 0.2f;
        namePositionY = 0.39f;
        hintName = "请将车架号（VIN）放入框内";
    }

    public float getLeftPointX() {
        return leftPointX;
    }

    public float getLeftPointY() {
        return leftPointY;
    }

    public float getRectWidth() {
        return rectWidth;
    }

    public float getRectHeight() {
        return rectHeight;
    }

    public float getNamePositionX() {
        return namePositionX;
    }

    public float getNamePositionY() {
        return namePositionY;
    }

    public String getHintName() {
        return hintName;
    }
}
