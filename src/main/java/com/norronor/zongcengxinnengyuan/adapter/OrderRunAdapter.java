/*
 * Binds OrderBean rows into item_rlv_run_order: each row shows the date, status, name, detail and
 * count, loads a rounded image when the bean has a URL, and opens OrderDetailsActivity with the
 * whole bean when tapped. Each row is read back from the adapter's own data by position, so the
 * data list must hold only OrderBean objects or the cast throws ClassCastException.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderDetailsActivity;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

public class OrderRunAdapter extends HelperRecyclerViewAdapter {

    public OrderRunAdapter(List list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public OrderRunAdapter(Context context, int... layoutIds) {
        // Rows made through this constructor always inflate item_rlv_run_order.
        super(context, R.layout.item_rlv_run_order);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Object item) {
        final OrderBean bean = (OrderBean) getData(position);
        holder.setText(R.id.date_tv, bean.orderDate);
        holder.setText(R.id.status_tv, bean.orderStatus);
        holder.setText(R.id.name_tv, bean.orderName);
        holder.setText(R.id.detail_tv, bean.orderdetail);
        holder.setText(R.id.order_num_tv, String.valueOf(bean.orderNum));

        ImageView imgIv = holder.getView(R.id.img_iv);
        // With an empty URL no load starts, so the image view keeps whatever it already shows.
        if(StringUtil.isNotEmpty(bean.orderImgUrl)){
            LoadImageUtils.glideLoadCornerAllImage(mContext,bean.orderImgUrl,imgIv);
        }

        RelativeLayout rowLayout = holder.getView(R.id.order_run_view);
        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // The bean travels as an Intent extra under the key orderBean, so OrderBean must
                // be Serializable or Parcelable for putExtra to accept it, and the details screen
                // must read that same key.
                intent.putExtra("orderBean",bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
