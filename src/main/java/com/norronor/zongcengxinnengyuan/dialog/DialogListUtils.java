package com.norronor.zongcengxinnengyuan.dialog;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderCheckOkActivity;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.dialog.BaseDialog;
import main.java.com.yunmo.commonlib.dialog.CommonDialog;
import main.java.com.yunmo.commonlib.dialog.ViewConvertListener;
import main.java.com.yunmo.commonlib.dialog.ViewHolder;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * The app's dialogs.
 */
public class DialogListUtils {

    /**
     * The quantity of a product (at least 1); 确定 adds it to the user's cart on the server
     * (addToCart) or opens the order confirmation with it.
     */
    public static void showOrderCheckOk(final AppCompatActivity activity, final OrderBean orderBean, final boolean addToCart) {
        final String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_order_check_ok)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final TextView numTv = holder.getView(R.id.order_num_tv);
                        ((TextView) holder.getView(R.id.name_tv)).setText(orderBean.orderName);
                        numTv.setText(String.valueOf(orderBean.orderNum));
                        holder.setOnClickListener(R.id.add_num_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderBean.orderNum++;
                                numTv.setText(String.valueOf(orderBean.orderNum));
                            }
                        });
                        holder.setOnClickListener(R.id.reduce_num_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (orderBean.orderNum > 1) {
                                    orderBean.orderNum--;
                                    numTv.setText(String.valueOf(orderBean.orderNum));
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.submit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (addToCart) {
                                    addToCart(activity, userId, orderBean);
                                } else {
                                    List<OrderBean> orderBeanList = new ArrayList<>();
                                    orderBeanList.add(orderBean);
                                    Intent intent = new Intent(activity, OrderCheckOkActivity.class);
                                    intent.putExtra("orderBeanList", (Serializable) orderBeanList);
                                    intent.putExtra("cartShopping", false);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setMargin(0)
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }

    private static void addToCart(final AppCompatActivity activity, String userId, OrderBean orderBean) {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/addShoppingCart.do")
                .tag(activity)
                .params("userId", userId)
                .params("prodId", orderBean.goodsId)
                .params("orderCount", orderBean.orderNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replace("null", "0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                ToastUtils.showShort("已加入订单！");
                            } else {
                                Toast.makeText(activity, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("连接失败！");
                    }
                });
    }
}
