/*
 * Shows the app's dialogs through CommonDialog and runs the requests their buttons start. The VIN
 * dialog hands the corrected text to queryVin, whose answer decides between the parts result
 * screen and the empty screen. The order dialog changes the quantity on the caller's OrderBean,
 * then either posts it to the cart through addToCart or opens order confirmation. The bottom
 * dialogs share one look through showAtBottom, while the VIN dialog is centred and cannot be
 * closed by tapping outside. Every request is tagged with the activity, and each answer is read as
 * JSON with a bizSucc flag and an errMsg.
 */
package com.norronor.zongcengxinnengyuan.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderCheckOkActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.SweepEmptyActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CarSerialNumQueryResultActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserVisiteCodeActivity;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
     * A scanned VIN for the user to confirm or correct; 查询 looks the vehicle up and opens its
     * parts, or the empty result when nothing fits.
     */
    public static void showVinCodeResultDialog(final AppCompatActivity activity, final String vin) {
        // A centred dialog with a margin of 40 and a 0.4 dim. With setOutCancel(false), only its
        // two buttons close it, unlike the dialogs built by showAtBottom.
        CommonDialog.newInstance()
                .setLayoutId(R.layout.dialog_vin_result)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        final EditText vinEt = holder.getView(R.id.vin_et);
                        // Prefills the given VIN so the user can correct it in place.
                        vinEt.setText(vin);
                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.submit_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Whitespace is trimmed and letters are upper-cased, so " lsv12ab
                                // " is queried as "LSV12AB". An all-space entry counts as empty
                                // and keeps the dialog open.
                                String text = vinEt.getText().toString().trim().toUpperCase();
                                if (StringUtil.isEmpty(text)) {
                                    ToastUtils.showShort("车架号不能为空！");
                                    return;
                                }
                                // The dialog is closed before the request starts; the result
                                // arrives later and opens a new screen from the activity.
                                dialog.dismiss();
                                queryVin(activity, text);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(40)
                .setDimAmout(0.4f)
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Posts a request for the first page of goods that fit the entry, then routes the user by the
     * answer: an error toast, the result screen with the JSON, or the empty screen.
     */
    private static void queryVin(final AppCompatActivity activity, final String vin) {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLstByVin.do")
                .tag(activity)
                .params("pageNo", 1)
                .params(vin.length() < 17 ? "vehicleTypeId" : "vin", vin)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Every JSON null value is turned into 0 before parsing, so {"a":
                            // null} reads as {"a":0}. Fields that were null then hold 0 rather
                            // than JSONObject.NULL.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or false bizSucc counts as failure. If errMsg is also
                            // missing, getString throws, and the catch below only prints the
                            // trace.
                            if (!jsonObject.has("bizSucc") || !jsonObject.getBoolean("bizSucc")) {
                                Toast.makeText(activity, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            } else if (jsonObject.has("vehicleType") && !jsonObject.isNull("vehicleType")) {
                                Intent intent = new Intent(activity, CarSerialNumQueryResultActivity.class);
                                intent.putExtra("infoStr", json);
                                intent.putExtra("searchName", vin);
                                activity.startActivity(intent);
                            } else {
                                activity.startActivity(new Intent(activity, SweepEmptyActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the callback's own error handling first, then tells the user the
                        // request failed.
                        super.onError(response);
                        ToastUtils.showShort("连接失败！");
                    }
                });
    }

    /**
     * The quantity of a product (at least 1); 确定 adds it to the user's cart on the server
     * (addToCart) or opens the order confirmation with it.
     */
    public static void showOrderCheckOk(final AppCompatActivity activity, final OrderBean orderBean, final boolean addToCart) {
        // The user id is read from preferences each time. An empty id or "0" means no one is
        // logged in, and then no dialog is shown.
        final String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        showAtBottom(activity, R.layout.dialog_order_check_ok, new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                final TextView numTv = holder.getView(R.id.order_num_tv);
                ((TextView) holder.getView(R.id.name_tv)).setText(orderBean.orderName);
                numTv.setText(String.valueOf(orderBean.orderNum));
                holder.setOnClickListener(R.id.add_num_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count lives on the caller's OrderBean, so changes stay on that
                        // object even when the dialog is cancelled.
                        orderBean.orderNum++;
                        numTv.setText(String.valueOf(orderBean.orderNum));
                    }
                });
                holder.setOnClickListener(R.id.reduce_num_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1: at 1 the minus button does nothing.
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
                        // Confirm passes the count as it stands now, for example 3 after two taps
                        // on plus from 1.
                        dialog.dismiss();
                        if (addToCart) {
                            addToCart(activity, userId, orderBean);
                        } else {
                            // OrderCheckOkActivity takes a list, so the single product is wrapped
                            // in one. The ArrayList goes as a Serializable extra, which needs its
                            // OrderBean items to be serializable too.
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
        });
    }

    /**
     * Posts the user, the product id and the chosen count to the cart endpoint and reports the
     * answer in a toast; nothing else is updated here.
     */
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
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            // Success needs bizSucc to be present and true; otherwise errMsg is
                            // shown.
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

    /** A dealer's phone number; 呼叫 opens the dialer with it. */
    public static void showContactDialog(final AppCompatActivity activity, final String phone) {
        // An empty number gets a toast and no dialog, so the dialer is never opened with a bare
        // "tel:".
        if (StringUtil.isEmpty(phone)) {
            ToastUtils.showShort("没有联系电话！");
            return;
        }
        showAtBottom(activity, R.layout.dialog_contact, new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                ((TextView) holder.getView(R.id.phone_tv)).setText(phone);
                holder.setOnClickListener(R.id.call_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            // ACTION_DIAL only fills the dialer with the number and the user still
                            // places the call, so no call permission is needed.
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showShort("没有可以拨号的应用！");
                        }
                    }
                });
                holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /** Shares the invite code and the register link to the platform the user picks. */
    public static void showShareDialog(final AppCompatActivity activity, final String inviteCode, final String url) {
        // Only the link is required here; the invite code is put into the text as it is.
        if (StringUtil.isEmpty(url)) {
            ToastUtils.showShort("错误，请刷新后再试！");
            return;
        }
        showAtBottom(activity, R.layout.dialog_share, new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                // The two arrays are matched by index: the first view shares to WeChat, the second
                // to WeChat Moments and the third to QQ. Both must keep the same order and length.
                int[] ids = {R.id.share_wechat_tv, R.id.share_circle_tv, R.id.share_qq_tv};
                final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
                for (int i = 0; i < ids.length; i++) {
                    // Copying the platform into a final local gives each listener its own value,
                    // since the anonymous class cannot capture the changing loop index.
                    final SHARE_MEDIA platform = platforms[i];
                    holder.setOnClickListener(ids[i], new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            new ShareAction(activity)
                                    .setPlatform(platform)
                                    .withText("我的邀请码：" + inviteCode + "，注册链接：" + url)
                                    .setCallback(activity instanceof UserVisiteCodeActivity
                                            ? ((UserVisiteCodeActivity) activity).shareListener : null)
                                    .share();
                        }
                    });
                }
                holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /** A dialog from the layout that slides up at the foot of the screen; a tap outside closes it. */
    private static void showAtBottom(AppCompatActivity activity, int layoutId, ViewConvertListener listener) {
        // Shared by the contact, share and order dialogs: no margin, a 0.3 dim, shown at the
        // bottom with the enter/exit animation, and closable by a tap outside.
        CommonDialog.newInstance()
                .setLayoutId(layoutId)
                .setConvertListener(listener)
                .setOutCancel(true)
                .setMargin(0)
                .setDimAmout(0.3f)
                .setShowBottom(true)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }
}
