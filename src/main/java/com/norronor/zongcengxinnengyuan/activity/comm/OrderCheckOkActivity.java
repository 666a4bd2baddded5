/*
 * Confirms an order before it is submitted. The product list comes in the intent and is shown by
 * OrderCheckOkAdapter. The delivery address starts as the first address from the server and can be
 * replaced by one picked in the address manager. Submitting needs both a stored user id and an
 * address; it turns each row into a JSON goods entry and posts it. On bizSucc it moves on to
 * SubmitAfterActivity and finishes; otherwise it shows errMsg.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetAddressManagerActivity;
import com.norronor.zongcengxinnengyuan.adapter.OrderCheckOkAdapter;
import com.norronor.zongcengxinnengyuan.bean.AddressOfMeBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 确认订单: the products (extra "orderBeanList", from the cart when "cartShopping") with their
 * quantities and the delivery address (the default one, or one picked from the address manager);
 * submitting sends the order for review.
 */
public class OrderCheckOkActivity extends BaseActivity {
    /**
     * Lets onActivityResult tell the address-manager result apart from any other.
     */
    private static final int REQUEST_ADDRESS = 1001;
    @BindView(R.id.position_iv)
    ImageView positionIv;
    @BindView(R.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R.id.order_user_name_phone_tv)
    TextView orderUserNamePhoneTv;
    @BindView(R.id.select_address_ll)
    RelativeLayout selectAddressLl;
    @BindView(R.id.m_rlv)
    RecyclerView mRlv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.submit_ll)
    LinearLayout submitLl;

    private Activity mContext;
    private OrderCheckOkAdapter orderCheckOkAdapter;
    /**
     * When true, each row's orderId is sent with the goods; when false, orderId is sent as an
     * empty string.
     */
    private boolean cartShopping;
    /**
     * Null until the default address arrives or one is picked; submit is refused while it is null.
     */
    private AddressOfMeBean addressOfMeBean;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_check_ok);
        ButterKnife.bind(this);
        mContext = this;
        cartShopping = getIntent().getBooleanExtra("cartShopping", false);
        orderCheckOkAdapter = new OrderCheckOkAdapter(mContext);
        mRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.colorComm_line)).size(2).build());
        mRlv.setAdapter(orderCheckOkAdapter);
        // Unchecked cast of the serialized extra; the rows shown and later submitted are exactly
        // these beans.
        List<OrderBean> orderBeanList = (List<OrderBean>) getIntent().getSerializableExtra("orderBeanList");
        orderCheckOkAdapter.setListAll(orderBeanList);
        // Asynchronous, so the user can pick an address before the reply; onSuccess keeps a picked
        // address because it only fills addressOfMeBean while it is still null.
        getDefaultAddressByNet();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("确认订单");
    }

    @OnClick({R.id.select_address_ll, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_address_ll:
                startActivityForResult(new Intent(mContext, UserSetAddressManagerActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.submit_btn:
                if (addressOfMeBean == null) {
                    ToastUtils.showShort("请选择收货地址！");
                } else {
                    submitOrderByNet();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or returning without data, leaves the current address in place.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            showAddress((AddressOfMeBean) data.getSerializableExtra("addressOfMeBean"));
        }
    }

    private void showAddress(AddressOfMeBean bean) {
        addressOfMeBean = bean;
        // The text views are only updated for a non-null bean, but the field is assigned even when
        // the bean is null.
        if (bean != null) {
            orderUserNamePhoneTv.setText(bean.Name + " " + bean.PhoneNum);
            orderAddressTv.setText(bean.addressDetail);
        }
    }

    private void getDefaultAddressByNet() {
        String userId = PreferenceUtils.getString("USERID");
        // Empty and "0" both count as not logged in, the same rule MainActivity uses.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserAddress.do")
                .tag(this)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Rewrites every JSON null value to 0 before parsing; for example
                            // {"Name": null} becomes {"Name":0}. The \b means a word such as
                            // "nullable" is not touched.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray lst = jsonObject.optJSONArray("lst");
                            // Only the first address in "lst" is used, and only if none is set
                            // yet; an empty or missing list leaves the address unset.
                            if (addressOfMeBean == null && lst != null && lst.length() > 0) {
                                showAddress(new AddressOfMeBean(lst.getJSONObject(0).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void submitOrderByNet() {
        String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        JSONArray goods = new JSONArray();
        try {
            // getList() yields plain Objects, so each one must be an OrderBean or this cast fails.
            for (Object item : orderCheckOkAdapter.getList()) {
                OrderBean bean = (OrderBean) item;
                goods.put(new JSONObject()
                        .put("orderId", cartShopping ? bean.orderId : "")
                        .put("prodId", bean.goodsId)
                        .put("orderCount", bean.orderNum));
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, and the request still goes out with only the entries
            // built so far.
            e.printStackTrace();
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/submitOrder.do")
                .tag(this)
                .params("userId", userId)
                .params("addressId", addressOfMeBean.addressId)
                .params("goods", goods.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        promptDialog.showLoading("正在提交...");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so the loading dialog closes whatever the
                        // reply says.
                        promptDialog.dismissImmediately();
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing "bizSucc" counts as failure. If "errMsg" is also missing,
                            // getString throws, and the catch below only prints the stack trace.
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                startActivity(new Intent(mContext, SubmitAfterActivity.class));
                                // Finishing removes the confirmation page, so Back from
                                // SubmitAfterActivity does not return to an already-submitted
                                // order.
                                finish();
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Replaces the loading dialog with an error state; the address and rows
                        // stay as they were, so the user can submit again.
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
