/*
 * Shows one product type as a two-column grid that loads on first display, with pull to refresh
 * and pull to load more. The refresh listener sets pageNo and isLoadMore, getGoodsDataByNet posts
 * them with the type, and useNetData either replaces or extends the adapter's list. pageNo,
 * isLoadMore and isHavNextPage come from the base fragment and are shared by these steps. A failed
 * load-more puts pageNo back, so the same page is asked for next time.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.adapter.GoodsAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseLazyLoadFragment;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * One tab of the product catalogue: the goods of a type (0 热门, 1 新品, 2 其它) in two columns,
 * with refresh and paging, as on the home tab.
 */
public class GoodsListFragment extends BaseLazyLoadFragment {
    /**
     * Sent as the request's type. It must be set before the lazy load runs, or the default 0 is
     * used.
     */
    private int goodsType;
    private SmartRefreshLayout goodsSrl;
    private GoodsAdapter goodsAdapter;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public int setViewResLayoutId() {
        return R.layout.frag_goods_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        goodsSrl = (SmartRefreshLayout) findView(view, R.id.goods_srl);
        RecyclerView goodsRlv = (RecyclerView) findView(view, R.id.goods_rlv);
        goodsAdapter = new GoodsAdapter(mContext);
        goodsRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The spacing of 32 goes with the two-column span given to the layout manager.
        goodsRlv.addItemDecoration(new GridSpacingItemDecoration(2, 32, false));
        goodsRlv.setAdapter(goodsAdapter);
        goodsSrl.setEnableLoadMore(true);
        goodsSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and replaces the list.
                pageNo = 1;
                isLoadMore = false;
                getGoodsDataByNet();
                // The indicator is closed as soon as the request is sent; the list updates when
                // the answer arrives.
                goodsSrl.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is asked for only when the last page was full; otherwise a toast
                // says there is no more data.
                if (isHavNextPage) {
                    // pageNo is raised before the request, for example from 2 to 3, and lowered
                    // back to 2 if that request fails.
                    pageNo++;
                    isLoadMore = true;
                    getGoodsDataByNet();
                } else {
                    ToastUtils.showShort("没有数据啦！！");
                }
                goodsSrl.finishLoadMore();
            }
        });
        return view;
    }

    @Override
    public void onLazyLoad() {
        // The first fetch uses whatever pageNo and isLoadMore hold at that point, before any
        // refresh.
        getGoodsDataByNet();
    }

    private void getGoodsDataByNet() {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLst.do")
                .tag(this)
                .params("pageNo", pageNo)
                .params("type", String.valueOf(goodsType))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                useNetData(jsonObject.getJSONArray("lst"));
                            } else {
                                // A rejected page is undone only for load-more, so a retry asks
                                // for the same page; a refresh stays at page 1.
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
                        // The same rollback applies when the connection fails.
                        if (isLoadMore) pageNo--;
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    private void useNetData(JSONArray jsonArray) throws JSONException {
        // Pages hold up to 10 goods: 10 rows keeps load-more on, and 6 rows turns it off.
        isHavNextPage = jsonArray.length() >= 10;
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            goodsBeanList.add(new GoodsBean(jsonArray.getJSONObject(i).toString()));
        }
        // Load-more adds the new goods below the current items; otherwise the list is replaced,
        // even by an empty page.
        if (isLoadMore) {
            goodsAdapter.addItemsToLast(goodsBeanList);
        } else {
            goodsAdapter.setListAll(goodsBeanList);
        }
    }
}
