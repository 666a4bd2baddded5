/*
 * Shows the signed-in user's past orders as a paged list on top of CommRlvActivity, which supplies
 * the inherited page state (pageNo, isLoadMore, isHavNextPage), the empty view, the dialog and the
 * list hooks overridden here. getNetData posts the user id and page number. A successful reply
 * goes to useNetData, which merges each entry's "order" and "product" objects into one OrderBean
 * and feeds the single OrderRunAdapter. A first-page load replaces the adapter contents, while a
 * load-more appends to them.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.adapter.OrderRunAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryActivity extends CommRlvActivity {

    private Activity mContext;
    /**
     * Created lazily by createAdapter and reused afterwards, so the list always binds to one
     * adapter instance.
     */
    private OrderRunAdapter orderRunAdapter;

    /**
     * Holds only the page just parsed, because useNetData clears it before each page; the adapter,
     * not this list, accumulates pages.
     */
    private List<OrderBean> orderBeanList;

    @Override
    protected String setTitle() {
        // mContext is assigned here and setRlvItemDecoration passes it to the divider builder, so
        // this method must have run before that one.
        mContext = OrderHistoryActivity.this;
        return "历史订单";
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        if (orderRunAdapter == null) {
            orderRunAdapter = new OrderRunAdapter(this);
        }
        return orderRunAdapter;
    }

    @Override
    protected void initEmptyComtent() {
        super.initEmptyComtent();

        EmptyShowUtils.showContent(this, emptyIv, emptyTv, 0);
    }

    @Override
    protected RecyclerView.ItemDecoration setRlvItemDecoration() {
        // A fully transparent color with size 20 draws nothing visible and only leaves a 20-unit
        // gap between order cards.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.parseColor("#00000000")).size(20).build();
        return itemDecoration;
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        // An empty id and "0" both count as not signed in, and no request is sent for either.
        if (StringUtil.isNotEmpty(userId) && !userId.equals("0")) {



            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectHistoryExamineOrder.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Every JSON null after a colon becomes 0 before parsing, so
                                // "lst": null turns into "lst":0; getJSONArray then throws on 0,
                                // and control reaches useNetData's catch instead of its isNull
                                // check.
                                String jsonStr = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(jsonStr, true);
                                JSONObject jsonBean = new JSONObject(jsonStr);

                                if (jsonBean.has("bizSucc") && jsonBean.getBoolean("bizSucc")) {

                                    useNetData(jsonBean);

                                } else {
                                    // A reply without a true bizSucc shows the empty view and the
                                    // server's errMsg; if errMsg is absent, getString throws and
                                    // the catch below runs.
                                    emptyRootRl.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, jsonBean.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("后台数据错误！");
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            promptDialog.showError("连接失败！");
                        }
                    });

        } else {
            ToastUtils.showShort("你还未登录！");
        }
    }

    private void useNetData(JSONObject jsonBean) {
        // A missing or null "lst" leaves both the list and the empty view as they were.
        if (jsonBean.has("lst") && !jsonBean.isNull("lst")) {
            try {
                JSONArray jsonArray = jsonBean.getJSONArray("lst");

                if (jsonArray.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);

                    if (orderBeanList == null) {
                        orderBeanList = new ArrayList<>();
                    } else {
                        orderBeanList.clear();
                    }

                    // A page of 10 or more entries is taken to mean another page may follow: 10
                    // entries set isHavNextPage true, 7 set it false.
                    if (jsonArray.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {


                        // Each entry must carry both an "order" and a "product" object; if either
                        // is missing, the whole page stops here.
                        OrderBean orderBean = new OrderBean(jsonArray.getJSONObject(i).getJSONObject("order").toString());

                        GoodsBean goodsBean = new GoodsBean(jsonArray.getJSONObject(i).getJSONObject("product").toString());


                        // The product's image, name and detail are copied onto the order, so the
                        // adapter can draw a card from OrderBean alone.
                        orderBean.orderImgUrl = goodsBean.goodsImgUrl;
                        orderBean.orderName = goodsBean.goodsName;
                        orderBean.orderdetail = goodsBean.goodsdetail;


                        orderBeanList.add(orderBean);
                    }

                    if (orderRunAdapter != null && orderBeanList.size() > 0) {
                        // A load-more appends unless the adapter is still empty, in which case the
                        // page is set as if it were the first.
                        if (isLoadMore) {
                            if (orderRunAdapter.getItemCount() > 0) {
                                orderRunAdapter.addItemsToLast(orderBeanList);
                            } else {
                                orderRunAdapter.setListAll(orderBeanList);
                            }
                        } else {
                            orderRunAdapter.setListAll(orderBeanList);
                        }
                    }
                } else {

                    // An empty page during load-more keeps the items already shown; only an empty
                    // first page shows the empty view.
                    if (!isLoadMore) {
                        emptyRootRl.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure during a first-page load, the adapter's last item is removed
                // if the adapter holds any.
                if (!isLoadMore && orderRunAdapter != null && orderRunAdapter.getItemCount() > 0) {
                    orderRunAdapter.removeToIndex(orderRunAdapter.getItemCount() - 1);
                }
            }
        }
    }
}
