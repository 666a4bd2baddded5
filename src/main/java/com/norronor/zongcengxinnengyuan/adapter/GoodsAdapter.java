/*
 * Lists goods as rows with name, version and a rounded-corner picture, and opens the goods detail
 * screen for the tapped row. Each picture URL gets a resize query appended before loading. The
 * click handler sends the row's bean to the detail screen as the "goodsBean" extra.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsDetailActivity;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

public class GoodsAdapter extends HelperRecyclerViewAdapter<GoodsBean> {


    /**
     * Query suffix appended to every goods image URL, in OSS image-processing syntax, asking the
     * image service for a copy resized to 296 pixels wide.
     */
    private final String size = "?x-oss-process=image/resize,w_296";

    /**
     * Always uses item_rlv_goods_info, whatever layout ids are passed.
     */
    public GoodsAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_goods_info);
    }

    public GoodsAdapter(List<GoodsBean> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, GoodsBean item) {
        viewHolder.setText(R.id.goods_name_tv, getData(position).goodsName);
        viewHolder.setText(R.id.goods_type_tv, getData(position).goodsVersion);

        ImageView goodsImg = viewHolder.getView(R.id.goods_iv);

        // For goodsImgUrl "a.jpg" this gives "a.jpg?x-oss-process=image/resize,w_296".
        String url = getData(position).goodsImgUrl + size;

        L.d("商品列表图片链接:" + url);
        if (StringUtil.isNotEmpty(url)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, url, goodsImg);
        }

        LinearLayout mLinearLayout = viewHolder.getView(R.id.goods_item_view);

        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time picks the item, and that item must be
                // Serializable or Parcelable to fit in the Intent extra.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsBean", getData(position));
                mContext.startActivity(intent);
            }
        });
    }
}
