/*
 * Fills the first list on the home page with pictures only. Each item is a string holding an
 * integer, which is parsed and handed to the int overload of the image loader.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 首页中第一个recycleView的适配器
 */

public class IndexFirstAdapter extends HelperRecyclerViewAdapter<String> {
    public IndexFirstAdapter(List<String> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    /**
     * Always inflates item_rlv_index_first; the varargs layout ids are ignored.
     */
    public IndexFirstAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_index_first);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
        ImageView mImageView = viewHolder.getView(R.id.img_iv);
        String url = getData(position);
        if (StringUtil.isNotEmpty(url)) {
            // A string that is not a decimal integer throws NumberFormatException here and aborts
            // the bind. Strings that StringUtil reports empty are skipped before parsing.
            LoadImageUtils.glideLoadImage(mContext, Integer.parseInt(url), mImageView);
        }
    }
}
