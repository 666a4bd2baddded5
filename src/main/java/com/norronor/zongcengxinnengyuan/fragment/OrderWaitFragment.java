/*
 * Drives a cart-like screen: it loads pages of the user's orders with the status in orderType into
 * an OrderWaitAdapter, lets the user pick orders singly or all at once, and sends the picked
 * orders to OrderCheckOkActivity. onCreateView binds the views, then initView wires the list and
 * the pull-to-refresh layout. onResume always reloads from page 1 and drops any selection.
 * getDataByNet posts the request and useNetData fills the adapter. The header icon, isAllChoose
 * and the adapter's selection list are kept in step by onViewClicked and by the adapter calling
 * AllChooseListener.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsDetailActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderCheckOkActivity;
import com.norronor.zongcengxinnengyuan.adapter.OrderWaitAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.norronor.zongcengxinnengyuan.bean.OrderBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseLazyLoadFragment;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWaitFragment extends BaseLazyLoadFragment implements OrderWaitAdapter.setAllChooseListener
{
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views below
     * are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id._m_srl)
    SmartRefreshLayout MSrl; //下拉加载
    @BindView(R.id.m_rlv_wait_order)
    RecyclerView mRlvWaitOrder; //列表
    @BindView(R.id.choose_all_ic)
    ImageView chooseAllIc;
    @BindView(R.id.choose_all_ll)
    LinearLayout chooseAllLl;
    @BindView(R.id.sunmit_btn)
    TextView sunmitBtn;

    private OrderWaitAdapter waitAdapter;

    /**
     * Status posted with every request; it selects which orders fill this list.
     */
    private String orderType = "购物车";
    private List<OrderBean> orderBeanList;
    /**
     * These empty-state views are looked up by id rather than bound. They are shown whenever a
     * load yields no rows, fails or is rejected.
     */
    public RelativeLayout emptyRootRl;
    public TextView emptyTv;
    public ImageView emptyIv;


    @Override
    public int setViewResLayoutId() {
        return R.layout.frag_wait_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initView, which uses MSrl, mRlvWaitOrder and chooseAllIc.
        unbinder = ButterKnife.bind(this, view);
        //空状态处理
        emptyTv = (TextView) findView(view, R.id.empty_tv);
        emptyIv = (ImageView) findView(view, R.id.empty_iv);
        emptyRootRl = (RelativeLayout) findView(view, R.id.empty_root_rl);

        initView();

        //初始化空的内容显示
        initEmptyContent();
        return view;
    }

    protected void initEmptyContent() {
        // The same empty-state content call as the other order screens, made once when the view is
        // created.
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv,0);
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        refreshLoadMore();
        // The header starts in the unselected look, matching isAllChoose's initial false.
        chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page as a refresh. It then resets the
        // header and clears the leftover selection, so orders picked before leaving are not
        // carried back.
        pageNo = 1;
        isLoadMore = false;
        getDataByNet();
        chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
        isAllChoose = false;
        if (null != waitAdapter && waitAdapter.getOrderBeanSelectList().size() > 0) {
            waitAdapter.getOrderBeanSelectList().clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests tagged with this fragment are cancelled before unbinding, so their
        // callbacks do not run against released views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.choose_all_ll, R.id.sunmit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_all_ll:
                // Ignored while the list is empty, so the header state never changes with nothing
                // to select.
                if (null != waitAdapter && waitAdapter.getItemCount() > 0) {

                    // Emptying the selection first stops select-all from duplicating hand-picked
                    // items: with 2 of 5 already picked, a tap leaves 5 entries in the list, not
                    // 7.
                    waitAdapter.getOrderBeanSelectList().clear();

                    // isAllChoose decides the direction. When it is true, every item's isChoose is
                    // cleared and the selection stays empty. Otherwise every item is marked and
                    // added to the selection.
                    if (isAllChoose) {
                        chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
                        waitAdapter.setAllChoose(false);
                        for (int i = 0; i < waitAdapter.getList().size(); i++) {
                            ((OrderBean) waitAdapter.getList().get(i)).isChoose = false;
                        }
                    } else {
                        chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_yes_ic));
                        waitAdapter.setAllChoose(false);
                        for (int i = 0; i < waitAdapter.getList().size(); i++) {
                            ((OrderBean) waitAdapter.getList().get(i)).isChoose = true;
                            waitAdapter.getOrderBeanSelectList().add((OrderBean) waitAdapter.getList().get(i));
                        }
                    }
                    // The flag flips only after the loop, and notifyDataSetChanged then redraws
                    // every row with its new isChoose.
                    isAllChoose = !isAllChoose;
                    waitAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.sunmit_btn:
                // Submitting needs at least one picked order; otherwise only a toast is shown.
                if (null != waitAdapter && waitAdapter.getOrderBeanSelectList().size() > 0){

                    L.d("选择订单数量:" + waitAdapter.getOrderBeanSelectList().size());
                    Intent intent = new Intent(mContext, OrderCheckOkActivity.class);
                    // The cast requires the adapter's selection list to be Serializable, since it
                    // travels to OrderCheckOkActivity as an extra.
                    intent.putExtra("orderBeanList", (Serializable) waitAdapter.getOrderBeanSelectList());
                    intent.putExtra("cartShopping",true);
                    mContext.startActivity(intent);
                    // The selection is cleared only after startActivity has taken the intent. The
                    // header then returns to unselected, so this screen holds no stale picks.
                    waitAdapter.getOrderBeanSelectList().clear();

                    chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
                    isAllChoose = false;
                }else {
                    ToastUtils.showShort("未选中订单或发生错误！");
                }
                break;
        }

    }

    private void initRecyclerView() {
        if (null == waitAdapter) {
            waitAdapter = new OrderWaitAdapter(mContext);
        }
        // Registers this fragment so the adapter can report through AllChooseListener when
        // single-item picks change the all-selected state.
        waitAdapter.setAllChooseListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlvWaitOrder.setLayoutManager(linearLayoutManager);

        // A thin 2-unit divider in the shared line color separates rows.
        mRlvWaitOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(mContext.getResources().getColor(R.color.colorComm_line)).size(2).build());

        mRlvWaitOrder.setAdapter(waitAdapter);

        // Tapping a row opens the goods detail for that order's goodsId, not an order page.
        waitAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onItemClick(View view, OrderBean orderBean, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", orderBean.goodsId);
                mContext.startActivity(intent);
            }
        });
    }

    private void refreshLoadMore() {
        //设置整个页面是否支持上拉下拉
        MSrl.setEnableOverScrollBounce(false);
        //设置是否启用下拉刷新功能
        MSrl.setEnableRefresh(true);
        //设置是否启用上拉加载更多功能
        MSrl.setEnableLoadMore(true);
        //添加下拉刷新上拉加载更多的回调
        MSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                MSrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        isLoadMore = false;
                        getDataByNet();
                        MSrl.finishRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                MSrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no next page, pageNo stays put and no request is sent, but
                        // finishLoadMore still runs so the footer closes. After a 10-row first
                        // page, pageNo goes from 1 to 2 and isLoadMore becomes true.
                        if (isHavNextPage) {
                            pageNo = pageNo + 1;
                            isLoadMore = true;
                            getDataByNet();
                        }
                        MSrl.finishLoadMore();
                    }
                }, 500);
            }
        });

    }

    private void getDataByNet() {
        String userId = PreferenceUtils.getString("USERID");
        // An empty id or "0" means not logged in: only a toast appears and paging state is left as
        // it is.
        if (StringUtil.isNotEmpty(userId) && !userId.equals("0")) {
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectPageOrderByStatus.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("pageNo", pageNo)
                    .params("status", orderType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Null values become 0 before parsing, so "stock": null reads as
                                // "stock":0; "nullable" is not touched because of the word
                                // boundary.
                                String info = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(info, true);
                                JSONObject jsonObject = new JSONObject(info);
                                if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                    useNetData(jsonObject);
                                } else {
                                    // A rejected load-more steps pageNo back, for example from 3
                                    // to 2, so the next pull asks for the same page again.
                                    if (isLoadMore) pageNo = pageNo - 1;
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
                            // The same step-back on a network failure keeps pageNo equal to the
                            // last page actually loaded.
                            if (isLoadMore) pageNo = pageNo - 1;
                            promptDialog.showError("连接失败！");
                        }
                    });
        } else {
            ToastUtils.showShort("你还未登录！");
        }
    }

    private void useNetData(JSONObject jsonObject) {
        // A missing or null lst leaves rows, paging flags and the empty view unchanged.
        if (jsonObject.has("lst") && !jsonObject.isNull("lst")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("lst");
                if (jsonArray.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);
                    // The buffer is reused and cleared, so it holds only this page when passed to
                    // the adapter.
                    if (null == orderBeanList) {
                        orderBeanList = new ArrayList<>();
                    } else {
                        orderBeanList.clear();
                    }

                    // Ten or more rows count as a full page and allow another load-more; 6 rows
                    // set isHavNextPage false, and the next pull sends no request.
                    if (jsonArray.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obe1 = jsonArray.getJSONObject(i);
                        // Each entry must hold "order" and "product" objects, or parsing stops in
                        // the catch block. The product's image, name and detail are copied onto
                        // the order for display.
                        OrderBean orderBean = new OrderBean(obe1.getJSONObject("order").toString());
                        GoodsBean goodsBean = new GoodsBean(obe1.getJSONObject("product").toString());
                        orderBean.orderImgUrl = goodsBean.goodsImgUrl;
                        orderBean.orderName = goodsBean.goodsName;
                        orderBean.orderdetail = goodsBean.goodsdetail;
                        orderBeanList.add(orderBean);
                    }

                    if (null != waitAdapter && orderBeanList.size() > 0) {
                        // Load-more appends the page, or fills the adapter if it is still empty; a
                        // first load or refresh replaces every row.
                        if (isLoadMore) {
                            if (waitAdapter.getItemCount() > 0) {
                                waitAdapter.addItemsToLast(orderBeanList);
                            } else {
                                waitAdapter.setListAll(orderBeanList);
                            }
                        } else {
                            waitAdapter.setListAll(orderBeanList);
                        }
                    }
                } else {
                    // An empty first page or refresh calls removeToIndex with the last current
                    // index and shows the empty view. An empty load-more page leaves the list
                    // alone.
                    if (!isLoadMore) {
                        if (null != waitAdapter && waitAdapter.getItemCount() > 0) {
                            waitAdapter.removeToIndex(waitAdapter.getItemCount() - 1);
                        }
                        emptyRootRl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Outside load-more, a parse error gets the same removeToIndex call as an empty
                // page, and the empty view is shown in every case.
                if (!isLoadMore) {
                    if (null != waitAdapter && waitAdapter.getItemCount() > 0) {
                        waitAdapter.removeToIndex(waitAdapter.getItemCount() - 1);
                    }
                }
                emptyRootRl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors the header icon: true only while the header shows the all-selected image, and
     * onViewClicked toggles by it.
     */
    private boolean isAllChoose = false;

    @Override
    public void AllChooseListener(Boolean isAll) {
        // The adapter calls this when single picks change the all-selected state. The icon and
        // isAllChoose follow isAll, and setAllChoose sends the value back so the adapter and the
        // header agree.
        if (!isAll) {
            chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_no_ic));
        } else {
            chooseAllIc.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.choose_yes_ic));
        }
        isAllChoose = isAll;
        waitAdapter.setAllChoose(isAll);
    }
}
