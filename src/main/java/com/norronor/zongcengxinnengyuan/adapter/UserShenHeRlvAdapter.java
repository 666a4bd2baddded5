/*
 * Binds orders into rows of a review list, where each row shows the order's date, name, detail,
 * count, status and an optional rounded image. Tapping the row opens the order detail screen. An
 * approve button's text and enabled state follow the bean's isShenHePass flag. A tap on that
 * button goes to the item listener registered on the base adapter, which receives the button view,
 * the item and its position.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderDetailsActivity;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

public class UserShenHeRlvAdapter extends HelperRecyclerViewAdapter<OrderBean> {
    public UserShenHeRlvAdapter(List<OrderBean> mData, Context context, int... layoutId) {
        super(mData, context, layoutId);
    }

    /**
     * This constructor always uses the item_rlv_shenhe layout and does not pass the layoutId
     * values on.
     */
    public UserShenHeRlvAdapter(Context context, int... layoutId) {
        super(context, R.layout.item_rlv_shenhe);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OrderBean item) {
        viewHolder.setText(R.id.date_tv, getData(position).orderDate);
        viewHolder.setText(R.id.name_tv, getData(position).orderName);
        viewHolder.setText(R.id.detail_tv, getData(position).orderdetail);
        // orderNum is an int, so String.valueOf turns a count of 3 into the text "3" for display.
        viewHolder.setText(R.id.order_num_tv, String.valueOf(getData(position).orderNum));

        RelativeLayout root_Rl = viewHolder.getView(R.id.rlv_item_root_view);
        TextView statuTv = viewHolder.getView(R.id.statu_tv);
        // This status text is replaced further down when the order is already approved.
        statuTv.setText(getData(position).orderStatus);
        final TextView submit_tv = viewHolder.getView(R.id.submit_tv);

        ImageView photoIv = viewHolder.getView(R.id.photo_iv);
        String url = getData(position).orderImgUrl;
        //利用Glide加载图片
        if (StringUtil.isNotEmpty(url)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, url, photoIv);
        }

        root_Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // The whole OrderBean goes under the key "orderBean"; putExtra accepts it because
                // it is Serializable through BaseBean.
                intent.putExtra("orderBean", item);
                mContext.startActivity(intent);
            }
        });

        // Both branches set the enabled state and the text, because a recycled row view must not
        // keep the button state of another order.
        if (getData(position).isShenHePass){
            submit_tv.setEnabled(false);
            submit_tv.setText("已通过审核");
            statuTv.setText("已通过审核");
        }else {
            submit_tv.setEnabled(true);
            submit_tv.setText("通过");
        }
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap does nothing; any approval work is done by
                // the listener.
                if (getmOnItemClickListener() != null) {
                    getmOnItemClickListener().onItemClick(submit_tv, item, position);
                }
            }
        });
    }
}
