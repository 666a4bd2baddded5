/*
 * Binds AnswerBean rows into the same item_rlv_question layout the question list uses, so date_tv,
 * name_tv and status_tv hold the answer's date, content and status.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.AnswerBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;

public class QuestionAnswerListAdapter extends HelperRecyclerViewAdapter {


    public QuestionAnswerListAdapter(List list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public QuestionAnswerListAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_rlv_question);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Object item) {
        AnswerBean bean = (AnswerBean) getData(position);
        holder.setText(R.id.date_tv, bean.anserDate);
        holder.setText(R.id.name_tv, bean.anserContent);
        TextView status_tv = holder.getView(R.id.status_tv);
        // anserStatus is a numeric code that picks both the label text and its colour: 0 in
        // orange, 1 in grey, 2 in green.
        switch (bean.anserStatus){
            case 0:
                status_tv.setTextColor(Color.parseColor("#FF6E03"));
                status_tv.setText("审核中");
                break;
            case 1:
                status_tv.setTextColor(Color.parseColor("#666666"));
                status_tv.setText("已回答");
                break;
            case 2:
                status_tv.setTextColor(Color.parseColor("#00B150"));
                status_tv.setText("审核失败");
                break;
            // For any other code neither text nor colour is set, so the view keeps what it held
            // before this bind, which for a reused row is the previous row's status.
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
