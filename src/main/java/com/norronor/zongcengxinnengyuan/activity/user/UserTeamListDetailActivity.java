/*
 * Shows one team member's agent record. The bean passed in the intent under "userTeamBean"
 * supplies teamId, which is posted to the agent-detail request. showAgentData then fills the name,
 * the address and two images from the reply's zcAgentMerchantDO object and keeps the parsed
 * AgentBean for the click handlers, which open the map screen or a contact dialog. Pull-to-refresh
 * repeats the same request, load-more is turned off, and requests tagged with the activity are
 * cancelled in onDestroy.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.norronor.zongcengxinnengyuan.adapter.UserTeamAdapter;
import com.norronor.zongcengxinnengyuan.bean.AgentBean;
import com.norronor.zongcengxinnengyuan.bean.UserTeamBean;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;
import com.norronor.zongcengxinnengyuan.map.MapGuideActivity;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：团队成员的信息详情
 */
public class UserTeamListDetailActivity extends BaseActivity {
    @BindView(R.id.team_back_iv)
    ImageView teamBackIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.addrsss_rl)
    RelativeLayout addrsssRl;
    @BindView(R.id.contact_rl)
    RelativeLayout contactRl;
    @BindView(R.id.img_door_one_iv)
    ImageView imgDoorOneIv;
    @BindView(R.id.img_door_two_iv)
    ImageView imgDoorTwoIv;
    @BindView(R.id.m_rlv)
    RecyclerView mRlv;
    @BindView(R.id.address_tv)
    TextView addressTv;


    private Activity mContext;
    private UserTeamBean teamBean = null;
    /**
     * Stays null until a successful detail reply is parsed; the click handlers read it at click
     * time.
     */
    private AgentBean agentBean = null;

    private UserTeamAdapter teamAdapter;
    private List<UserTeamBean> teamBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenActionbar();
        mContext = this;
        setContentView(R.layout.act_team_list_detail);
        // Binding comes before initData, because the request that initData sends writes its reply
        // into nameTv and the other bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with this activity, so no reply is applied to a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.team_back_iv, R.id.addrsss_rl, R.id.contact_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.team_back_iv:
                mContext.finish();
                break;
            case R.id.addrsss_rl:
                Intent intent = new Intent(mContext, MapGuideActivity.class);
                // Passes agentBean as it stands at click time, which is still null if the detail
                // reply has not arrived.
                intent.putExtra("agentBean", agentBean);
                startActivity(intent);
                break;
            case R.id.contact_rl:
                showContactDialog();
                break;
        }
    }

    private void showContactDialog() {
        // Tapping contact before the reply has been parsed does nothing.
        if (agentBean != null) {
            DialogListUtils.showContactDialog((AppCompatActivity) mContext, agentBean.agentContactCell);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        refreshLoadMore();

    }

    @Override
    public void initData() {
        super.initData();
        // Without this extra, teamBean stays null and no request is ever sent, not even on
        // refresh, since getAgentDataByNet checks it again.
        teamBean = (UserTeamBean) getIntent().getSerializableExtra("userTeamBean");
        if (teamBean != null) {
            getAgentDataByNet();
        }
    }

    public void initRecyclerView() {
        if (teamAdapter == null) {
            teamAdapter = new UserTeamAdapter(mContext);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRlv.setLayoutManager(layoutManager);
        mRlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.colorComm_line))
                .size(2)
                .build());
        mRlv.setAdapter(teamAdapter);
        // Same row handling as the list screen: a tap opens another instance of this activity for
        // the tapped bean.
        teamAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserTeamBean>() {
            @Override
            public void onItemClick(View v, UserTeamBean itemData, int postion) {
                //去团队详情
                Intent detailIntent = new Intent(mContext, UserTeamListDetailActivity.class);
                detailIntent.putExtra("userTeamBean", itemData);
                mContext.startActivity(detailIntent);
            }
        });
    }

    public void refreshLoadMore() {
        baseRefresh.setEnablePureScrollMode(false);
        baseRefresh.setEnableRefresh(true);
        // Only pull-to-refresh is active here; the load-more gesture is switched off.
        baseRefresh.setEnableLoadMore(false);
        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isHavNextPage) {
                            pageNo++;
                            isLoadMore = true;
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
                        // Resets the shared paging state, then sends the same agent request again;
                        // finishRefresh closes the indicator without waiting for the reply.
                        pageNo = 1;
                        isLoadMore = false;
                        getAgentDataByNet();
                        baseRefresh.finishRefresh();
                    }
                }, 500);
            }
        });
    }


    /***********************************************代理商详情*********************************************************/

    private void getAgentDataByNet() {
        if (teamBean != null) {
            OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectAgentDetail.do")
                    .tag(this)
                    .params("userId", teamBean.teamId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Same null-to-0 rewrite as on the list screen, so fields that
                                // were null arrive as 0.
                                String backStr = response.body().replaceAll(":\\s*null\\b", ":0");
                                L.d(backStr, true);
                                JSONObject backObject = new JSONObject(backStr);
                                // A failed reply only shows errMsg. If errMsg is missing,
                                // getString throws, the catch below handles it and the screen
                                // stays unchanged.
                                if (backObject.has("bizSucc") && backObject.getBoolean("bizSucc")) {
                                    showAgentData(backObject);
                                } else {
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
                            promptDialog.showError("连接失败！");
                        }
                    });
        }
    }

    private void showAgentData(JSONObject backObject) {
        try {
            // A reply without this object leaves agentBean and the views as they were.
            if (backObject.has("zcAgentMerchantDO") && !backObject.isNull("zcAgentMerchantDO")) {
                JSONObject agentObject = backObject.getJSONObject("zcAgentMerchantDO");
                agentBean = new AgentBean(agentObject.toString());
                nameTv.setText(agentBean.agentName);
                // A null address arrives as 0 after the rewrite, so "0" is shown as an empty line.
                addressTv.setText("0".equals(agentBean.agentAddressDetail) ? "" : agentBean.agentAddressDetail);
                //门头照片
                if (!TextUtils.isEmpty(agentBean.agentDoorImgOneUrl)) {
                    LoadImageUtils.glideLoadCornerAllImage(mContext,
                            agentBean.agentDoorImgOneUrl, imgDoorOneIv);
                }
                if (!TextUtils.isEmpty(agentBean.agentDoorImgTwoUrl)) {
                    LoadImageUtils.glideLoadCornerAllImage(mContext,
                            agentBean.agentDoorImgTwoUrl, imgDoorTwoIv);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
