/*
 * A callback that fills a dialog's inflated views.
 */
package main.java.com.yunmo.commonlib.dialog;

/**
 * Fills in a dialog's views once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
