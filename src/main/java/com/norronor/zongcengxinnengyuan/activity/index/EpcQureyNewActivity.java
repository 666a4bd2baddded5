/*
 * Shows brands grouped by initial letter in a four-column grid, with a letter side bar for jumping
 * between groups. onCreate binds the views, builds the grid, side bar and hidden center overlay,
 * and then requests the brand data over HTTP. carDataDeal turns the response into one flat list of
 * header and car items, gives it to the adapter and gives the letters found to the side bar.
 * Touching the side bar shows that letter in the overlay and scrolls the grid to the letter's
 * group, using the adapter's index lookup. The search text and album icon open other screens.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.sweep.SweepCameraNewActivity;
import com.norronor.zongcengxinnengyuan.adapter.EpcNewAdapter;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;
import com.norronor.zongcengxinnengyuan.bean.EpcQueryGroupBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.SideBarView;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpcQureyNewActivity extends BaseActivity implements CancelAdapt, SideBarView.OnSideBarTouchListener {
    private static final int DEFAULT_CENTER_OVERLAY_TEXT_COLOR = Color.WHITE;
    /**
     * Side bar width in dp, used only when initSideBar builds a side bar in code.
     */
    private static final int DEFAULT_SIDEBAR_WIDTH = 24;
    /**
     * Overlay text size in sp and overlay edge length in dp; initCenterOverlayView converts both
     * to pixels.
     */
    private static final int DEFAULT_CENTER_OVERLAY_TEXT_SIZE = 18;
    private static final int DEFAULT_CENTER_OVERLAY_SIZE = 75;

    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.open_album_iv)
    ImageView openAlbumIv;
    @BindView(R.id.m_rlv)
    RecyclerView mRlv;

    @BindView(R.id.m_center_overlay_view)
    TextView mCenterOverlayView;

    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.m_sbv)
    SideBarView sideBarView;

    /**
     * Set in onCreate and used as the context for intents, toasts, the adapter and the layout
     * manager, including inside the network callback.
     */
    private Activity mContext;
    private EpcNewAdapter epcNewAdapter = null;
    /**
     * Flat list given to the adapter: each letter's header item followed by that letter's car
     * items, rebuilt on every response.
     */
    private List<EpcQueryGroupBean> queryGroupBeanList = null;
    /**
     * Fixes the order in which letter groups appear; response keys that are not in this array are
     * ignored.
     */
    private String letterStrings[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Only the letters that actually had cars, in the same order, so the side bar lists only
     * non-empty groups.
     */
    private List<String> letterGuideList = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    private int preLetterPosotion = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must be set before binding, initView needs the bound
        // views, and initData runs last so the adapter exists when the response arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_epc_qurey);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        // The base setup runs first, then the back button and title are added to its toolbar.
        baseToolbar.setTitle("EPC查询");
    }

    @OnClick({R.id.search_tv, R.id.open_album_iv})
    public void onViewClicked(View view) {
        Intent intent;
        // Both targets receive a boolean extra marking that they were opened from this query
        // screen.
        switch (view.getId()) {
            case R.id.search_tv:
                intent = new Intent(mContext, CarSerialNumSearchQueryActivity.class);
                intent.putExtra("isEpcShearch", true);
                mContext.startActivity(intent);
                break;
            case R.id.open_album_iv:
                intent = new Intent(mContext, SweepCameraNewActivity.class);
                intent.putExtra("isEpcSelect", true);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onSideBarTouch(View nowPressView, MotionEvent ev, int position) {
        // Down and move events update the overlay and may scroll; up and cancel only schedule the
        // overlay to hide.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showCenterOverlayView(sideBarView.getIndexValue(position));
                // Scrolling is skipped when the touched index equals the one the side bar reports
                // as selected.
                if (position != sideBarView.getSelectPosition()) {
                    if (position == 0) {
                        // Index 0 always goes straight to the top, without asking the adapter.
                        mGridLayoutManager.scrollToPosition(0);
                    } else {
                        // Any other index is turned into its letter, and the adapter then gives
                        // the list position for that letter.
                        int scrollToPosition = getScrollPositionBySideBarSelectPosition(position);
                        mGridLayoutManager.scrollToPosition(scrollToPosition);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideCenterOverlayView();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The grid is set up first because the span lookup and the scroll listener need the
        // adapter and layout manager created there.
        initRlvView();
        initSideBar();
        initCenterOverlayView();
    }

    @Override
    public void initData() {
        super.initData();
        getCarDataByNet();
    }

    private void getCarDataByNet() {
        // Only onSuccess is overridden, so this class shows nothing to the user when the request
        // fails.
        OkGo.<String>get("http://vin.api.example:8078/vin/brand/queryBrand?user=demo_user&token=YOUR_TOKEN")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Every ": null" value becomes 0 before parsing. For example, "A":
                            // null becomes "A":0, which passes the has and isNull checks in
                            // carDataDeal. getJSONArray then throws, and the per-letter catch
                            // skips that letter.
                            String responseBody = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(responseBody, true);
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // Only status 200 with a non-null data object fills the list. Any
                            // other status shows the msg text; if msg is missing, the
                            // JSONException lands in the catch below and the generic error toast
                            // appears.
                            if (jsonObject.has("status")
                                    && jsonObject.getInt("status") == 200) {
                                if (jsonObject.has("data")
                                        && !jsonObject.isNull("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    carDataDeal(data);
                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "数据错误！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Rebuilds both lists in place from the data object, whose keys are letters and whose values
     * are arrays of car entries.
     */
    private void carDataDeal(JSONObject jsonObject) {
        if (queryGroupBeanList == null) {
            queryGroupBeanList = new ArrayList<>();
        } else {
            queryGroupBeanList.clear();
        }
        if (letterGuideList == null) {               //侧滑栏的index
            letterGuideList = new ArrayList<>();
        } else {
            letterGuideList.clear();
        }
        L.d("运行01");
        if (letterStrings != null && letterStrings.length > 0) {         //本地创建的字符数组
            // Example: data {"A":[a1,a2],"B":[]} gives the items [A header, a1, a2] and the
            // letters [A]; B is left out because its array is empty.
            for (int i = 0; i < letterStrings.length; i++) {
                String letterName = letterStrings[i];
                // The try is per letter, so a malformed group is logged and skipped while the
                // remaining letters are still processed.
                try {
                    if (jsonObject.has(letterName)
                            && !jsonObject.isNull(letterName)) {
                        if (jsonObject.getJSONArray(letterName).length() > 0) {
                            L.d("运行01" + letterName);
                            EpcQueryGroupBean headerGroupBean = new EpcQueryGroupBean(letterName, letterName);
                            // viewType 1 marks a header, which the span lookup stretches across
                            // all four columns; viewType 2 marks a car cell that takes one column.
                            headerGroupBean.viewType = 1;

                            queryGroupBeanList.add(headerGroupBean);
                            letterGuideList.add(letterName);
                            JSONArray carArray = jsonObject.getJSONArray(letterName);
                            List<CarContactBean> carContactBeanList = new ArrayList<>();
                            for (int j = 0; j < carArray.length(); j++) {
                                // Each array element is passed to CarContactBean as its JSON text.
                                CarContactBean carContactBean = new CarContactBean(carArray.get(j).toString());
                                carContactBeanList.add(carContactBean);
                                EpcQueryGroupBean carGroupBean = new EpcQueryGroupBean(letterName, letterName, carContactBean);
                                carGroupBean.viewType = 2;

                                queryGroupBeanList.add(carGroupBean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // When no letter had any cars, neither the adapter nor the side bar is updated.
            if (queryGroupBeanList != null && queryGroupBeanList.size() > 0) {
                L.d("运行2" + String.valueOf(queryGroupBeanList.size()));
                if (epcNewAdapter != null) {
                    L.d("运行3");
                    epcNewAdapter.setData(queryGroupBeanList);
                }
                if (letterGuideList.size() > 0) {
                    L.d("运行4");
                    sideBarView.setData(letterGuideList);
                }
            }
        }

    }


    private void initRlvView() {
        if (epcNewAdapter == null) {
            epcNewAdapter = new EpcNewAdapter(mContext);
        }
        // The grid has four columns; the span lookup decides how many of them each item takes.
        mGridLayoutManager = new GridLayoutManager(mContext, 4);
        mGridLayoutManager.setSpanSizeLookup(onSpanSizeLookup);
        mRlv.setLayoutManager(mGridLayoutManager);
        // This decoration must stay the first one added, because the span lookup fetches it with
        // getItemDecorationAt(0) and casts it.
        mRlv.addItemDecoration(new GridSpacingItemDecoration(4, 80, false, false));
        mRlv.addOnScrollListener(new RecyclerViewScrollListener());  // 为 RecyclerView 添加 滑动监听器
        mRlv.setAdapter(epcNewAdapter);
    }

    /**
     * Besides returning a span, each call rewrites the shared decoration. Headers set span count 1
     * and spacing 0 so they have no gaps; cars restore 4 and 80. Unknown view types take a full
     * row.
     */
    GridLayoutManager.SpanSizeLookup onSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            switch (epcNewAdapter.getItemViewType(position)) {
                case 1:
                    ((GridSpacingItemDecoration) mRlv.getItemDecorationAt(0)).setSpanCount(1);  //将 间隔去除
                    ((GridSpacingItemDecoration) mRlv.getItemDecorationAt(0)).setSpacing(0);
                    return 4;
                case 2:
                    ((GridSpacingItemDecoration) mRlv.getItemDecorationAt(0)).setSpanCount(4);
                    ((GridSpacingItemDecoration) mRlv.getItemDecorationAt(0)).setSpacing(80);
                    return 1;
                default:
                    return 4;
            }
        }
    };

    private void initSideBar() {
        // With no list, this only registers the activity as the touch listener on the side bar
        // bound from the layout.
        initSideBar(null);
    }

    private void initSideBar(List<String> letterList) {
        // A non-empty list builds a new side bar in code, 24dp wide and aligned to the end of
        // rootFl. It replaces the bound one in the field, so later setData and getIndexValue calls
        // go to the new bar.
        if (letterList != null && letterList.size() > 0) {
            sideBarView = new SideBarView(mContext);
            sideBarView.setData(letterList);
            int sideBarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIDEBAR_WIDTH, getResources().getDisplayMetrics());
            FrameLayout.LayoutParams sideBarLayoutParams = new FrameLayout.LayoutParams(sideBarWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            sideBarLayoutParams.gravity = Gravity.END;
            rootFl.addView(sideBarView, sideBarLayoutParams);
        }
        sideBarView.setOnSideBarTouchListener(this);
    }

    private int getScrollPositionBySideBarSelectPosition(int sideBarSelectPosition) {
        String key = this.sideBarView.getIndexValue(sideBarSelectPosition);
        return epcNewAdapter.getIndexValuePosition(key);
    }

    private void initCenterOverlayView() {
        // Both sizes are converted to pixels, and the text size is then set in pixels, so the sp
        // value is scaled only once.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_CENTER_OVERLAY_TEXT_SIZE, getResources().getDisplayMetrics());
        int centerOverlaySize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CENTER_OVERLAY_SIZE, getResources().getDisplayMetrics());
        mCenterOverlayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCenterOverlayView.setTextColor(DEFAULT_CENTER_OVERLAY_TEXT_COLOR);
        mCenterOverlayView.setGravity(Gravity.CENTER);
        mCenterOverlayView.setBackgroundResource(R.drawable.tv_center_overlay_bg);
        // The overlay starts hidden and appears only while the side bar is being touched.
        mCenterOverlayView.setVisibility(View.GONE);
        // This needs the overlay to already have layout params from the layout; it is resized to a
        // square of the converted size.
        ViewGroup.LayoutParams centerOverlayViewlayoutParams = mCenterOverlayView.getLayoutParams();
        centerOverlayViewlayoutParams.height = centerOverlaySize;
        centerOverlayViewlayoutParams.width = centerOverlaySize;
        mCenterOverlayView.setLayoutParams(centerOverlayViewlayoutParams);
    }

    private void showCenterOverlayView(String centerText) {
        // These checks avoid repeating visibility and text updates during the many move events of
        // one drag.
        if (mCenterOverlayView.getVisibility() != View.VISIBLE) {
            mCenterOverlayView.setVisibility(View.VISIBLE);
        }
        if (!mCenterOverlayView.getText().equals(centerText)) {
            mCenterOverlayView.setText(centerText);
        }
    }

    private void hideCenterOverlayView() {
        if (mCenterOverlayView.getVisibility() != View.GONE) {
            // Hiding waits 100 ms so the letter stays visible briefly after the finger lifts.
            mCenterOverlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCenterOverlayView.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    /**
     * Builds 16 beans with ids 0 to 15 and names such as "A车0" to "A车15" for a or A, the same
     * pattern with "B车" for b or B, and "#车" for any other tag, all with the same image.
     */
    private List<CarContactBean> initContentDatas(String tag) {               //按字母生成16条示例数据
        List<CarContactBean> carContactBeanList = new ArrayList<>();
        String tempTag = "#车";
        switch (tag) {
            case "a":
            case "A":
                tempTag = "A车";
                for (int i = 0; i < 16; i++) {
                    carContactBeanList.add(new CarContactBean(String.valueOf(i), tempTag + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
            case "b":
            case "B":
                tempTag = "B车";
                for (int i = 0; i < 16; i++) {
                    carContactBeanList.add(new CarContactBean(String.valueOf(i), tempTag + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
            default:
                for (int i = 0; i < 16; i++) {
                    carContactBeanList.add(new CarContactBean(String.valueOf(i), tempTag + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
        }
        return carContactBeanList;
    }


    class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {   //滑动的侦听器
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            int firstVisiblePosition = mGridLayoutManager.findFirstVisibleItemPosition();

            // The range check skips an empty grid, where findFirstVisibleItemPosition returns a
            // negative value.
            if (firstVisiblePosition >= 0 && firstVisiblePosition < epcNewAdapter.getItemCount()) {
                firstVisiblePosition++;
                if (firstVisiblePosition >= epcNewAdapter.getItemCount()) {
                    return;
                }
            }
        }
    }

}
