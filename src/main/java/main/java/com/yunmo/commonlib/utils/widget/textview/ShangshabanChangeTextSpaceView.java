/*
 * A text view whose setSpacing divides its value by ten and passes the result on as letter
 * spacing, which Android measures in ems: setSpacing(2) gives 0.2 em, a fifth of the text size.
 */
package main.java.com.yunmo.commonlib.utils.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView with extra space between its letters; the spacing is in tenths of the text size.
 */
public class ShangshabanChangeTextSpaceView extends AppCompatTextView {

    public ShangshabanChangeTextSpaceView(Context context) {
        super(context);
    }

    public ShangshabanChangeTextSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing / 10f);
    }
}
