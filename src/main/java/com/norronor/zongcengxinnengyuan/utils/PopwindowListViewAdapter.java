/*
 * Adapter for a list of CarTypeInfoBean suggestions. setData replaces the list and refreshes the
 * view, and getView shows each bean's details in a single-TextView row. A row tap passes that
 * bean's vehicleId to the listener.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CarTypeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicle models suggested for what is typed; a tap hands the model's id to the listener.
 */
public class PopwindowListViewAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own list; setData copies the caller's items in, so later changes to the
     * caller's list do not show until setData is called again.
     */
    private final List<CarTypeInfoBean> data = new ArrayList<>();
    private clickListener listener;

    public PopwindowListViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarTypeInfoBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setClickListener(clickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CarTypeInfoBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so the layout's root must be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_popwindow_list, parent, false));
        final CarTypeInfoBean bean = data.get(position);
        view.setText(bean.details);
        // A new listener is set on every bind, so a recycled row reports the bean it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (listener != null) {
                    listener.itemClikListener(bean.vehicleId);
                }
            }
        });
        return view;
    }

    /** A tapped suggestion. */
    public interface clickListener {
        /**
         * The argument is the tapped bean's vehicleId.
         */
        void itemClikListener(String name);
    }
}
