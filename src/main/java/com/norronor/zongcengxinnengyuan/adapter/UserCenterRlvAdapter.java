/*
 * Binds UserRlvBean entries into rows that each show a Title and an icon whose id is stored as
 * text.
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
 * UserCenterRlvAdapter对应item_user_center
 *
 */
public class UserCenterRlvAdapter extends HelperRecyclerViewAdapter<UserRlvBean> {

    public UserCenterRlvAdapter(List<UserRlvBean> list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public UserCenterRlvAdapter(Context mContext, int... layoutId) {
        super(mContext,R.layout.item_user_center);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, UserRlvBean item) {
        holder.setText(R.id.set_rlv_name_tv, getData(position).Title);
        ImageView imageView = holder.getView(R.id.set_rlv_iv);
        // imgUrl carries a number written as text, not an address: it is parsed with
        // Integer.parseInt and handed to the int form of glideLoadImage.
        String imgUrl = ((UserRlvBean)getData(position)).imgUrl;
        if (StringUtil.isNotEmpty(imgUrl)) {
            // A non-empty value that is not a whole number throws NumberFormatException here and
            // stops the bind.
            LoadImageUtils.glideLoadImage(mContext, Integer.parseInt(imgUrl), imageView);
        }
    }
}
