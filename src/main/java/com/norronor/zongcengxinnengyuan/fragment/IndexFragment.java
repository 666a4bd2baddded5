/*
 * Builds the home screen: a banner carousel, two fixed icon grids that open feature screens, and a
 * tabbed, paged goods grid with pull-to-refresh and load-more. Setup runs in the order bind views,
 * build adapters and listeners, fill the grids and start network loading, then attach click
 * handlers. Loading is chained: the banner request runs first, and its completion callback always
 * starts the goods request, so both a first load and a pull-to-refresh reload banner and goods
 * together. Goods paging shares pageNo, isLoadMore and isHavNextPage across the tab listener, the
 * refresh callbacks and the response handler. Every request is tagged with this fragment so that
 * onDestroyView can cancel it.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.index.CarSerialNumSearchQueryActivity;
import com.norronor.zongcengxinnengyuan.activity.index.CheckTruthActivity;
import com.norronor.zongcengxinnengyuan.activity.index.EpcQureyActivity;
import com.norronor.zongcengxinnengyuan.activity.index.GoodsListActivity;
import com.norronor.zongcengxinnengyuan.activity.sweep.SweepCameraNewActivity;
import com.norronor.zongcengxinnengyuan.activity.user.NewsActivity;
import com.norronor.zongcengxinnengyuan.activity.user.SetAboutActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserCourseTrainTabActivity;
import com.norronor.zongcengxinnengyuan.activity.user.UserOrderTabActivity;
import com.norronor.zongcengxinnengyuan.adapter.GoodsAdapter;
import com.norronor.zongcengxinnengyuan.adapter.IndexFirstAdapter;
import com.norronor.zongcengxinnengyuan.adapter.IndexSecondAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;
import com.norronor.zongcengxinnengyuan.dialog.DialogListUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseFragment;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home fragment whose views are bound with ButterKnife in onCreateView and released in
 * onDestroyView; the paging fields and promptDialog it uses are inherited from BaseFragment.
 */
public class IndexFragment extends BaseFragment {

