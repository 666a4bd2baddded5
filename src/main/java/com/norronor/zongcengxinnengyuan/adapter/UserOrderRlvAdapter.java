/*
 * Binds UserRlvBean entries into order-entry rows, each showing the bean's Title and an icon
 * loaded from a number kept as text.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.UserRlvBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * UserOrderRlvAdapter对应item_user_order
 *
 */
public class UserOrderRlvAdapter extends HelperRecyclerViewAdapter<UserRlvBean> {
    public UserOrderRlvAdapter(List<UserRlvBean> list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public UserOrderRlvAdapter(Context mContext, int... layoutId) {
        super(mContext,  R.layout.item_user_order);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, UserRlvBean item) {
        holder.setText(R.id.item_order_tv, getData(position).Title);
        ImageView imageView = holder.getView(R.id.item_order_iv);
        // imgUrl is read as a number, not an address: parseInt turns its text into the int passed
        // to glideLoadImage.
        String imgUrl = ((UserRlvBean)getData(position)).imgUrl;
        if (StringUtil.isNotEmpty(imgUrl)) {
            // Empty values skip the load; a non-empty value that is not a whole number throws
            // NumberFormatException and stops the bind.
            LoadImageUtils.glideLoadImage(mContext, Integer.parseInt(imgUrl), imageView);
        }
    }
}
