/*
 * Shows one order's details from an OrderBean passed in the serializable "orderBean" intent extra.
 * onCreate sets the layout, binds the annotated views and then calls initData, which writes the
 * bean's fields into them. That order is required because initData uses the bound fields. When the
 * extra is absent, no view and no toolbar title is changed here.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 描述：订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R.id.order_user_name_phone_tv)
    TextView orderUserNamePhoneTv;
    @BindView(R.id.img_iv)
    ImageView imgIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.create_date_tv)
    TextView createDateTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.order_pass_view)
    LinearLayout orderPassView;
    
    private Activity mContext;
    /**
     * Stays null unless the launching intent carried the "orderBean" extra.
     */
    private OrderBean orderBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_details);
        mContext = this;
        // Binding must follow setContentView so the ids can be found, and must come before
        // initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("订单详情");
    }

    @Override
    public void initData() {
        super.initData();
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");

        if (orderBean != null) {
            // The order's status string is written over the toolbar title.
            baseToolbar.setTitle(orderBean.orderStatus);
            orderAddressTv.setText(orderBean.orderAddress);
            // Name and phone share one view, joined by a single space: "A" and "123" show as "A
            // 123".
            orderUserNamePhoneTv.setText(orderBean.orderUserName + " " + orderBean.orderUserPhone);
            nameTv.setText(orderBean.orderName);
            detailTv.setText(orderBean.orderdetail);
            orderNumTv.setText(String.valueOf(orderBean.orderNum));
            // The date and the order id are shown after the fixed labels "创建时间：" (created at) and
            // "订单编号：" (order number).
            createDateTv.setText("创建时间：" + orderBean.orderDate);
            orderNoTv.setText("订单编号：" + orderBean.orderId);
            // An empty image URL leaves the image view as the layout defines it; otherwise the
            // image is loaded with rounded corners.
            if (StringUtil.isNotEmpty(orderBean.orderImgUrl)) {
                LoadImageUtils.glideLoadCornerAllImage(mContext, orderBean.orderImgUrl, imgIv);
            }
        }
    }
}
