/*
 * Builds the user center screen: two fixed menus of icon-and-label rows, and a header that shows
 * the signed-in user's avatar, name and level. onCreateView binds the views, then initView creates
 * the adapters and the pull-to-refresh, and only after that does initData fill the menu lists,
 * because the lists are handed to the adapters only when the adapters exist. The header is fetched
 * from the server when the page becomes visible, on resume while it is visible, and on
 * pull-to-refresh. A successful reply is cached in preferences under USERINFO and drawn by
 * initUserInfo. Requests are tagged with the fragment so onDestroyView can cancel them before the
 * views are unbound.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.OrderPageChangeActivity;
import com.norronor.zongcengxinnengyuan.activity.user.SetActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserCourseTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserOrderTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserQuestionTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserSetActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserShenHeActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserTeamListActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserVisiteCodeActivity;
import com.norronor.zongcengxinnengyuan.adapter.UserCenterRlvAdapter;
import com.norronor.zongcengxinnengyuan.adapter.UserOrderRlvAdapter;
import com.norronor.zongcengxinnengyuan.bean.UserRlvBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseFragment;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.user_order_hint_tv)
    TextView userOrderHintTv;
    @BindView(R.id.user_see_all_tv)
    TextView userSeeAllTv;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.rlv_two)
    RecyclerView rlvTwo;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.set_name_tv)
    TextView setNameTv;
    @BindView(R.id.set_go_iv)
    ImageView setGoIv;
    @BindView(R.id.user_set_rl)
    RelativeLayout userSetRl;
    @BindView(R.id.user_srl)
    SmartRefreshLayout userSrl;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * every view field above, so those fields are usable only between those two calls.
     */
    Unbinder unbinder;

    private List<UserRlvBean> rlvOrderBeanList;
    private UserOrderRlvAdapter userOrderRlvAdapter;
    /**
     * orderIcon and orderStr are parallel arrays: entry i of each becomes menu row i, and the
     * click switch in initOrderRlv relies on that order, so reordering one means reordering the
     * other and the switch.
     */
    private int[] orderIcon = new int[]{R.mipmap.order_wait_ic, R.mipmap.order_run_ic, R.mipmap.order_pass_ic};
    private String[] orderStr = new String[]{"待下单", "审核中", "已通过"};

    private UserCenterRlvAdapter centerRlvAdapter;
    /**
     * centerIcon and centerStr are parallel in the same way, and position i in the click switch of
     * initTwoRlv opens the screen for label i, so all three must change together.
     */
    private int[] centerIcon = new int[]{R.mipmap.user_course_ic, R.mipmap.user_wenda_ic, R.mipmap.user_shenhe_ic,
            R.mipmap.user_team_ic, R.mipmap.user_visitcode_ic};
    private String[] centerStr = new String[]{"我的课程", "我的问答", "我的审核", "我的团队", "我的邀请码"};
    private List<UserRlvBean> rlvCenterBeanList;

    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before initView and initData, which read rlvOrder, rlvTwo and userSrl;
        // without it those fields are null and the calls fail.
        unbinder = ButterKnife.bind(this, view);
        // initView runs before initData so both adapters already exist when initData hands them
        // the lists; in the other order the null checks in initData would skip the update and the
        // menus would stay empty.
        initView();
        initData();
        initEvent();

        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        initOrderRlv();
        initTwoRlv();
        refreshLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when this page is the visible one; setUserVisibleHint covers the case where
        // the page becomes visible without resuming.
        if (getUserVisibleHint()) getUserInfoByNet();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfoByNet();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is reused and cleared rather than replaced, so calling initData again rebuilds
        // the same entries instead of appending duplicates.
        if (rlvOrderBeanList == null) {
            rlvOrderBeanList = new ArrayList<>();
        } else {
            rlvOrderBeanList.clear();
        }
        int index = 0;
        // The bound is the shorter of the two arrays, so a length mismatch drops the extra entries
        // instead of indexing past the end; with 3 icons and 3 labels it makes beans with ids "0"
        // to "2", each holding its icon resource id as a string.
        for (index = 0; index < (orderIcon.length <= orderStr.length ? orderIcon.length : orderStr.length); index++) {
            UserRlvBean userRlvBean = new UserRlvBean(String.valueOf(index),
                    String.valueOf(orderIcon[index]),
                    orderStr[index]);
            rlvOrderBeanList.add(userRlvBean);
        }
        // Skipped while the adapter is still null, which is why initView has to run first.
        if (rlvOrderBeanList.size() > 0 && userOrderRlvAdapter != null) {
            userOrderRlvAdapter.setListAll(rlvOrderBeanList);
        }
        if (rlvCenterBeanList == null) {
            rlvCenterBeanList = new ArrayList<>();
        } else {
            rlvCenterBeanList.clear();
        }
        index = 0;
        // Same shorter-array rule: 5 icons and 5 labels give beans with ids "0" to "4".
        for (index = 0; index < (centerIcon.length <= centerStr.length ? centerIcon.length : centerStr.length); index++) {
            UserRlvBean userRlvBean = new UserRlvBean(String.valueOf(index),
                    String.valueOf(centerIcon[index]),
                    centerStr[index]);
            rlvCenterBeanList.add(userRlvBean);
        }
        if (rlvCenterBeanList.size() > 0 && centerRlvAdapter != null) {
            centerRlvAdapter.setListAll(rlvCenterBeanList);
        }
    }

    private void refreshLoadMore() {
        // Only pull-down refresh is used; nothing on this screen is paged.
        userSrl.setEnableLoadMore(false);
        userSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 500 ms delay the fetch is started and the refresh is finished at once;
                // the request runs asynchronously, so the indicator stops before the reply arrives
                // and the header updates later.
                userSrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserInfoByNet();
                        userSrl.finishRefresh();
                    }
                }, 500);
            }
        });
    }

    private void initOrderRlv() {
        if (userOrderRlvAdapter == null) {
            userOrderRlvAdapter = new UserOrderRlvAdapter(mContext);
        }
        // Three columns match the three order entries, so they sit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rlvOrder.setLayoutManager(gridLayoutManager);
        rlvOrder.setAdapter(userOrderRlvAdapter);
        userOrderRlvAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserRlvBean>() {
            @Override
            public void onItemClick(View view, UserRlvBean entity, int position) {
                Intent intent = new Intent(mContext, OrderPageChangeActivity.class);
                // Positions 0 to 2 pass the same labels as orderStr in the orderTagStr extra; any
                // other position opens the screen with no extra.
                switch (position) {
                    case 0:
                        intent.putExtra("orderTagStr", "待下单");
                        break;
                    case 1:
                        intent.putExtra("orderTagStr", "审核中");
                        break;
                    case 2:
                        intent.putExtra("orderTagStr", "已通过");
                        break;
                }
                mContext.startActivity(intent);
            }
        });
    }

    private void initTwoRlv() {
        if (centerRlvAdapter == null) {
            centerRlvAdapter = new UserCenterRlvAdapter(mContext);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlvTwo.setLayoutManager(linearLayoutManager);
        rlvTwo.setAdapter(centerRlvAdapter);
        // Rows in the vertical list are separated by a divider of color #EEEEEE and size 2.
        rlvTwo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(Color.parseColor("#EEEEEE")).size(2).build());
        centerRlvAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UserRlvBean>() {
            @Override
            public void onItemClick(View view, UserRlvBean entity, int position) {
                // Each position opens the activity for the label at the same index in centerStr; a
                // position outside 0 to 4 does nothing.
                switch (position) {
                    case 0:
                        mContext.startActivity(new Intent(mContext, UserCourseTabActivity.class));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, UserQuestionTabActivity.class));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, UserShenHeActivity.class));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, UserTeamListActivity.class));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, UserVisiteCodeActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by this tag drops pending user-info requests so their callbacks cannot reach
        // views that unbind is about to null; it has to run before unbind.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @OnClick({R.id.header_iv, R.id.user_see_all_tv, R.id.user_set_rl})
    public void onViewClicked(View view) {
        // Only the three ids listed in the annotation reach this method; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.header_iv:
                mContext.startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.user_see_all_tv:
                mContext.startActivity(new Intent(mContext, UserOrderTabActivity.class));
                break;
            case R.id.user_set_rl:
                mContext.startActivity(new Intent(mContext, SetActivity.class));
                break;
        }
    }

    /**
     * 访问网络获取用户信息
     */

    private void getUserInfoByNet() {
        // An empty id or "0" counts as not logged in: a toast is shown and no request is sent, so
        // the header keeps whatever it showed before.
        String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserInfoByUserId.do")
                .tag(this)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // JSON nulls become 0 before parsing, so "userName": null reads back
                            // as the string "0" in initUserInfo, which is why that method treats
                            // "0" as unset.
                            String result = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(result, true);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                // The normalized body, not the raw one, is cached, so anything
                                // reading USERINFO sees 0 wherever the server sent null.
                                PreferenceUtils.saveString("USERINFO", result);
                                initUserInfo(jsonObject);
                            } else {
                                // If errMsg is absent, getString throws and the catch below only
                                // logs it, so no toast appears.
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw body is logged on every success, whether or not it parsed.
                        L.d("TAG", "登录信息:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed connection only shows an error prompt; the header keeps its
                        // previous content.
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    private void initUserInfo(JSONObject jsonObject) throws JSONException {
        String headPic = jsonObject.optString("headPicUrl");
        // With no URL the avatar is left as it was; otherwise it is loaded as a circle, with
        // header_default_ic passed as the default image.
        if (StringUtil.isNotEmpty(headPic)) {
            LoadImageUtils.glideCircleImage(mContext, headPic, R.mipmap.header_default_ic, headerIv);
        }
        String userName = jsonObject.optString("userName");
        // "0" is the null marker left by the replacement in getUserInfoByNet, so it is shown as
        // unset, just like an empty name.
        if (StringUtil.isNotEmpty(userName) && !userName.equals("0")) {
            nameTv.setText(userName);
        } else {
            nameTv.setText("未设置");
        }
        // A missing level shows as empty text and a null level shows as "0".
        gradeTv.setText(jsonObject.optString("userLevel"));
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_user;
    }

}
