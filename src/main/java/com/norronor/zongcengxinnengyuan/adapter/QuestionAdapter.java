/*
 * Binds QuestionBean rows into item_rlv_question, showing the date, the question text and a status
 * label whose colour depends on the status text.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.QuestionBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;

public class QuestionAdapter extends HelperRecyclerViewAdapter {

    public QuestionAdapter(List list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public QuestionAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_rlv_question);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, Object item) {
        QuestionBean bean = (QuestionBean) getData(position);
        holder.setText(R.id.date_tv, bean.Date);
        holder.setText(R.id.name_tv, bean.Detail);
        TextView status_tv = holder.getView(R.id.status_tv);
        // A switch on a null String throws NullPointerException, so the null case is handled
        // apart: it shows a grey error label instead of the status.
        if (bean.Status != null) {
            // Three known statuses get their own colour: grey #666666, green #00B150 and orange
            // #FF6E03 for the first, second and third case.
            switch (bean.Status) {
                case "已回答":
                    status_tv.setTextColor(Color.parseColor("#666666"));
                    break;
                case "待回答":
                    status_tv.setTextColor(Color.parseColor("#00B150"));
                    break;
                case "审核中":
                    status_tv.setTextColor(Color.parseColor("#FF6E03"));
                    break;
                // Any other status is shown as it is, in the row's plain grey.
                default:
                    status_tv.setTextColor(Color.parseColor("#666666"));
                    break;
            }
            // The status text itself is shown as given for every non-null value, known or not.
            status_tv.setText(bean.Status);
        } else {
            status_tv.setTextColor(Color.parseColor("#666666"));
            status_tv.setText("数据错误！");
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
