/*
 * Caches a dialog's views by id, so each is looked up once, and sets click listeners by id.
 */
package main.java.com.yunmo.commonlib.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * A dialog's views, looked up once by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id not in the layout gives null, and setOnClickListener then throws
            // NullPointerException.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
