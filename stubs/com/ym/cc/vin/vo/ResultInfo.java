package com.ym.cc.vin.vo;

/**
 * Stand-in for the YunMai VIN OCR SDK's result (a licensed vendor SDK): the recognised characters.
 */
public class ResultInfo {
    private final byte[] charInfo;

    public ResultInfo(byte[] charInfo) {
        this.charInfo = charInfo;
    }

    public byte[] getCharInfo() {
        return charInfo;
    }
}
