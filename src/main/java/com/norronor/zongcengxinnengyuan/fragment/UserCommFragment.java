/*
 * Shared base for the user's list screens. onCreateView lets the base class inflate
 * frag_user_comm, finds the refresh layout, list and empty views, and then sets up the list and
 * the empty content. Paging state (pageNo, isLoadMore, isHavNextPage) lives in the base fragment
 * and is shared with the subclass. The refresh and load-more listener sets this state before
 * calling getNetData; the subclass reads isLoadMore to decide between appending and replacing, and
 * sets isHavNextPage from the page it gets back.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronor.zongcengxinnengyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseLazyLoadFragment;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;

/**
 * A list of the user's records with pull-to-refresh, paging and an empty view. Subclasses give
 * the adapter and load a page in {@link #getNetData()}; the first page loads when the fragment
 * first shows.
 */
public abstract class UserCommFragment extends BaseLazyLoadFragment {
    public ImageView emptyIv;
    public TextView emptyTv;
    public RelativeLayout emptyRootRl;
    protected SmartRefreshLayout mSrl;
    protected RecyclerView mRlv;

    /**
     * Called once from initView; whatever adapter it returns is the one the list shows.
     */
    protected abstract HelperRecyclerViewAdapter createAdapter();

    /**
     * Must read pageNo and isLoadMore as they stand. It runs on the first lazy load, on
     * pull-to-refresh and on load-more.
     */
    protected abstract void getNetData();

    @Override
    public int setViewResLayoutId() {
        return R.layout.frag_user_comm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mSrl = (SmartRefreshLayout) findView(view, R.id.comm_srl);
        mRlv = (RecyclerView) findView(view, R.id.comm_rlv);
        emptyIv = (ImageView) findView(view, R.id.empty_iv);
        emptyTv = (TextView) findView(view, R.id.empty_tv);
        emptyRootRl = (RelativeLayout) findView(view, R.id.empty_root_rl);
        // initView needs the fields found above. initEmptyContent runs after it, so subclasses can
        // already fill emptyIv and emptyTv.
        initView();
        initEmptyContent();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        mRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration decoration = setRlvDecoration();
        if (decoration != null) {
            mRlv.addItemDecoration(decoration);
        }
        mRlv.setAdapter(createAdapter());
        mSrl.setEnableRefresh(true);
        mSrl.setEnableLoadMore(true);
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and marks the result as a replacement for the whole
                // list.
                pageNo = 1;
                isLoadMore = false;
                getNetData();
                // The refresh indicator is closed as soon as the request is started, not when the
                // data arrives; the list fills in later.
                mSrl.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If the last page was short, nothing is fetched and pageNo stays as it is. The
                // indicator is still closed below. With a next page, pageNo goes for example from
                // 2 to 3.
                if (isHavNextPage) {
                    pageNo++;
                    isLoadMore = true;
                    getNetData();
                }
                mSrl.finishLoadMore();
            }
        });
    }

    /**
     * Hook for a subclass to set the empty view's image and text; the default does nothing.
     */
    protected void initEmptyContent() {
    }

    /**
     * The default is a 2-pixel divider in colorComm_line. An override that returns null adds no
     * decoration.
     */
    public RecyclerView.ItemDecoration setRlvDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .color(mContext.getResources().getColor(R.color.colorComm_line)).size(2).build();
    }

    @Override
    public void onLazyLoad() {
        getNetData();
    }
}
