/*
 * Shows the screen for a query that found nothing, with a draggable button that opens
 * FeedBackProductActivity. onCreate sets the layout, binds the button and attaches its click
 * handler. The initToolBar override adds a back button, a title and a one-unit divider.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.widget.DragView;

public class SweepEmptyActivity extends BaseActivity {
    @BindView(R.id.feedback_drag_btn)
    DragView feedbackDragBtn;
    private Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sweep_empty);
        // Binding has to come after setContentView because the lookup runs against that layout;
        // feedbackDragBtn is null until this call.
        ButterKnife.bind(this);

        mContext=this;

        feedbackDragBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FeedBackProductActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();

        baseToolbar.setTitle("查询结果");
        baseToolbar.setBottomDivider(getResources().getColor(R.color.colorUserSetDivider), 1);
    }
}
