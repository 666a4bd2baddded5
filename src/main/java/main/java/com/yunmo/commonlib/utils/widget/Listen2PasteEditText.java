/*
 * Lets the default menu handling run, then calls the matching IClipCallback method for cut, copy
 * or paste when the context implements that interface.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText that reports cut, copy and paste to its context when that implements
 * {@link IClipCallback}.
 */
public class Listen2PasteEditText extends AppCompatEditText {

    public Listen2PasteEditText(Context context) {
        super(context);
    }

    public Listen2PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // super runs first, so the clipboard and the text have already changed when the callback
        // fires.
        boolean consumed = super.onTextContextMenuItem(id);
        // A context that does not implement IClipCallback gets no calls, and the menu action still
        // takes effect.
        if (getContext() instanceof IClipCallback) {
            IClipCallback callback = (IClipCallback) getContext();
            if (id == android.R.id.cut) {
                callback.onCut(this);
            } else if (id == android.R.id.copy) {
                callback.onCopy(this);
            } else if (id == android.R.id.paste) {
                callback.onPaste(this);
            }
        }
        // super's result is returned unchanged, so the callbacks never change whether the item
        // counts as handled.
        return consumed;
    }

    /** What the context hears of the clipboard actions. */
    public interface IClipCallback {
        /**
         * The target passed is the edit text itself.
         */
        void onCut(Object target);

        void onCopy(Object target);

        void onPaste(Object target);
    }
}
