/*
 * Shows the home page's top tool entries, each as a label and an icon. The imgUrl field holds an
 * integer in text form, not a web address, and is parsed before it is handed to the image loader.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.IndexToolBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 首页顶部工具的适配器
 */

public class IndexToolAdapter extends HelperRecyclerViewAdapter<IndexToolBean> {
    public IndexToolAdapter(List<IndexToolBean> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    /**
     * Always inflates item_rlv_index_tool; the layout ids passed in are not used.
     */
    public IndexToolAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_index_tool);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, IndexToolBean item) {
        viewHolder.setText(R.id.tool_tv, getData(position).Name);
        ImageView mImageView = viewHolder.getView(R.id.tool_iv);
        String url = getData(position).imgUrl;
        if (StringUtil.isNotEmpty(url)) {
            // imgUrl must hold a decimal integer such as "123". Non-numeric text throws
            // NumberFormatException, and empty text skips the icon, so the view keeps what it
            // showed before.
            LoadImageUtils.glideLoadImage(mContext, Integer.parseInt(url), mImageView);
        }
    }


}
