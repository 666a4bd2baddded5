/*
 * Lists the logged-in user's orders with the status held in orderType, one page per request, on
 * top of the adapter, paging fields and empty view inherited from UserCommFragment. getNetData
 * checks the stored user id and posts it with pageNo and the status. A successful reply is handed
 * to useNetData, which builds OrderBeans from the order and product objects of each lst entry.
 * useNetData then decides, from isLoadMore, whether to replace or extend the adapter's rows and
 * whether more pages may follow.
 */
package com.norronor.zongcengxinnengyuan.fragment;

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

public class OrderRunFragment extends UserCommFragment
{

    /**
     * Built once by createAdapter; useNetData fills this same object, so createAdapter must keep
     * returning it.
     */
    private OrderRunAdapter orderRunAdapter;

    /**
     * The status filter posted with each request; changing it changes which orders appear here.
     */
    private String orderType = "审核中";
    /**
     * Holds just the latest page's orders; it is emptied before each parse so rows from earlier
     * pages are never added twice.
     */
    private List<OrderBean> orderBeanList;

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        // Reusing the first adapter means repeated calls from the base class never detach
        // useNetData from the visible list.
        if (null == orderRunAdapter)
        {
            orderRunAdapter = new OrderRunAdapter(mContext);
        }
        return orderRunAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv,0);
    }

    @Override
    public RecyclerView.ItemDecoration setRlvDecoration() {
        // The transparent color makes the 20-unit divider act as empty space between items.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.parseColor("#00000000")).size(20)
                .build();
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        // No request is made for an empty user id or the value "0"; the user only sees a
        // not-logged-in toast.
        if (StringUtil.isNotEmpty(userId) && !userId.equals("0")){
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectPageOrderByStatus.do")
                    .tag(this)
                    .params("userId",userId)
                    .params("pageNo", pageNo)
                    .params("status",orderType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Turns any null value into 0 before parsing; for example "count":
                                // null becomes "count":0, while a key such as "nullable" is left
                                // as it is because of the word boundary.
                                String info = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(info,true);
                                JSONObject jsonObject = new JSONObject(info);
                                // When bizSucc is absent or false, the empty view is shown and
                                // errMsg is toasted; a missing errMsg throws and is only logged.
                                if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                    useNetData(jsonObject);
                                } else {
                                    emptyRootRl.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a network error only the dialog appears; rows already shown stay
                            // on screen.
                            promptDialog.showError("连接失败！");
                        }
                    });
        }else {
            ToastUtils.showShort("你还未登录！");
        }
    }

    private void useNetData(JSONObject jsonObject) {
        // No change at all when lst is missing or null.
        if (jsonObject.has("lst") && !jsonObject.isNull("lst")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("lst");
                if (jsonArray.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);
                    if (null == orderBeanList) {
                        orderBeanList = new ArrayList<>();
                    } else {
                        orderBeanList.clear();
                    }

                    // A page of at least 10 rows marks a possible next page; for instance 3 rows
                    // set isHavNextPage false.
                    if (jsonArray.length() >= 10){
                        isHavNextPage = true;
                    }else {
                        isHavNextPage = false;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obe1 = jsonArray.getJSONObject(i);
                        // Both "order" and "product" are required per entry; if either is missing,
                        // parsing stops and the catch block runs. The product's image, name and
                        // detail overwrite the matching order fields.
                        OrderBean orderBean = new OrderBean(obe1.getJSONObject("order").toString());
                        GoodsBean goodsBean = new GoodsBean(obe1.getJSONObject("product").toString());
                        orderBean.orderImgUrl = goodsBean.goodsImgUrl;
                        orderBean.orderName = goodsBean.goodsName;
                        orderBean.orderdetail = goodsBean.goodsdetail;
                        orderBeanList.add(orderBean);
                    }

                    if (null != orderRunAdapter && orderBeanList.size() > 0) {
                        // Load-more appends to existing rows, or fills an empty adapter; a first
                        // load or refresh replaces every row.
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
                    // An empty load-more page is ignored, so the user keeps the rows already
                    // loaded.
                    if (!isLoadMore) {
                        emptyRootRl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // After a parse error outside load-more, removeToIndex gets the last current
                // index, and the empty view is shown in either case.
                if (!isLoadMore) {
                    if (null != orderRunAdapter && orderRunAdapter.getItemCount() > 0) {
                        orderRunAdapter.removeToIndex(orderRunAdapter.getItemCount() - 1);
                    }
                }
                emptyRootRl.setVisibility(View.VISIBLE);
            }
        }
    }

}
