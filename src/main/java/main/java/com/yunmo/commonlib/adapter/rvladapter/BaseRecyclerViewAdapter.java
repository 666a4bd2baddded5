/*
 * Keeps a RecyclerView's rows in one list that the adapter owns, and reports each change to the
 * view with the matching notify call. Subclasses create and bind the rows. Their click handlers
 * call onItemClick, which passes the current item to the listener set by setOnItemClickListener.
 */
package main.java.com.yunmo.commonlib.adapter.rvladapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that is never null, with a row click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and never null. getList hands out this live list, so any edit made through it needs a
     * notify call from the caller.
     */
    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener<T> getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Replaces the whole list. */
    public void setListAll(List<T> list) {
        mList.clear();
        if (list != null) {
            // Copies the elements, so later changes to the caller's list don't reach the adapter.
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void addItemsToLast(List<T> list) {
        if (list != null && !list.isEmpty()) {
            int start = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public List<T> getList() {
        return mList;
    }

    /** Removes the items from the first up to and including the index. */
    public void removeToIndex(int index) {
        // Index 2 with 10 items removes 3; index 20 with 5 items removes all 5; a negative index
        // removes none.
        int count = Math.min(index + 1, mList.size());
        if (count > 0) {
            mList.subList(0, count).clear();
            notifyItemRangeRemoved(0, count);
        }
    }

    public T getData(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Hands a row's view, item and position to the listener, if any. */
    protected void onItemClick(View itemView, int position) {
        if (mOnItemClickListener != null && position >= 0 && position < mList.size()) {
            mOnItemClickListener.onItemClick(itemView, mList.get(position), position);
        }
    }

    /** A tap on a row. */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
