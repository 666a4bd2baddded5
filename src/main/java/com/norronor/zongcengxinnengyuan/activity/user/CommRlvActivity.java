/*
 * Base for one-list screens. onCreate builds a vertical list from the subclass adapter and
 * optional divider, shows the empty view, wires the refresh layout to paging, and loads the first
 * page. Paging uses pageNo, isLoadMore and isHavNextPage from the base activity: refresh restarts
 * at page 1, and load-more advances one page only while another page exists. Each load goes
 * through getNetData().
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseActivity;

/**
 * A screen with one list of the user's records: the title from {@link #setTitle()}, refresh and
 * paging on the base refresh layout, and an empty view. Subclasses load a page in
 * {@link #getNetData()}.
 */
public abstract class CommRlvActivity extends BaseActivity {
    public ImageView emptyIv;
    public TextView emptyTv;
    public RelativeLayout emptyRootRl;
    protected RecyclerView mRlv;

    /**
     * Read once in initToolBar for the toolbar title.
     */
    protected abstract String setTitle();

    protected abstract HelperRecyclerViewAdapter createAdapter();

    /**
     * Called for the first page, on every refresh and on each load-more; it should read pageNo and
     * isLoadMore to know which page to fetch and whether to append it.
     */
    protected abstract void getNetData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comm_rlv);
        mRlv = (RecyclerView) findView(R.id.comm_rlv);
        emptyIv = (ImageView) findView(R.id.empty_iv);
        emptyTv = (TextView) findView(R.id.empty_tv);
        emptyRootRl = (RelativeLayout) findView(R.id.empty_root_rl);
        mRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration decoration = setRlvItemDecoration();
        if (decoration != null) {
            mRlv.addItemDecoration(decoration);
        }
        mRlv.setAdapter(createAdapter());
        initEmptyComtent();
        emptyRootRl.setVisibility(View.VISIBLE); // until a page of rows comes: a list that comes as null leaves it
        baseRefresh.setEnablePureScrollMode(false);
        baseRefresh.setEnableRefresh(true);
        baseRefresh.setEnableLoadMore(true);
        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging, so the next load is page 1 and is marked as a fresh list rather
                // than an append.
                pageNo = 1;
                isLoadMore = false;
                getNetData();
                // The spinner is stopped as soon as the request is started, not when its data
                // arrives.
                baseRefresh.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no next page is known, no request is made and the load-more spinner is
                // simply stopped.
                if (isHavNextPage) {
                    pageNo++;
                    isLoadMore = true;
                    getNetData();
                }
                baseRefresh.finishLoadMore();
            }
        });
        getNetData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle(setTitle());
    }

    /**
     * Hook for subclasses to fill emptyIv and emptyTv; it runs before the empty view is made
     * visible.
     */
    protected void initEmptyComtent() {
    }

    /**
     * Returning null, the default, means no divider is added.
     */
    protected RecyclerView.ItemDecoration setRlvItemDecoration() {
        return null;
    }
}
