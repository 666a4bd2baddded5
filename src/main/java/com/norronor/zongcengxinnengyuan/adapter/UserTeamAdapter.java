/*
 * Shows team members in a list, each row with the member's name and a circular avatar loaded from
 * the bean's url, passing a default header image to the loader.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.UserTeamBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

public class UserTeamAdapter extends HelperRecyclerViewAdapter<UserTeamBean> {
    public UserTeamAdapter(List<UserTeamBean> mData, Context context, int... layoutIds) {
        super(mData, context, layoutIds);
    }

    public UserTeamAdapter(Context context, int... layoutIds) {
        // Like the review adapter, this constructor fixes the layout to item_rlv_user_team and
        // does not pass layoutIds on.
        super(context, R.layout.item_rlv_user_team);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, UserTeamBean item) {
        viewHolder.setText(R.id.item_team_name_tv,getData(position).teamName);
        ImageView itemIv = viewHolder.getView(R.id.item_team_iv);
        String url = getData(position).teamImgUrl;
        //利用Glide加载图片
        if (StringUtil.isNotEmpty(url)){
            LoadImageUtils.glideCircleImage(mContext,url,R.mipmap.header_default_ic,itemIv);
        }
    }
}
