/*
 * Binds QuestionBean rows into item_rlv_question_answer as answer entries: the date, and the
 * Detail text behind a two-character answer prefix drawn in green.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.QuestionBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.widget.SpannableStringTextViewUtil;

public class QuestionAnswerAdapter extends HelperRecyclerViewAdapter {


    public QuestionAnswerAdapter(List list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public QuestionAnswerAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_rlv_question_answer);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Object item) {
        QuestionBean bean = (QuestionBean) getData(position);
        holder.setText(R.id.date_tv, bean.Date);
        TextView detail_tv = holder.getView(R.id.detail_tv);
        // The prefix must stay two characters long, because the colour span below is fixed to
        // indexes 0 to 2.
        detail_tv.setText("答：" + bean.Detail);
        // The span covers the characters at 0 and 1, exactly the prefix, so Detail keeps the
        // view's own colour.
        SpannableStringTextViewUtil.updateForeColorSpan(detail_tv, 0, 2, "#00B150");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
