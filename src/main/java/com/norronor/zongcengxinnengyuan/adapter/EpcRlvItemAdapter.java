/*
 * Binds car-series entries from the EPC query screen into list rows. Each row shows a name and,
 * when an image URL is present, that image cropped to a circle at 100 by 100.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * epc查询界面获取的车系适配器
 */

public class EpcRlvItemAdapter extends HelperRecyclerViewAdapter<CarContactBean> {
    public EpcRlvItemAdapter(List<CarContactBean> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    /**
     * This constructor always inflates item_rlv_epc_query; the layout ids passed in are not
     * forwarded.
     */
    public EpcRlvItemAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_epc_query);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, CarContactBean item) {
        viewHolder.setText(R.id.car_name_tv, getData(position).name);
        ImageView mImageView = viewHolder.getView(R.id.car_img_iv);

        // TextUtils.isEmpty treats both null and "" as empty, so rows without an image URL skip
        // loading and leave the image view untouched.
        if (!TextUtils.isEmpty(getData(position).imgUrl)) {
            LoadImageUtils.glideCircleImage(mContext, getData(position).imgUrl, 100, 100, mImageView);
        }
    }

}