    //扫码结果
    private static final int SCAN_REQUEST_CODE = 101;
    //导入相册
    private static final int IMPORT_REQUSET_CODE = 102;
    @BindView(R.id.open_album_iv)
    ImageView openAlbumIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.toolbar_rl)
    RelativeLayout toolbarRl;
    @BindView(R.id.m_rlv_one)
    RecyclerView mRlvOne;
    @BindView(R.id.m_rlv_two)
    RecyclerView mRlvTwo;
    @BindView(R.id.m_rlv_three)
    RecyclerView mRlvThree;

    Unbinder unbinder;
    @BindView(R.id.m_banner)
    MZBannerView mBanner;
    @BindView(R.id.m_tab_view)
    MyTabLayout mTabView;
    @BindView(R.id.m_srl_view)
    SmartRefreshLayout mSrlView;
    private List<String> bannerImages;

    private IndexFirstAdapter firstAdapter;
    private IndexSecondAdapter secondAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * False while the fragment is hidden; onHiddenChanged sets it and onResume reads it, so a
     * hidden fragment does not restart the banner when resumed.
     */
    private boolean canScollView = true;
    /**
     * Goods category sent as the "type" parameter; it holds the selected tab index as a string
     * ("0", "1" or "2"), and the default "0" matches the first tab.
     */
    private String strType = "0";

    /**
     * Icons for the first grid, in click order: the index of each id here is the position that the
     * switch in initEvent handles, so any reordering must change both together.
     */
    int[] first = {R.mipmap.index_car_ic, R.mipmap.index_logo_ic
            , R.mipmap.index_epc_ic, R.mipmap.index_truth_check_ic};

    /**
     * Icons for the second grid, with the same index-to-position link to the second switch in
     * initEvent.
     */
    int[] second = {R.mipmap.index_train_ic, R.mipmap.index_order_goods_ic
            , R.mipmap.index_order_dan_ic};

    /**
     * Buffer for one page of parsed goods; it is cleared and refilled for each non-empty page
     * before being handed to the adapter.
     */
    private List<GoodsBean> goodsBeanList;
    private IndexFragment mFragment = this;

    @Override
    protected int setContentView() {
        return R.layout.frag_index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because initView reaches mRlvOne, mSrlView and mTabView right
        // away.
        unbinder = ButterKnife.bind(this, view);
        // initView creates the adapters, so initData and initEvent must run after it; their null
        // checks would otherwise skip filling the grids and attaching click handlers.
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        initRlv();
        refreshLoadMore();
        initTabView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the banner request; its onFinish then loads the first goods page, since adding
        // the tabs in initTabView does not trigger the tab listener, which is registered
        // afterwards.
        getBannerByNet();

        //初始化网格数据
        if (first.length > 0) {
            // The drawable ids go to the adapter as decimal strings, one per icon, so the first
            // grid gets 4 items and the second gets 3.
            List<String> listStr = new ArrayList<>();
            for (int i = 0; i < first.length; i++) {
                listStr.add(String.valueOf(first[i]));
            }
            if (firstAdapter != null && listStr.size() > 0) {
                firstAdapter.setListAll(listStr);
            }
        }

        if (second.length > 0) {
            List<String> listStr = new ArrayList<>();
            for (int i = 0; i < second.length; i++) {
                listStr.add(String.valueOf(second[i]));
            }
            if (secondAdapter != null && listStr.size() > 0) {
                secondAdapter.setListAll(listStr);
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        if (firstAdapter != null) {
            firstAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    // Positions 0 to 3 follow the order of the first array; any other position
                    // falls through the switch and does nothing.
                    switch (position) {
                        case 0:
                            //整车码扫描
                            RxPermissions rxPermissions = new RxPermissions(mContext);
                            // The camera permission is requested each time the item is tapped;
                            // only a grant opens the scanner, whose result returns to
                            // onActivityResult under SCAN_REQUEST_CODE.
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                startActivityForResult(new Intent(mContext, SweepCameraNewActivity.class), SCAN_REQUEST_CODE);
                                            } else {
                                                ToastUtils.showShort("需要此功能需要授予相机权限！");
                                            }
                                        }
                                    });

                            break;
                        case 1:
                            //车型标识
                            mContext.startActivity(new Intent(mContext, SetAboutActivity.class));
                            break;
                        case 2:
                            //EPC查询
                            mContext.startActivity(new Intent(mContext, EpcQureyActivity.class));
                            break;
                        case 3:
                            //真伪查验
                            RxPermissions rxPermissions2 = new RxPermissions(mContext);
                            // Truth checking also needs the camera, but it is started with plain
                            // startActivity, so no result comes back to this fragment.
                            rxPermissions2.request(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                mContext.startActivity(new Intent(mContext, CheckTruthActivity.class));
                                            } else {
                                                ToastUtils.showShort("需要此功能需要授予相机权限！");
                                            }
                                        }
                                    });

                            break;
                    }
                }
            });
        }

        if (secondAdapter != null) {
            secondAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                    // Positions 0 to 2 follow the order of the second array.
                    switch (position) {
                        case 0:
                            //培训课程
                            mContext.startActivity(new Intent(mContext, UserCourseTrainTabActivity.class));
                            break;
                        case 1:
                            //商品兑换
                            mContext.startActivity(new Intent(mContext, GoodsListActivity.class));
                            break;
                        case 2:
                            //陪练订单
                            mContext.startActivity(new Intent(mContext, UserOrderTabActivity.class));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner restarts only while the fragment is visible and after at least one image has
        // loaded; before the first banner response bannerImages is still null.
        if (canScollView && mBanner != null) {
            if (bannerImages != null && bannerImages.size() > 0) {
                mBanner.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBanner != null) {
            if (bannerImages != null && bannerImages.size() > 0) {
                mBanner.pause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recorded so that a later onResume knows whether the fragment is visible.
        canScollView = !hidden;
        if (mBanner != null) {
            if (!hidden) {
                mBanner.start();
            } else {
                mBanner.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields must not be used, so the requests still running are
        // cancelled and their callbacks never come.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan from this fragment is handled; a cancelled scan or any other
        // request code is ignored here.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The scanner returns its text under the "RecogResult" extra; an empty value shows a
            // toast instead of the result dialog.
            String vinCodeStr = data.getStringExtra("RecogResult");
            if (StringUtil.isNotEmpty(vinCodeStr)) {
                DialogListUtils.showVinCodeResultDialog((AppCompatActivity) mContext, vinCodeStr);
            } else {
                ToastUtils.showShort("未扫描到数据！");
            }
        }
    }

    @OnClick({R.id.open_album_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_album_iv:
                //自定义扫码
                RxPermissions rxPermissions = new RxPermissions(mContext);
                // Same permission-then-scan flow as grid position 0, reached from the toolbar
                // icon, and its result takes the same onActivityResult path.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    startActivityForResult(new Intent(mContext, SweepCameraNewActivity.class), SCAN_REQUEST_CODE);
                                } else {
                                    ToastUtils.showShort("需要此功能需要授予相机权限！");
                                }
                            }
                        });

                break;
            case R.id.search_tv:
                mContext.startActivity(new Intent(mContext, CarSerialNumSearchQueryActivity.class));
                break;
        }
    }

    public void initRlv() {
        //网格布局
        if (firstAdapter == null) {
            firstAdapter = new IndexFirstAdapter(mContext);
        }
        // Three grids are built: icons in 2 and 3 columns and goods in 2 columns, each with a
        // spacing decoration given the same column count as its layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRlvOne.setLayoutManager(gridLayoutManager);
        mRlvOne.addItemDecoration(new GridSpacingItemDecoration(2, 40, false));
        // Adapters are created only once and reused, so a recreated view gets the same adapter and
        // data objects.
        mRlvOne.setAdapter(firstAdapter);

        if (secondAdapter == null) {
            secondAdapter = new IndexSecondAdapter(mContext);
        }
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        mRlvTwo.setLayoutManager(gridLayoutManager2);
        mRlvTwo.addItemDecoration(new GridSpacingItemDecoration(3, 34, false));
        mRlvTwo.setAdapter(secondAdapter);

        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(mContext);
        }
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 2);
        mRlvThree.setLayoutManager(gridLayoutManager3);
        mRlvThree.addItemDecoration(new GridSpacingItemDecoration(2, 32, false));
        mRlvThree.setAdapter(goodsAdapter);
    }

    /**
     * 刷新加载更多
     */
    public void refreshLoadMore() {
        // Load-more stays on, and whether it fetches anything is decided in onLoadMore by
        // isHavNextPage.
        mSrlView.setEnablePureScrollMode(false);
        //开启加载更多
        mSrlView.setEnableLoadMore(true);
        mSrlView.setRefreshHeader(new MaterialHeader(mContext).setShowBezierWave(false));
        mSrlView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both callbacks wait 500 ms before acting, and they end the refresh or load-more
                // indicator right after starting a request, without waiting for its response.
                mSrlView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isHavNextPage is set by useNetData from the size of the last page. The
                        // page number goes up before the request, and a failed request undoes the
                        // increment.
                        if (isHavNextPage) {
                            pageNo++;
                            isLoadMore = true;
                            getGoodsDataByNet();
                        } else {
                            ToastUtils.showShort("没有数据啦！！");
                        }
                        mSrlView.finishLoadMore();
                    }
                }, 500);
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                mSrlView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts paging at page 1 in replace mode, so useNetData swaps
                        // the list instead of appending to it.
                        pageNo = 1;
                        isLoadMore = false;
                        // Reloading the banner also reloads the goods, because getBannerByNet
                        // starts getGoodsDataByNet from onFinish.
                        getBannerByNet();
                        mSrlView.finishRefresh();

                    }
                }, 500);
            }
        });
    }

    private void initTabView() {
        String[] strTabs = {"热门产品", "新品推荐", "其它推荐"};
        // Tab index i becomes strType i when selected, so these three labels must stay in the
        // category order the "type" parameter expects.
        for (int i = 0; i < strTabs.length; i++) {
            mTabView.addTab(mTabView.newTab().setText(strTabs[i]));
        }
        mTabView.getTabAt(0).isSelected();
        mTabView.setIndicatorWidthWrapContent(true);
        mTabView.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#111111"));
        mTabView.setSelectedTabIndicatorColor(Color.parseColor("#00B150"));
        //设置可以等分
        mTabView.setTabMode(1);
        //true 颜色渐变
        //false  切换无效果
        mTabView.setNeedSwitchAnimation(true);

        // Tab selection is the only path that changes strType; each change restarts the goods list
        // at page 1 in replace mode.
        mTabView.addOnTabSelectedListener(new MyTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MyTabLayout.Tab tab) {
                // The selected tab gets a custom 16sp text view, and onTabUnselected removes it,
                // so only the current tab carries this styling.
                TextView textView = (TextView) View.inflate(getContext(), R.layout.tab_text, null);
                textView.setTextSize(16);
                textView.setTextColor(getResources().getColor(R.color.colortabTxt));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
                String tabContent = strTabs[tab.getPosition()];

                // Example: selecting the third tab sets strType to "2" and requests page 1 with
                // type=2.
                strType = String.valueOf(tab.getPosition());
                L.d("strType>>" + strType);
                pageNo = 1;
                isLoadMore = false;
                getGoodsDataByNet();

            }

            @Override
            public void onTabUnselected(MyTabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(MyTabLayout.Tab tab) {

            }
        });

    }

    private void initBannerData() {
        // Runs only after bannerImages has been filled; it replaces the pages and starts
        // auto-scrolling. The page click listener is left empty.
        if (bannerImages != null && bannerImages.size() > 0) {
            //点击banner跳转数据
            mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                }
            });

            //设置Banner里面的数据
            if (bannerImages != null && bannerImages.size() > 0) {
                // One BannerViewHolder is created per call of the creator, and each image URL is
                // passed to onBind as the page data.
                mBanner.setPages(bannerImages, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                mBanner.start();
            }
        }
    }

    /**
     * banner相关操作
     */
    private void getBannerByNet() {
        // Tagging with this fragment links the request to the cancelTag call in onDestroyView.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectbanner.do")
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                // The shared prompt dialog is dismissed as soon as any banner response body
                // arrives, before it is parsed.
                promptDialog.dismiss();
                try {
                    // Every JSON null value in the body becomes 0 before parsing, so JSON nulls
                    // are read as 0. A null "imglist" therefore makes getJSONArray throw, and the
                    // catch below handles it.
                    String json = stringResponse.body().replaceAll(":\\s*null\\b", ":0");
                    L.d("banner>>>" + json, true);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {

                        // A missing, null or empty "imglist" leaves the previous banner images and
                        // pages untouched.
                        if (jsonObject.has("imglist") && !jsonObject.isNull("imglist") && jsonObject.getJSONArray("imglist").length() > 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("imglist");
                            // The list is created on the first load and cleared on later ones, so
                            // a refresh replaces the images rather than adding to them.
                            if (bannerImages == null) {
                                bannerImages = new ArrayList<>();
                            } else {
                                bannerImages.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                bannerImages.add(jsonArray.getJSONObject(i).getString("imgUrl"));
                            }
                            // Example: an "imglist" with 3 objects gives 3 URLs from their
                            // "imgUrl" fields, and the banner is rebuilt with 3 pages.
                            initBannerData();
                        }
                    } else {
                        // A missing "errMsg" makes getString throw, and the catch below takes
                        // over, so no toast appears.
                        Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after both success and error, so the goods list loads even
                // when the banner request fails.
                getGoodsDataByNet();
            }
        });
    }

    /**
     * 图片的轮播器
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and used in onBind, so each holder binds only into the view it
         * created.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            // The inflated layout must contain item_banner_iv; otherwise mImageView stays null for
            // onBind.
            mImageView = view.findViewById(R.id.item_banner_iv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            LoadImageUtils.glideLoadCornerAllImage(context, data, R.mipmap.banner_ic, mImageView);
        }
    }

    /**
     * 商品列表数据
     */
    private void getGoodsDataByNet() {
        // Sends the current pageNo and strType; the response goes to useNetData, and the paging
        // flags decide whether it replaces or extends the adapter list.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLst.do")
                .tag(this)
                .params("pageNo", pageNo)
                .params("type", strType)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                try {
                    String json = stringResponse.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(json, true);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        useNetData(jsonObject);
                    } else {
                        // When a load-more request is refused, the page number goes back, so the
                        // next load-more asks for the same page again.
                        if (isLoadMore) pageNo--;
                        Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> stringResponse) {
                super.onError(stringResponse);
                // Network failure rolls back a load-more page in the same way; a refresh keeps
                // pageNo at 1.
                if (isLoadMore) pageNo--;
                promptDialog.showError("连接失败！");
            }
        });
    }

    private void useNetData(JSONObject jsonObject) {
        // A missing or null "lst" changes nothing: the adapter, the page number and isHavNextPage
        // all stay as they were.
        if (jsonObject.has("lst") && !jsonObject.isNull("lst")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("lst");
                if (jsonArray.length() > 0) {
                    // Reusing one list object means goodsBeanList holds only the newest page, not
                    // the whole list shown.
                    if (goodsBeanList == null) {
                        goodsBeanList = new ArrayList<>();
                    } else {
                        goodsBeanList.clear();
                    }
                    // A full page is taken to be 10 items: 10 or more rows set isHavNextPage so
                    // load-more fetches again, and 7 rows clear it so the next load-more only
                    // shows a toast.
                    if (jsonArray.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsBean bean = new GoodsBean(jsonArray.getJSONObject(i).toString());
                        goodsBeanList.add(bean);
                    }

                    if (goodsAdapter != null && goodsBeanList.size() > 0) {
                        // In load-more mode the page is appended, unless the adapter is empty, in
                        // which case the page becomes the whole list.
                        if (isLoadMore) {
                            if (goodsAdapter.getItemCount() > 0) {
                                goodsAdapter.addItemsToLast(goodsBeanList);
                            } else {
                                goodsAdapter.setListAll(goodsBeanList);
                            }
                        } else {
                            goodsAdapter.setListAll(goodsBeanList);

                        }
                    }
                } else {
                    //当前页没有数据
                    if (!isLoadMore && goodsAdapter != null && goodsAdapter.getItemCount() > 0) {
                        // An empty first page after a refresh or tab change empties the grid,
                        // while an empty load-more page keeps the items already shown.
                        goodsAdapter.getList().clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                //数据为空
                if (!isLoadMore && goodsAdapter != null && goodsAdapter.getItemCount() > 0) {
                    // A parse error in any row is treated like an empty result: on a refresh the
                    // grid is emptied, and on load-more it is left as it was.
                    goodsAdapter.getList().clear();
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 阅读消息
     */
    @OnClick(R.id.right_iv)
    public void onViewClicked() {
        // Opens the news screen from the toolbar's right icon; this handler has no parameter,
        // unlike onViewClicked(View).
        mContext.startActivity(new Intent(mContext, NewsActivity.class));
    }
}
