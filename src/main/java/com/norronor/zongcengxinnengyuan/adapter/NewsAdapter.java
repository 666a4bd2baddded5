/*
 * Binds message-centre entries into rows with a date, a bracketed type label chosen from newsType,
 * and the message text. Order messages put the bracketed step from newsDeal in front of the text
 * and colour only that prefix.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.NewsBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.widget.SpannableStringTextViewUtil;

/**
 * 消息中心消息列表适配器
 */

public class NewsAdapter extends HelperRecyclerViewAdapter {

    public NewsAdapter(List data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    public NewsAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_news);
    }

    //    新闻类型：1-系统消息、2-订单信息、3-培训信息、4-典型案例、5-回答消息、6-扫码领奖

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, Object item) {
        // The raw-typed base hands back Object, so each item must be a NewsBean or this cast
        // throws.
        NewsBean bean = (NewsBean) getData(position);
        viewHolder.setText(R.id.news_date_tv, bean.newsDate);
        TextView mTextView = viewHolder.getView(R.id.news_type_tv);
        TextView detailTV = viewHolder.getView(R.id.detail_tv);
        // The detail is cleared first, so a recycled row bound to a type outside 1–6 shows no
        // leftover text from its earlier item.
        detailTV.setText("");
        switch (bean.newsType) {
            case 1:
                mTextView.setText("【系统消息】");
                detailTV.setText(bean.newsText);
                break;
            case 2:
                mTextView.setText("【订单信息】");
                // For example, newsDeal "2" and newsText "abc" give "[2]abc". The span runs from 0
                // to buzhou.length(), which is 3 here, so only "[2]" is coloured.
                String buzhou = "[" + bean.newsDeal + "]";
                SpannableStringTextViewUtil.addForeColorSpan(detailTV, buzhou + bean.newsText, 0, buzhou.length(), "#FF6E03");
                break;
            case 3:
                mTextView.setText("【培训信息】");
                detailTV.setText(bean.newsText);
                break;
            case 4:
                mTextView.setText("【典型案例】");
                detailTV.setText(bean.newsText);
                break;
            case 5:
                mTextView.setText("【回答消息】");
                detailTV.setText(bean.newsText);
                break;
            case 6:
                mTextView.setText("【扫码领奖】");
                detailTV.setText(bean.newsText);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
