/*
 * Shows OrderBean rows in item_rlv_wait_order, where the user can tick rows, change each row's
 * count with plus and minus buttons or a typed value, and open the goods page. Every change is
 * written into the bean returned by getData(position). Each change is followed by
 * notifyItemChanged, so HelperBindData redraws the row from the bean. Ticked beans are also
 * gathered in orderBeanSelectList, and an optional setAllChooseListener is told when ticking fills
 * the list or an untick shrinks it. A caller reads the picked rows through getOrderBeanSelectList.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsDetailActivity;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.dialog.BaseDialog;
import main.java.com.yunmo.commonlib.dialog.CommonDialog;
import main.java.com.yunmo.commonlib.dialog.ViewConvertListener;
import main.java.com.yunmo.commonlib.dialog.ViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;

public class OrderWaitAdapter extends HelperRecyclerViewAdapter {

    private Boolean isAllChoose = false;
    /**
     * Beans ticked through chooseIv, in tick order; it starts empty in both constructors, and only
     * the tick handler adds or removes entries.
     */
    private List<OrderBean> orderBeanSelectList;
    /**
     * Optional; each call is guarded by a null check, so leaving it unset just skips the notice.
     */
    private setAllChooseListener allChooseListener;

    public void setAllChoose(Boolean allChoose) {
        isAllChoose = allChoose;
    }

    public Boolean getAllChoose() {
        return isAllChoose;
    }

    /**
     * This constructor always inflates item_rlv_wait_order.
     */
    public OrderWaitAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_rlv_wait_order);
        orderBeanSelectList = new ArrayList<>();
    }

    public OrderWaitAdapter(List list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
        orderBeanSelectList = new ArrayList<>();
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, Object item) {
        final OrderBean bean = (OrderBean) getData(position);

        holder.setText(R.id.name_tv, bean.orderName);
        holder.setText(R.id.detail_tv, bean.orderdetail);

        RelativeLayout rowLayout = holder.getView(R.id.order_rl);
        final TextView order_num_tv = holder.getView(R.id.order_num_tv);
        order_num_tv.setText(String.valueOf(bean.orderNum));

        ImageView imgIv = holder.getView(R.id.img_iv);
        final ImageView chooseIv = holder.getView(R.id.choose_iv);
        ImageView addNumIv = holder.getView(R.id.add_num_iv);
        ImageView reduceNumIv = holder.getView(R.id.reduce_num_iv);

        if (StringUtil.isNotEmpty(bean.orderImgUrl)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, bean.orderImgUrl, imgIv);
        }

        // The tick icon is chosen from the bean on each bind, so flipping isChoose and rebinding
        // is all it takes to swap it.
        if (bean.isChoose) {
            chooseIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_yes_ic));
        } else {
            chooseIv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
        }

        addNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is set at once; writing orderNum into the bean and calling
                // notifyItemChanged then makes the next bind, and later taps, see the new count,
                // e.g. 4 becomes 5.
                order_num_tv.setText(String.valueOf(bean.orderNum + 1));
                OrderBean orderBean = (OrderBean) getData(position);
                orderBean.orderNum = bean.orderNum + 1;
                notifyItemChanged(position);
            }
        });

        order_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be an AppCompatActivity, since the
                // dialog is shown through its support fragment manager; any other context throws
                // ClassCastException.
                editOrderNumDialog((AppCompatActivity) mContext, String.valueOf(bean.orderNum), position);
            }
        });

        reduceNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1: a count of 3 goes to 2, but a count of 1 is left as
                // it is and no rebind happens.
                if (((OrderBean) getData(position)).orderNum > 1) {
                    ((OrderBean) getData(position)).orderNum = bean.orderNum - 1;
                    notifyItemChanged(position);
                }
            }
        });

        chooseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderBean) getData(position)).isChoose = !bean.isChoose;
                notifyItemChanged(position);
                if (((OrderBean) getData(position)).isChoose) {
                    orderBeanSelectList.add(((OrderBean) getData(position)));
                    // The all-ticked notice fires when the list size reaches the item count, e.g.
                    // the third tick in a three-row list makes size 3 equal to getItemCount() 3.
                    if (orderBeanSelectList.size() == getItemCount()) {
                        if (allChooseListener != null) {
                            allChooseListener.AllChooseListener(true);
                        }
                    }
                } else {
                    // Unticking removes the bean and reports false, but only when the list is not
                    // already empty.
                    if (orderBeanSelectList.size() > 0) {
                        orderBeanSelectList.remove(((OrderBean) getData(position)));
                        if (allChooseListener != null) {
                            allChooseListener.AllChooseListener(false);
                        }
                    }
                }
            }
        });

        rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", bean.goodsId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Returns the live list, not a copy, so later ticks and unticks show up in what the caller
     * holds.
     */
    public List<OrderBean> getOrderBeanSelectList() {
        return orderBeanSelectList;
    }

    public void setAllChooseListener(setAllChooseListener allChooseListener) {
        this.allChooseListener = allChooseListener;
    }

    /**
     * Callback for the whole-list tick state: true once every row has been ticked, false after an
     * untick.
     */
    public interface setAllChooseListener {
        void AllChooseListener(Boolean isAllChoose);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 编辑订单数量
     */
    private void editOrderNumDialog(AppCompatActivity activity, String nowOrderNum, int position) {
        // Builds the count editor from dialog_edit_order_num and shows it through the activity's
        // support fragment manager; the submit handler writes the new count into the row at
        // position.
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_edit_order_num)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final EditText orderNumEt = holder.getView(R.id.result_et);
                        orderNumEt.setText(nowOrderNum);
                        orderNumEt.requestFocus();
                        orderNumEt.setSelection(orderNumEt.getText().length());// 设置光标在最后
                        // A one-element array gives the click listener a mutable slot, since a
                        // local captured by an anonymous class must be effectively final.
                        final int[] NOW_ORDER_NUM = {0};
                        holder.setOnClickListener(R.id.submit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed before the input is checked, so bad
                                // input simply closes it with the count unchanged.
                                dialog.dismiss();
                                try {
                                    // Surrounding spaces are trimmed first; text that is empty,
                                    // not a whole number or beyond int range throws
                                    // NumberFormatException and ends the handler.
                                    NOW_ORDER_NUM[0] = Integer.parseInt(orderNumEt.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only counts of 1 or more are stored: " 12" becomes 12 and
                                // rebinds the row, while "0" or "-3" parse but are dropped.
                                if (NOW_ORDER_NUM[0] >= 1) {
                                    OrderBean orderBean = (OrderBean) getData(position);
                                    orderBean.orderNum = NOW_ORDER_NUM[0];
                                    notifyItemChanged(position);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(60)
                .setDimAmout(0.4f)
                .setShowBottom(false)
                .setAnimStyle(R.style.EnterExitAnimation) //添加动画
                .show(activity.getSupportFragmentManager());

    }
}
