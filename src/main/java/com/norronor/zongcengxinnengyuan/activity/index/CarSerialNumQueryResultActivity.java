/*
 * Shows the result of a vehicle query: a header with the vehicle type description and specs, and a
 * two-column grid of goods below it. The first result comes in the launching intent as a JSON
 * string and goes through useNetData. Pull-to-refresh and load-more then re-query the server by
 * page through getNetData, which passes each successful response to the same useNetData. The page
 * number, load-more flag and next-page flag are inherited state shared by the refresh listener,
 * the request callbacks and useNetData. The vehicle description shown in the header is also sent
 * to the feedback screen from the draggable button.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.FeedBackProductActivity;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsDetailActivity;
import com.norronor.zongcengxinnengyuan.adapter.GoodsAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.DragView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型号查询结果
 **/

public class CarSerialNumQueryResultActivity extends BaseActivity {
    /**
     * Held as the Activity so anonymous listeners can use it as the context for intents, toasts
     * and the adapter.
     */
    private Activity mContext;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.m_rlv)
    RecyclerView mRlv;
    @BindView(R.id.top_goods_rl)
    RelativeLayout topGoodsRl;
    @BindView(R.id.goods_empty_fl)
    FrameLayout goodsEmptyFl;
    @BindView(R.id.feedback_drag_btn)
    DragView feedbackDragBtn;

    /**
     * Created once in initRlv; useNetData later replaces or appends its items.
     */
    private GoodsAdapter goodsAdapter;

    /**
     * Holds only the latest page of parsed goods; useNetData clears it before each page, so the
     * adapter, not this list, holds the accumulated results.
     */
    private List<GoodsBean> goodsBeanList;

    private String searchName = null;//搜索内容
    private GoodsBean startGoodsBean = null;//第一个商品数据
    private boolean firstEnterData = true;
    /**
     * Set from the vehicle type's "describe" in showTopData and sent as the "carTypeNum" extra to
     * the feedback screen; stays empty if no vehicle type has been parsed.
     */
    private String carTypeNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_serialnum_query_result);
        // Binding must come before initView, which uses the bound RecyclerView and drag button.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // initView runs first so the adapter exists when initData parses the passed-in result.
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("查询结果");
    }

    @OnClick(R.id.top_goods_rl)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.top_goods_rl:
                // The detail screen opens only when a first goods item has been stored; otherwise
                // the click does nothing.
                if (startGoodsBean != null) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodsBean", startGoodsBean);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        initRlv();
        refreshLoadMore();
        feedbackDragBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FeedBackProductActivity.class);
                intent.putExtra("carTypeNum", carTypeNum);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The launching screen passes its already-fetched response as "infoStr"; an empty or
        // missing value leaves the list untouched until the user refreshes.
        String stringExtra = getIntent().getStringExtra("infoStr");
        // Needed for later refresh and load-more requests; if absent, getNetData only shows a
        // toast.
        searchName = getIntent().getStringExtra("searchName");
        if (!TextUtils.isEmpty(stringExtra)) {
            try {
                useNetData(new JSONObject(stringExtra));
            } catch (JSONException e) {
                // Malformed JSON is only logged, leaving the header and list empty.
                e.printStackTrace();
            }
        }
    }


    /**
     * 初始化列表
     */
    private void initRlv() {
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(mContext);
        }

        // Two columns, with GridSpacingItemDecoration given the same span count and a spacing of
        // 32.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRlv.setLayoutManager(gridLayoutManager);
        mRlv.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));

        mRlv.setAdapter(goodsAdapter);
    }

    public void refreshLoadMore() {
        baseRefresh.setEnablePureScrollMode(false);//是否启用纯滚动模式
        baseRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        baseRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both actions wait 500 ms before running, and the indicator is finished right
                // after the request starts, because OkGo's execute returns before the response
                // arrives.
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isHavNextPage) {
                            // The page number advances before the request; onError and a bizSucc
                            // failure step it back so a failed load-more can be retried on the
                            // same page.
                            pageNo++;
                            isLoadMore = true;
                            getNetData();
                        } else {
                            ToastUtils.showShort("没有数据啦！！");
                        }
                        baseRefresh.finishLoadMore();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts from page 1 and clears isLoadMore so useNetData
                        // replaces the list and redraws the header.
                        pageNo = 1;
                        isLoadMore = false;
                        getNetData();
                        baseRefresh.finishRefresh();
                    }
                }, 500);
            }
        });
    }

    /**
     * 获取数据
     */
    protected void getNetData() {
        if (searchName != null) {
            // A query shorter than 17 characters is sent as "vehicleTypeId", one of 17 or more as
            // "vin"; for example, a 17-character query goes out as vin.
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLstByVin.do")
                    .tag(this)
                    .params("pageNo", pageNo)
                    .params(searchName.length() < 17 ? "vehicleTypeId" : "vin", searchName)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            promptDialog.dismiss();
                            try {
                                // Every JSON null value in the body becomes 0 before parsing;
                                // text inside string values stays as it is.
                                String resultStr = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(resultStr, true);
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // Only a present and true "bizSucc" counts as success; otherwise
                                // "errMsg" is shown, and a missing errMsg throws JSONException,
                                // which is only logged.
                                if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                    useNetData(jsonObject);
                                } else {
                                    if (isLoadMore) pageNo--;
                                    Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (isLoadMore) pageNo--;
                            promptDialog.showError("连接失败！");
                        }
                    });
        } else {
            ToastUtils.showShort("搜索字符为空！");
        }
    }

    /**
     * 使用数据
     */
    private void useNetData(JSONObject jsonObject) {
        // The header is rewritten only on the first load or a refresh, never for later pages.
        if (!isLoadMore) {
            showTopData(jsonObject);
        }

        // If "lst" is missing or null, the list, the empty view and the load-more setting stay as
        // they were.
        if (jsonObject.has("lst")&&!jsonObject.isNull("lst")) {
            try {
                JSONArray goodArray = jsonObject.getJSONArray("lst");
                if (goodArray.length() > 0) {
                    baseRefresh.setEnableLoadMore(true);
                    mRlv.setVisibility(View.VISIBLE);
                    goodsEmptyFl.setVisibility(View.GONE);
                    if (goodsBeanList == null) {
                        goodsBeanList = new ArrayList<>();
                    } else {
                        goodsBeanList.clear();
                    }

                    // A page of 10 or more items means another page may follow; for example, 7
                    // items sets isHavNextPage false, so the next pull-up only shows the "no data"
                    // toast.
                    if (goodArray.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }

                    for (int i = 0; i < goodArray.length(); i++) {
                        JSONObject goodObject = goodArray.getJSONObject(i);
                        GoodsBean goodsBean = new GoodsBean(goodObject.toString());
                        goodsBeanList.add(goodsBean);
                    }

                    if (goodsAdapter != null && goodsBeanList != null && goodsBeanList.size() > 0) {
                        // Load-more appends to the adapter's existing items; a refresh, or a
                        // load-more onto an empty adapter, replaces them all.
                        if (isLoadMore && goodsAdapter.getItemCount() > 0) {
                            goodsAdapter.addItemsToLast(goodsBeanList);
                        } else {
                            goodsAdapter.setListAll(goodsBeanList);
                        }
                    }
                } else {
                    // An empty page turns off load-more; on refresh it also swaps the grid for the
                    // empty view, while on load-more the items already shown stay.
                    baseRefresh.setEnableLoadMore(false);
                    if (!isLoadMore) {
                        mRlv.setVisibility(View.GONE);
                        goodsEmptyFl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A failure while parsing items is handled like an empty page.
                baseRefresh.setEnableLoadMore(false);
                if (!isLoadMore) {
                    mRlv.setVisibility(View.GONE);
                    goodsEmptyFl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showTopData(JSONObject jsonObject) {
        L.d("车辆信息：" + jsonObject.toString(), true);

        if (jsonObject.has("vehicleType") && !jsonObject.isNull("vehicleType")) {
            // Any exception while reading the vehicle type is swallowed, leaving the header as far
            // as it had been set.
            try {
                JSONObject vehicleTypeObject = jsonObject.getJSONObject("vehicleType");
                // optString returns an empty string for a missing key, so absent fields give empty
                // text rather than an error.
                String vehicleTypeStr = vehicleTypeObject.optString("describe");
                nameTv.setText(vehicleTypeStr);

                carTypeNum = vehicleTypeObject.optString("describe");

                String displacement = vehicleTypeObject.optString("displacement");
                String horsePower = vehicleTypeObject.optString("horsePower");
                String seats = vehicleTypeObject.optString("seats");
                // Together with typeStr2 this joins displacement, horsePower, seats, doors and
                // energyType with single spaces, e.g. "a","b","c","d","e" give "a b c d e"; a
                // missing field leaves a doubled space.
                String typeStr1 = displacement + " " + horsePower + " " + seats;

                String doors = vehicleTypeObject.optString("doors");
                String energyType = vehicleTypeObject.optString("energyType");
                String typeStr2 = " " + doors + " " + energyType;

                String allStr = String.format("%s%s", typeStr1, typeStr2);
                detailTv.setText(allStr);

            } catch (Exception e) {
            }

        }
    }
}
