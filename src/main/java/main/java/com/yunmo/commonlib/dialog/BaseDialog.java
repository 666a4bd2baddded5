/*
 * Builds a titleless dialog from the subclass's layout and hands its views to convertView as they
 * are inflated. It applies the stored window settings each time the dialog starts. The setters
 * only store values and return the dialog for chaining, so they take effect at the next onStart;
 * call them before show.
 */
package main.java.com.yunmo.commonlib.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment built from a layout: margins to the screen's sides, dim, bottom or centre,
 * window animation and whether a tap outside closes it.
 */
public abstract class BaseDialog extends DialogFragment {
    private int margin;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title area, so the layout is the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // convertView sees the inflated views before the dialog is shown.
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // setCancelable also governs the back key, so setting outCancel to false blocks both ways
        // of closing.
        setCancelable(outCancel);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            int marginPx = (int) (margin * getResources().getDisplayMetrics().density);
            // The margin is in dp on each side: 20 dp at density 3 on a 1080 px screen gives 60 px
            // a side and a width of 960.
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 0 keeps the window's default animation.
            if (animStyle != 0) {
                params.windowAnimations = animStyle;
            }
            window.setAttributes(params);
        }
    }

    public BaseDialog setMargin(int marginDp) {
        margin = marginDp;
        return this;
    }

    public BaseDialog setDimAmout(float dim) {
        dimAmount = dim;
        return this;
    }

    public BaseDialog setShowBottom(boolean bottom) {
        showBottom = bottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean cancel) {
        outCancel = cancel;
        return this;
    }

    public BaseDialog setAnimStyle(int style) {
        animStyle = style;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // Tags the fragment with the subclass's class name.
        show(manager, getClass().getName());
        return this;
    }
}
