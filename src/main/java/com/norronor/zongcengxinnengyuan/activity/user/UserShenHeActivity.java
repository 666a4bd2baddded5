/*
 * Lists orders waiting for the user's review in CommRlvActivity, which supplies paging, the list
 * and the prompt dialog. Each reply element carries an order object and a product object;
 * useNetData copies the product's picture, name and detail onto an OrderBean for display. A tap on
 * a row calls examineOrderByNet with that order. On success it marks the bean as approved and
 * redraws only that row, without reloading the page. The toolbar's 历史订单 button opens
 * OrderHistoryActivity.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.adapter.UserShenHeRlvAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 我的审核: the team's orders under review; 通过 approves one. 历史订单 lists those approved.
 */
public class UserShenHeActivity extends CommRlvActivity {
    /**
     * Created in createAdapter and used later by useNetData and examineOrderByNet, so it must
     * exist before either runs.
     */
    private UserShenHeRlvAdapter shenHeAdapter;

    @Override
    protected String setTitle() {
        baseToolbar.addRightText("历史订单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserShenHeActivity.this, OrderHistoryActivity.class));
            }
        });
        return "我的审核";
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        if (shenHeAdapter == null) {
            shenHeAdapter = new UserShenHeRlvAdapter(this);
            // A tap sends the approval request directly; this listener asks for no confirmation.
            shenHeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderBean>() {
                @Override
                public void onItemClick(View itemView, OrderBean item, int position) {
                    examineOrderByNet(item, position);
                }
            });
        }
        return shenHeAdapter;
    }

    @Override
    protected void initEmptyComtent() {
        super.initEmptyComtent();
        EmptyShowUtils.showContent(this, emptyIv, emptyTv, 0);
    }

    @Override
    protected RecyclerView.ItemDecoration setRlvItemDecoration() {
        // "#00000000" is fully transparent, so the divider is an empty 20-unit gap between cards,
        // not a visible line.
        return new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#00000000")).size(20).build();
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectExamineOrder.do")
                .tag(this)
                .params("userId", userId)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // optJSONArray returns null when lst is missing or is not an
                                // array. That null is replaced with an empty array, so the reply
                                // counts as an empty page.
                                JSONArray lst = jsonObject.optJSONArray("lst");
                                useNetData(lst == null ? new JSONArray() : lst);
                            } else {
                                Toast.makeText(UserShenHeActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    private void useNetData(JSONArray jsonArray) throws JSONException {
        // Pages are taken to hold 10 orders. With 10 or more the list may go on; with 3 the last
        // page has been reached.
        isHavNextPage = jsonArray.length() >= 10;
        List<OrderBean> orderBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            // getJSONObject throws if an element lacks "order" or "product". The whole page is
            // then dropped, and onSuccess's catch only prints the trace.
            OrderBean orderBean = new OrderBean(item.getJSONObject("order").toString());
            GoodsBean goodsBean = new GoodsBean(item.getJSONObject("product").toString());
            // The order's own fields for picture, name and detail are overwritten with the
            // product's values.
            orderBean.orderImgUrl = goodsBean.goodsImgUrl;
            orderBean.orderName = goodsBean.goodsName;
            orderBean.orderdetail = goodsBean.goodsdetail;
            orderBeanList.add(orderBean);
        }
        if (isLoadMore) {
            shenHeAdapter.addItemsToLast(orderBeanList);
        } else {
            shenHeAdapter.setListAll(orderBeanList);
            // Only a refresh updates the empty view; a load-more leaves it unchanged.
            emptyRootRl.setVisibility(orderBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * position is the row index at the time of the tap and is reused when the reply arrives, to
     * redraw that row.
     */
    private void examineOrderByNet(final OrderBean orderBean, final int position) {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/examineOrder.do")
                .tag(this)
                .params("userId", PreferenceUtils.getString("USERID"))
                .params("orderId", orderBean.orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().replaceAll(":\\s*null\\b", ":0"));
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // Only the local bean changes; the list is not refetched, so the
                                // order stays in view, now marked as approved.
                                orderBean.isShenHePass = true;
                                shenHeAdapter.notifyItemChanged(position);
                                promptDialog.showSuccess("审核通过");
                            } else {
                                Toast.makeText(UserShenHeActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
