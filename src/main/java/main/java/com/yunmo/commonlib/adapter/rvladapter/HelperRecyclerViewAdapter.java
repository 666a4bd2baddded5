/*
 * Creates every row from the first of its layout ids, wraps it in a HelperRecyclerViewHolder and
 * wires a click that reports the row's current position to onItemClick. Binding always goes to the
 * subclass's HelperBindData, with the item at that position.
 */
package main.java.com.yunmo.commonlib.adapter.rvladapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose rows come from one layout and are bound in {@link #HelperBindData}. Rows are
 * bound through RecyclerView's three-argument onBindViewHolder, so a subclass that overrides the
 * two-argument one still gets its rows bound.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    protected Context mContext;
    private final int[] layoutIds;

    public HelperRecyclerViewAdapter(List<T> data, Context context, int... layoutIds) {
        this(context, layoutIds);
        if (data != null) {
            mList.addAll(data);
        }
    }

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        this.mContext = context;
        this.layoutIds = layoutIds;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only layoutIds[0] is used, whatever the viewType, so at least one id is needed.
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(layoutIds[0], parent, false);
        final HelperRecyclerViewHolder holder = new HelperRecyclerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, since a holder is reused for other rows. The
                // -1 seen while a layout is pending is dropped by onItemClick.
                onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HelperBindData((HelperRecyclerViewHolder) holder, position, getData(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial change rebinds the whole row.
        HelperBindData((HelperRecyclerViewHolder) holder, position, getData(position));
    }
}
