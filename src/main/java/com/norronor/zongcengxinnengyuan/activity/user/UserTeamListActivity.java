/*
 * Shows the signed-in user's team as a paged list. onCreate binds the views, sets up the list and
 * pull-to-refresh, then requests page pageNo with the stored user id. Refresh and load-more share
 * the pageNo, isLoadMore and isHavNextPage state with the request code: a refresh resets to page 1
 * and replaces the rows, while a load-more moves to the next page and appends. useNetData parses
 * each successful reply, rebuilds that page's beans, decides whether another page may exist and
 * shows or hides the empty view. Tapping a row opens the detail screen for that member.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.adapter.UserTeamAdapter;
import com.norronor.zongcengxinnengyuan.bean.UserTeamBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：我的团队
 */
public class UserTeamListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; initRecyclerView reads it, so it is null until
     * binding has run.
     */
    @BindView(R.id.team_rlv)
    RecyclerView teamRlv;
    private UserTeamAdapter teamAdapter;
    private Activity mContext;
    /**
     * Holds only the beans of the latest page, because useNetData clears it before each fill; it
     * is never the full list on screen.
     */
    private List<UserTeamBean> teamBeanList;
    public TextView emptyTv;
    public ImageView emptyIv;
    /**
     * Root of the empty-state view, shown when a first page or refresh brings nothing or fails,
     * and hidden as soon as a page has rows.
     */
    public RelativeLayout emptyRootRl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_team);
        mContext = this;
        // Must come before initView, because initRecyclerView calls methods on teamRlv.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("我的团队");
    }

    @Override
    public void initView() {
        super.initView();
        emptyTv = (TextView) findView(R.id.empty_tv);
        emptyIv = (ImageView) findView(R.id.empty_iv);
        emptyRootRl = (RelativeLayout) findView(R.id.empty_root_rl);
        initRecyclerView();
        refreshLoadMore();
        EmptyShowUtils.showContent(UserTeamListActivity.this, emptyIv, emptyTv, 3);
    }


    @Override
    public void initData() {
        super.initData();
        getNetByData();
    }

    public void initRecyclerView() {
        if (teamAdapter == null) {
            teamAdapter = new UserTeamAdapter(mContext);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        teamRlv.setLayoutManager(layoutManager);
        teamRlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.colorComm_line))
                .size(2)
                .build());
        teamRlv.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserTeamBean>() {
            @Override
            public void onItemClick(View v, UserTeamBean itemData, int postion) {
                //去团队详情
                Intent detailIntent = new Intent(mContext, UserTeamListDetailActivity.class);
                // The detail screen reads this bean back with getSerializableExtra under the same
                // "userTeamBean" key, so both keys must stay equal.
                detailIntent.putExtra("userTeamBean", itemData);
                mContext.startActivity(detailIntent);
            }
        });
    }

    public void refreshLoadMore() {
        baseRefresh.setEnablePureScrollMode(false);
        baseRefresh.setEnableRefresh(true);
        baseRefresh.setEnableLoadMore(true);
        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both handlers act 500 ms later on the main thread, via the refresh layout's post
                // queue.
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isHavNextPage comes from the last useNetData call. For example, 10 rows
                        // on page 1 lets this move to page 2, while 7 rows stops here with a
                        // toast.
                        if (isHavNextPage) {
                            pageNo++;
                            isLoadMore = true;
                            getNetByData();
                        } else {
                            ToastUtils.showShort("没有数据啦！！");
                        }
                        // The load-more indicator closes right after the request is queued; it
                        // does not wait for the reply.
                        baseRefresh.finishLoadMore();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts at page 1 and clears isLoadMore, so useNetData
                        // replaces the adapter's rows instead of appending to them.
                        pageNo = 1;
                        isLoadMore = false;
                        getNetByData();
                        baseRefresh.finishRefresh();
                    }
                }, 500);
            }
        });
    }


    /***********************************************我的邀请*********************************************************/

    private void getNetByData() {
        // Without a stored id, or with the id "0", no request is sent and the user only sees a
        // toast.
        String userId = PreferenceUtils.getString("USERID");
        if (StringUtil.isNotEmpty(userId) && !userId.equals("0")) {
            // The request is tagged with this activity so it can be cancelled by tag. The page
            // sent is the shared pageNo after any load-more increment.
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserTeamInfo.do")
                    .tag(this)
                    .params("userId", userId)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Rewrites every JSON null value to 0 before parsing; for example
                                // {"lst": null} becomes {"lst":0}, which useNetData then meets as
                                // a non-array.
                                String backStr = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(backStr, true);
                                JSONObject backObject = new JSONObject(backStr);
                                if (backObject.has("bizSucc") && backObject.getBoolean("bizSucc")) {
                                    useNetData(backObject);
                                } else {
                                    // Undoes the increment from onLoadMore, so the next load-more
                                    // asks for the same page again (pageNo 3 goes back to 2). This
                                    // runs before getString, so it still happens if errMsg is
                                    // absent and the catch below fires.
                                    if (isLoadMore) pageNo--;
                                    emptyRootRl.setVisibility(View.VISIBLE);
                                    Toast.makeText(mContext, backObject.getString("errMsg"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Same page rollback as the business-failure branch; the empty view is
                            // left unchanged.
                            if (isLoadMore) pageNo--;
                            promptDialog.showError("连接失败！");
                        }
                    });
        } else {
            ToastUtils.showShort("你还未登录！");
        }
    }

    private void useNetData(JSONObject backObject) {
        // After the null rewrite, a null lst is no longer isNull, so it reaches getJSONArray and
        // the catch below. Only a missing lst skips everything.
        if (backObject.has("lst") && !backObject.isNull("lst")) {
            try {
                JSONArray backJsonArray = backObject.getJSONArray("lst");
                if (backJsonArray.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);
                    if (teamBeanList == null) {
                        teamBeanList = new ArrayList<>();
                    } else {
                        teamBeanList.clear();
                    }
                    // A page of 10 or more rows means more may follow. An empty page never reaches
                    // this point, so isHavNextPage keeps its earlier value in that case.
                    if (backJsonArray.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }
                    for (int i = 0; i < backJsonArray.length(); i++) {
                        JSONObject mJsonObject = backJsonArray.getJSONObject(i);
                        UserTeamBean teamBean = new UserTeamBean(mJsonObject.toString());
                        teamBeanList.add(teamBean);
                    }

                    if (teamAdapter != null && teamBeanList.size() > 0) {
                        // On load-more the page is appended, unless the adapter is still empty, in
                        // which case the page becomes the whole list. On refresh the page replaces
                        // all rows, so refreshing after three loaded pages leaves only page 1.
                        if (isLoadMore) {
                            if (teamAdapter.getItemCount() > 0) {
                                teamAdapter.addItemsToLast(teamBeanList);
                            } else {
                                teamAdapter.setListAll(teamBeanList);
                            }
                        } else {
                            teamAdapter.setListAll(teamBeanList);
                        }
                    }

                } else {
                    // An empty load-more page keeps the rows already shown; only an empty first
                    // page or refresh shows the empty view.
                    if (!isLoadMore) {
                        emptyRootRl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                // A null list arrives as 0 and is not an array: nothing to show.
                e.printStackTrace();
                if (!isLoadMore) {
                    emptyRootRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
