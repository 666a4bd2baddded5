package com.ym.cc.vin.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.ym.cc.vin.vo.ResultInfo;

/**
 * Stand-in for the YunMai VIN OCR SDK's manager (a licensed vendor SDK, not rebuilt). Its licence
 * check stays in force and no key is held, so every frame is refused: the handler gets message 204
 * (授权失败) with the licence error code, and there is never a result.
 */
public class OcrManager {
    /** The message the SDK sends when its licence is refused. */
    public static final int LICENCE_FAILED = 204;
    public static final int LICENCE_ERROR_CODE = -1;
    private final Handler handler;

    public OcrManager(Handler handler, Context context) {
        this.handler = handler;
    }

    public void recognBC(byte[] data, int width, int height, Rect rect) {
        handler.obtainMessage(LICENCE_FAILED, LICENCE_ERROR_CODE).sendToTarget();
    }

    public ResultInfo getResult(String imagePath) {
        return new ResultInfo(new byte[0]);
    }
}
