/*
 * Lists map search results (PoiItem) in item_position_select with a title, an address line and a
 * mark on the one selected row, which is tracked by index in selectedPosition.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.core.PoiItem;
import com.norronor.zongcengxinnengyuan.R;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;

public class SearchPositionResultAdapter extends HelperRecyclerViewAdapter<PoiItem> {

    /**
     * Starts at 0, so the first result is marked until the caller picks another.
     */
    private int selectedPosition = 0;

    public SearchPositionResultAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_position_select);
    }

    public SearchPositionResultAdapter(List<PoiItem> list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, PoiItem item) {

        holder.setText(R.id.title_tv, item.getTitle());
        // The first row shows only the snippet; every other row puts the city and area names in
        // front, e.g. city A, area B and snippet C give ABC.
        if (position == 0) {
            holder.setText(R.id.detail_tv, item.getSnippet());
        } else {
            String str = item.getCityName() + item.getAdName() + item.getSnippet();
            holder.setText(R.id.detail_tv, str);
        }
        ImageView select_iv = holder.getView(R.id.select_iv);

        if (position == selectedPosition) {
            select_iv.setVisibility(View.VISIBLE);
        } else {
            select_iv.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Only stores the index; the mark moves when rows are bound again, so the caller must refresh
     * the list after setting it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
