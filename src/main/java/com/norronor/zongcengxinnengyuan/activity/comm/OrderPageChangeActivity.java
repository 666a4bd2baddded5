/*
 * Hosts one order-list fragment in the m_fl frame, chosen by the "orderTagStr" intent extra: 待下单
 * (awaiting order), 审核中 (under review) or 已通过 (approved). onCreate sets the layout, binds the
 * frame, calls setTabMode and then initData. initData sets the toolbar title to the tag and
 * commits a switch to the matching fragment. An empty, missing or unrecognised tag puts no
 * fragment into the frame.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.fragment.OrderPassFragment;
import com.norronor.zongcengxinnengyuan.fragment.OrderRunFragment;
import com.norronor.zongcengxinnengyuan.fragment.OrderWaitFragment;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.widget.FragmentPageChangeUtils;

public class OrderPageChangeActivity extends BaseActivity {
    @BindView(R.id.m_fl)
    FrameLayout mFl;

    /**
     * Passed to switchFragment as the current fragment. It starts as a blank Fragment instance.
     */
    private Fragment mFragment = new Fragment();
    private OrderWaitFragment orderWaitFragment;//待下单
    private OrderRunFragment orderRunFragment;//审核中
    private OrderPassFragment orderPassFragment;//已通过

    /**
     * Holds the tag read in initData; the switch below matches only the three exact strings.
     */
    private String orderTagStr = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_page_change);
        ButterKnife.bind(this);
        setTabMode(true);
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("订单");
    }

    @Override
    public void initData() {
        super.initData();

        // getStringExtra returns null when the extra is absent. TextUtils.isEmpty covers both null
        // and "", so the string switch never gets null, which would throw a NullPointerException.
        orderTagStr = getIntent().getStringExtra("orderTagStr");
        if(!TextUtils.isEmpty(orderTagStr)){
            switch (orderTagStr){
                case "待下单":
                    baseToolbar.setTitle("待下单");
                    // Each fragment is created only when first needed and is reused if initData
                    // runs again on the same instance.
                    if (orderWaitFragment == null) {
                        orderWaitFragment = new OrderWaitFragment();
                    }
                    // The transaction returned by switchFragment is committed at once; the frame
                    // does not change until commit runs.
                    FragmentPageChangeUtils.switchFragment(OrderPageChangeActivity.this, mFragment, R.id.m_fl, orderWaitFragment).commit();
                    break;
                case "审核中":
                    baseToolbar.setTitle("审核中");
                    if (orderRunFragment == null) {
                        orderRunFragment = new OrderRunFragment();
                    }
                    FragmentPageChangeUtils.switchFragment(OrderPageChangeActivity.this, mFragment, R.id.m_fl,  orderRunFragment).commit();
                    break;
                case "已通过":
                    baseToolbar.setTitle("已通过");
                    if (orderPassFragment == null) {
                        orderPassFragment = new OrderPassFragment();
                    }
                    FragmentPageChangeUtils.switchFragment(OrderPageChangeActivity.this, mFragment, R.id.m_fl,  orderPassFragment).commit();
                    break;
            }
        }

    }
}
