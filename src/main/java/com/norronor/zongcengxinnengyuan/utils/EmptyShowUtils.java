/*
 * Fills an empty-state placeholder with an image and a message, chosen by an integer type code.
 * Callers pass one of the constants below. showContent sets both views for a known code and
 * changes neither view for any other value.
 */
package com.norronor.zongcengxinnengyuan.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;

public class EmptyShowUtils {


    /**
     * These are the type codes accepted by showContent; each one selects one drawable and one
     * message.
     */
    public static final int orderType = 0;
    public static final int questionAndAnswerType = 1;
    public static final int newsType = 2;
    public static final int teamType = 3;
    public static final int courseType = 4;
    public static final int searchtype = 5;

    public static void showContent(Activity context, ImageView emptyIv, TextView emptyTv,int type) {
        switch (type){
            case orderType:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_order_ic));
                emptyTv.setText("暂无订单");
                break;
            case questionAndAnswerType:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_question_ic));
                emptyTv.setText("暂无问答");
                break;
            case newsType:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_news_ic));
                emptyTv.setText("暂无消息");
                break;
            case teamType:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_team_ic));
                emptyTv.setText("暂无团队");
                break;
            case courseType:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_course_ic));
                emptyTv.setText("暂无课程");
                break;
            // Search results reuse the order drawable but have their own message.
            case searchtype:
                emptyIv.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_order_ic));
                emptyTv.setText("没有找到相关内容");
                break;
        }
    }


}
