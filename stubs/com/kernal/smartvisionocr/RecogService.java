package com.kernal.smartvisionocr;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the Kernal SmartVision OCR service (a licensed vendor SDK, not rebuilt). Its
 * licence check stays in force and no key is held, so the core starts, takes templates and images,
 * and then refuses every recognition with its licence error code and no result.
 */
public class RecogService extends Service {
    /** The code Recognize returns when the licence is refused. */
    public static final int LICENCE_REFUSED = -10;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /** The recogniser's interface. */
    public class MyBinder extends Binder {
        public int getInitSmartVisionOcrSDK() {
            return 0;
        }

        public void AddTemplateFile() {
        }

        public void SetCurrentTemplate(String templateId) {
        }

        public void LoadImageFile(byte[] pixels, int width, int height, int rowBytes) {
        }

        public void LoadImageFile(String path) {
        }

        /** Always refused: no licence key is held. */
        public int Recognize(String devcode, String templateId) {
            return LICENCE_REFUSED;
        }

        public String GetResults(int[] charCount) {
            return "";
        }

        /** Writes nothing: there is no recognised result to mark. */
        public void svSaveImageResLine(String path) {
        }
    }
}
