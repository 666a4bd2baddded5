/*
 * Lists assigned work orders, each with name, detail, picture and an editable quantity. The plus
 * icon, the minus icon and a dialog opened by tapping the number all write orderNum on the item in
 * the adapter's data. Each then calls notifyItemChanged, so the row rebinds and shows the new
 * value. The minus icon and the dialog only ever store values of 1 or more, while plus has no
 * upper limit. Every click handler uses the position captured at bind time.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.dialog.BaseDialog;
import main.java.com.yunmo.commonlib.dialog.CommonDialog;
import main.java.com.yunmo.commonlib.dialog.ViewConvertListener;
import main.java.com.yunmo.commonlib.dialog.ViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

/**
 * 工单界面已指定的工单列表适配器
 */

public class OrderCheckOkAdapter extends HelperRecyclerViewAdapter {
    public OrderCheckOkAdapter(List data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    public OrderCheckOkAdapter(Context mContext, int... mLayoutId) {
        super(mContext, R.layout.item_rlv_order_check_ok);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, Object item) {

        // Items come from a raw-typed list, so a non-OrderBean entry throws ClassCastException
        // here.
        final OrderBean bean = (OrderBean) getData(position);

        viewHolder.setText(R.id.name_tv, bean.orderName);
        viewHolder.setText(R.id.detail_tv, bean.orderdetail);

        final TextView order_num_tv = viewHolder.getView(R.id.order_num_tv);
        // The count is shown as decimal text. Later changes read it back from the bean, not from
        // this view.
        order_num_tv.setText(String.valueOf(bean.orderNum));
        ImageView imgIv = viewHolder.getView(R.id.img_iv);
        ImageView addNumIv = viewHolder.getView(R.id.add_num_iv);
        ImageView reduceNumIv = viewHolder.getView(R.id.reduce_num_iv);

        if (StringUtil.isNotEmpty(bean.orderImgUrl)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, bean.orderImgUrl, imgIv);
        }

        addNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new text is set straight away, then the item is updated and the row rebound.
                // The increment starts from the bean seen at bind time, so 3 becomes 4.
                order_num_tv.setText(String.valueOf(bean.orderNum + 1));
                ((OrderBean) getData(position)).orderNum = bean.orderNum + 1;
                notifyItemChanged(position);
            }
        });

        order_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an AppCompatActivity, because the dialog is shown through its
                // support fragment manager. The field opens filled with the current count.
                editOrderNumDialog((AppCompatActivity) mContext, String.valueOf(bean.orderNum), position);
            }
        });

        reduceNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only from 2 or more, so this button never takes the count below 1. At
                // 1 a tap does nothing.
                if (((OrderBean) getData(position)).orderNum > 1) {
                    ((OrderBean) getData(position)).orderNum = bean.orderNum - 1;
                    notifyItemChanged(position);
                }
            }
        });
    }

    //弹出窗口,设置工单数量
    private void editOrderNumDialog(final AppCompatActivity mActivity, final String nowOrderNum, final int position) {
        // Builds the quantity dialog from dialog_edit_order_num. convertView wires the input field
        // and both buttons, and show() adds the dialog through the activity's support fragment
        // manager.
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_edit_order_num)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final EditText orderNumEt = holder.getView(R.id.result_et);
                        orderNumEt.setText(nowOrderNum);

                        // Focuses the field and puts the cursor after the filled-in number. For
                        // "12" the cursor lands at index 2, so typing or backspace edits from the
                        // end.
                        orderNumEt.requestFocus();
                        orderNumEt.setSelection(orderNumEt.getText().length());
                        holder.setOnClickListener(R.id.submit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the input is checked, so invalid input
                                // just closes it with the count unchanged.
                                dialog.dismiss();

                                int resultNum;
                                try {
                                    // trim strips surrounding spaces, so " 5 " parses as 5. Digits
                                    // beyond the int range also fail to parse.
                                    resultNum = Integer.parseInt(orderNumEt.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    // 输入为空或不是数字时不修改数量
                                    return;
                                }
                                // Zero and negative entries are ignored, which keeps orderNum at 1
                                // or more. Entering 0 leaves the old count on screen.
                                if (resultNum >= 1) {
                                    ((OrderBean) getData(position)).orderNum = resultNum;
                                    notifyItemChanged(position);
                                }

                            }
                        });

                        // Cancel only closes the dialog and never touches the item.
                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(60)
                .setDimAmout(0.4f)
                .setShowBottom(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
