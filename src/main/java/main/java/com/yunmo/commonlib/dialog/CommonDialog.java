/*
 * Lets a caller build a dialog without a subclass. setLayoutId names the layout and a
 * ViewConvertListener fills it. These setters return CommonDialog, so they come before
 * BaseDialog's in a chain.
 */
package main.java.com.yunmo.commonlib.dialog;

/**
 * A {@link BaseDialog} whose layout and view filling are given by the caller.
 */
public class CommonDialog extends BaseDialog {
    private int layoutId;
    private ViewConvertListener convertListener;

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener listener) {
        convertListener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Without a listener, the layout shows as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
