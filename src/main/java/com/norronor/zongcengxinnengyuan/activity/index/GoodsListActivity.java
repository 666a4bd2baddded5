/*
 * Shows three product lists as tabs over one ViewPager, with a search box above them that queries
 * the server and opens a result screen. onCreate binds the views, wires the search action in
 * initEvent, then builds the pager in initTabView. Each tab is a GoodsListFragment given a type
 * number that matches its title's position. A search posts the keyword for page 1 and, when the
 * list is non-empty, passes the whole response text and the keyword to
 * GoodsSearchResultListActivity.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.GoodsSearchResultListActivity;
import com.norronor.zongcengxinnengyuan.fragment.GoodsListFragment;

import java.util.ArrayList;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.KeyBoardUtils;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.Listen2PasteEditText;
import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:商品列表(热门产品、新品推荐、其它推荐)
 */
public class GoodsListActivity extends BaseActivity implements Listen2PasteEditText.IClipCallback {

    @BindView(R.id.goods_info_back_iv)
    ImageView goodsInfoBackIv;
    @BindView(R.id.search_et)
    Listen2PasteEditText searchEt;
    @BindView(R.id.m_tab)
    MyTabLayout mTab;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;
    /**
     * Holds this activity and serves as the Context for toasts and intents and as the request tag.
     */
    private Activity mContext;

    /**
     * Created once in initTabView and kept for the life of the activity.
     */
    private MyPageAdapter myPageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenActionbar();
        setContentView(R.layout.act_order_goods);
        mContext = this;
        // Binding must come before initEvent and initTabView, because both read the bound view
        // fields, which are null until this runs.
        ButterKnife.bind(this);
        setTabMode(true);
        initEvent();
        initTabView();
    }

    @OnClick(R.id.goods_info_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_info_back_iv:
                mContext.onBackPressed();
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Makes the soft keyboard show a search action key, which the listener below checks for.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key on release only, so
                // one key press does not start two searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getAction() == KeyEvent.ACTION_UP &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keywords = searchEt.getText().toString().trim();
                    // Whitespace-only input counts as empty: "  " trims to "", so the toast is
                    // shown and the box is cleared.
                    if (!StringUtil.isEmpty(keywords)) {
                        getGoodsData(keywords);
                    } else {
                        Toast.makeText(mContext, "内容不能为空..！", Toast.LENGTH_SHORT).show();
                        searchEt.setText("");
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    //TabTitle
    private ArrayList<String> getTitles() {
        // Order must match getFragments: titles at index 0, 1 and 2 label the fragments of type 0,
        // 1 and 2.
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("热门产品");
        mTitles.add("新品推荐");
        mTitles.add("其它推荐");
        return mTitles;
    }

    //data
    private ArrayList<Fragment> getFragments() {
        // Each call builds new fragment instances, and the type is set before the fragment is
        // handed to the adapter.
        ArrayList<Fragment> fragments = new ArrayList<>();
        GoodsListFragment fragmenthot = new GoodsListFragment();
        fragmenthot.setGoodsType(0);
        fragments.add(fragmenthot);
        GoodsListFragment fragmentnew = new GoodsListFragment();
        fragmentnew.setGoodsType(1);
        fragments.add(fragmentnew);
        GoodsListFragment fragmentrecommend = new GoodsListFragment();
        fragmentrecommend.setGoodsType(2);
        fragments.add(fragmentrecommend);
        return fragments;
    }

    private void initTabView() {
        if (myPageAdapter == null) {
            myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        }
        if (getFragments() != null && getFragments().size() > 0) {
            //设置数据
            myPageAdapter.setData(getFragments());
        }
        if (getTitles() != null && getTitles().size() > 0) {
            //设置Title
            myPageAdapter.setTitles(getTitles());
        }
        //是否需要切换动画
        mTab.setNeedSwitchAnimation(true);
        mTab.setNeedSwitchAnimation(true);
        mTab.setIndicatorWidthWrapContent(false);
        //设置选择文本颜色
        mTab.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#111111"));
        //设置指示器
        mTab.setSelectedTabIndicatorColor(Color.parseColor("#00B150"));
        mTab.setSelectedTabIndicatorHeight(8);
        mTab.setSelectedTabIndicatorWidth(30);
        // The adapter is set before setupWithViewPager so the tab layout can read each tab's label
        // through getPageTitle.
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.setCurrentItem(0);
        //联动
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * 内部类,Adapter
     */
    class MyPageAdapter extends FragmentPagerAdapter {
        /**
         * Both lists are indexed by pager position and stay null until their setters are called.
         */
        ArrayList<Fragment> datas;
        ArrayList<String> titles;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        //设置数据源
        public void setData(ArrayList<Fragment> datas) {
            this.datas = datas;
        }

        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Null only when there is no data, and then getCount returns 0, so the pager asks for
            // no item.
            return datas == null ? null : datas.get(position);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles == null ? null : titles.get(position);
        }
    }

    /**
     * 查询商品
     */

    protected void getGoodsData(String keywords) {
        String url = "http://203.0.113.10:80/fyapptest/selectGoodLst.do";
        // pageNo is fixed at 1, so only the first page of matches is fetched here.
        OkGo.<String>post(url).tag(mContext).params("pageNo", 1).params("keyword", keywords)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        promptDialog.dismiss();
                        try {
                            // Rewrites every JSON null value as 0 before parsing, e.g. "lst": null
                            // becomes "lst":0. isNull then returns false, getJSONArray throws, and
                            // the catch shows the no-data toast.
                            String sResult = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(sResult, true);
                            JSONObject jo = new JSONObject(sResult);
                            // A missing or false bizSucc shows errMsg. If errMsg is also missing,
                            // getString throws and the catch shows the no-data toast instead.
                            if (jo.has("bizSucc") && jo.getBoolean("bizSucc")) {
                                if (jo.has("lst") && !jo.isNull("lst") && jo.getJSONArray("lst").length() > 0) {
                                    // The box is cleared only when leaving for the result screen,
                                    // so a failed search keeps the typed text.
                                    searchEt.setText("");
                                    Intent intent = new Intent(mContext, GoodsSearchResultListActivity.class);
                                    // Passes the full response text after the null rewrite, not
                                    // parsed objects.
                                    intent.putExtra("goodsStr", sResult);
                                    intent.putExtra("searchName", keywords);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.showShort("暂无数据！");
                                }
                            } else {
                                Toast.makeText(mContext, jo.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("暂无数据！");
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
                        // The loading dialog opened here is dismissed in onSuccess or replaced by
                        // the error message in onError.
                        promptDialog.showLoading("查询中...");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    /**
     * Pasting into the search field brings up the soft keyboard for it.
     */
    @Override
    public void onPaste(Object target) {
        //粘贴操作
        KeyBoardUtils.showInput(searchEt, mContext);
    }

    /**
     * Copy and cut callbacks take no action.
     */
    @Override
    public void onCopy(Object target) {

    }

    @Override
    public void onCut(Object target) {
    }
}
