/*
 * Lists EpcQueryGroupBean sections, each row showing its letter and a nested four-column grid of
 * that section's CarContactBeans. Binding passes the row's OutoGridView to initRlvView. The
 * RecyclerView overload builds a fresh EpcRlvItemAdapter with a grid layout, and a tap on a brand
 * opens BaseWebActivity with a brand query link while logging the brand and the URL. The GridView
 * overload fills the grid through EpcGridviewAdapter instead.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;
import com.norronor.zongcengxinnengyuan.bean.EpcQueryGroupBean;
import com.norronor.zongcengxinnengyuan.utils.EpcGridviewAdapter;
import com.norronor.zongcengxinnengyuan.utils.OutoGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.base.BaseWebActivity;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;

public class EpcRlvAdapter extends HelperRecyclerViewAdapter<EpcQueryGroupBean> {


    private Map<String, Integer> mIndexValuePositionMap = new HashMap<>();
    private List<String> mIndexValueList;

    public EpcRlvAdapter(List<EpcQueryGroupBean> dataList, Context context, int... layoutResIds) {
        super(dataList, context, layoutResIds);
    }

    public EpcRlvAdapter(Context context, int... layoutResIds) {
        super(context, R.layout.item_rlv_epc_main_query);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, EpcQueryGroupBean itemData) {
        // The letter comes from itemData, while the brand list is read again through
        // getData(position).
        viewHolder.setText(R.id.letter_tv, itemData.letterName);
        initRlvView((OutoGridView) viewHolder.getView(R.id.car_rlv), getData(position).contactBeanList);
    }


    /**
     * Every call creates a new adapter and layout manager, so a recycled row loses its previous
     * grid contents; a null or empty list leaves the new adapter without data.
     */
    private void initRlvView(final RecyclerView rlv, List<CarContactBean> beanlist) {
        final EpcRlvItemAdapter contactRlvAdapter = new EpcRlvItemAdapter(mContext);
        int mrows = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, mrows);
        if (beanlist != null) {
            beanlist.size();
        }
        rlv.setLayoutManager(layoutManager);
        rlv.addItemDecoration(new GridSpacingItemDecoration(mrows, 80, false, false));

        rlv.setAdapter(contactRlvAdapter);
        // The adapter is attached before its data is set, and setListAll runs only for a non-empty
        // list.
        if (beanlist != null && beanlist.size() > 0) {
            contactRlvAdapter.setListAll(beanlist);
        }
        // The listener gets the tapped CarContactBean directly, so no tag lookup is needed. The
        // title and link follow the same pattern as EpcNewAdapter's brand rows.
        contactRlvAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarContactBean>() {
            @Override
            public void onItemClick(View itemView, CarContactBean contactBean, int position) {
                L.d("item" + contactBean.name);
                StringBuffer sb = new StringBuffer();
                sb.append("http://vin.lpcknew.com:8078/vin/page/toCarSeries").append("?brand=").append(contactBean.name).
                        append("&user=demo_user&token=YOUR_TOKEN");
                Intent intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtra("title", contactBean.name + "信息");
                intent.putExtra("url", sb.toString());
                mContext.startActivity(intent);
                L.d("url" + sb.toString());
            }
        });
    }


    /**
     * Does nothing for a null or empty list, so a recycled GridView keeps whatever adapter and
     * column count it had before.
     */
    private void initRlvView(final GridView gridView, List<CarContactBean> beanlist) {
        if (beanlist != null && beanlist.size() > 0) {
            EpcGridviewAdapter contactGridviewAdapter = new EpcGridviewAdapter(mContext, beanlist);
            // Four columns, the same as the span count in the RecyclerView overload.
            gridView.setNumColumns(4);
            gridView.setAdapter(contactGridviewAdapter);
        }
    }


    /**
     * 获取索引对应的item位置
     *
     * @param index
     * @return
     */
    public final int getIndexValuePosition(String index) {
        // Gives -1 for a letter that has no entry in the map.
        if (mIndexValuePositionMap.containsKey(index))
            return mIndexValuePositionMap.get(index);
        return -1;
    }

    public List<String> getIndexValueList() {
        return mIndexValueList;
    }
}
