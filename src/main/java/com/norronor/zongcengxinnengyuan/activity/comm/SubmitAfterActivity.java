/*
 * Shows the result screen opened after a question is submitted. Its only behaviour is closing
 * itself when the OK button is tapped. onCreate fills none of the result views.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.base.BaseActivity;

/**
 * 描述：提交之后界面
 */
public class SubmitAfterActivity extends BaseActivity {

    @BindView(R.id.result_iv)
    ImageView resultIv;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.result_hint_tv)
    TextView resultHintTv;
    @BindView(R.id.ok_btn)
    Button okBtn;

    private Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_submit_after);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
    }

    @OnClick({R.id.ok_btn})
    public void onViewClicked() {
        // Finishing returns to the screen below; the question form already finished itself when it
        // opened this one.
        mContext.finish();
    }
}
