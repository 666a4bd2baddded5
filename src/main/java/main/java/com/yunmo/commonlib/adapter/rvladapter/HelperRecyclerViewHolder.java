/*
 * Caches a row's child views by id, so each findViewById runs once per holder, and sets text by id
 * with chained calls.
 */
package main.java.com.yunmo.commonlib.adapter.rvladapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row's views, looked up once by id.
 */
public class HelperRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public HelperRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // An id not in the row gives null, which is cached and then looked up again; setText
            // then throws.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public HelperRecyclerViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
