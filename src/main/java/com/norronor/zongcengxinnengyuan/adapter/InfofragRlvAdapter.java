/*
 * Binds information-page articles into rows showing title, date, read count and a rounded-corner
 * picture. The picture loads only when the item has a non-empty URL.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.InfoBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 资讯主页面recycleview适配器
 */

public class InfofragRlvAdapter extends HelperRecyclerViewAdapter<InfoBean> {
    public InfofragRlvAdapter(List<InfoBean> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    /**
     * Always inflates item_rlv_info; the varargs layout ids are dropped.
     */
    public InfofragRlvAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_info);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, InfoBean item) {
        viewHolder.setText(R.id.info_title_tv, getData(position).Title);
        viewHolder.setText(R.id.info_date_tv, getData(position).Date);
        viewHolder.setText(R.id.info_readnum_tv, getData(position).readNum);

        ImageView mImageView = viewHolder.getView(R.id.info_iv);
        String url = getData(position).imgUrl;
        if (StringUtil.isNotEmpty(url)) {
            // This uses the four-argument loader overload, passing R.mipmap.fab_ic as an extra
            // image resource next to the URL. With an empty URL no load starts.
            LoadImageUtils.glideLoadCornerAllImage(mContext, url, R.mipmap.fab_ic, mImageView);
        }

    }
}
