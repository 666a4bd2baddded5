/*
 * Binds accepted work orders into read-only rows showing address, customer name and phone, order
 * name, detail, quantity, creation and pass dates and the approver. The last three get fixed label
 * prefixes. The row image loads with rounded corners when its URL is non-empty. The raw-typed
 * adapter casts each item to OrderBean.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 工单界面验收的工单列表适配器
 */

public class OrderPassAdapter extends HelperRecyclerViewAdapter {
    public OrderPassAdapter(List data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    /**
     * Always inflates item_rlv_pass_order; the passed layout ids are ignored.
     */
    public OrderPassAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_pass_order);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, Object item) {

        // A list entry that is not an OrderBean throws ClassCastException at this cast.
        final OrderBean bean = (OrderBean) getData(position);

        viewHolder.setText(R.id.order_address_tv, bean.orderAddress);
        // Name and phone are joined by one space, so "A" and "123" give "A 123". String
        // concatenation renders a null field as "null".
        viewHolder.setText(R.id.order_user_name_phone_tv, bean.orderUserName + " " + bean.orderUserPhone);
        viewHolder.setText(R.id.name_tv, bean.orderName);
        viewHolder.setText(R.id.detail_tv, bean.orderdetail);
        // orderNum is turned into text first, so setText gets a String, not an int.
        viewHolder.setText(R.id.order_num_tv, String.valueOf(bean.orderNum));
        viewHolder.setText(R.id.create_date_tv, "创建时间：" + bean.orderDate);
        viewHolder.setText(R.id.pass_date_tv, "通过时间：" + bean.orderPassDate);
        viewHolder.setText(R.id.pass_user_tv, "通  过 人：" + bean.orderPassUserName);

        ImageView imgIv = viewHolder.getView(R.id.img_iv);

        // With an empty URL no load starts, and the image view keeps its current content.
        if (StringUtil.isNotEmpty(bean.orderImgUrl)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, bean.orderImgUrl, imgIv);
        }

        LinearLayout mLinearLayout = viewHolder.getView(R.id.order_pass_view);

        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
