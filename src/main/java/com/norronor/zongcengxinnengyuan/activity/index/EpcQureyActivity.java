/*
 * Lists vehicle brands grouped by initial letter, with a letter side bar for jumping between
 * groups. onCreate binds views, builds the RecyclerView, side bar and centre overlay in initView,
 * then initData fetches brand data. carDataDeal turns the letter-keyed JSON into groups and the
 * matching letter list, and feeds both to the adapter and side bar. Touches on the side bar scroll
 * the list and show the touched letter in the centre overlay, while scrolling the list moves the
 * side-bar highlight back. The search text and the album icon open the serial-number search and
 * camera screens, each with a flag extra marking an EPC request.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norronor.zongcengxinnengyuan.adapter.EpcRlvAdapter;
import com.norronor.zongcengxinnengyuan.bean.CarContactBean;
import com.norronor.zongcengxinnengyuan.bean.EpcQueryGroupBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.SideBarView;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EPC 查询
 */
public class EpcQureyActivity extends BaseActivity implements CancelAdapt,SideBarView.OnSideBarTouchListener {

    /**
     * Width of a side bar created in code, in dp; it is converted to pixels in initSideBar.
     */
    private static final int DEFAULT_SIDEBAR_WIDTH = 24;
    /**
     * Edge length of the square centre overlay, in dp.
     */
    private static final int DEFAULT_CENTER_OVERLAY_SIZE = 75;
    /**
     * Overlay letter size, in sp.
     */
    private static final int DEFAULT_CENTER_OVERLAY_TEXT_SIZE = 18;
    private static final int DEFAULT_CENTER_OVERLAY_TEXT_COLOR = Color.WHITE;

    @BindView(R.id.m_rlv)
    RecyclerView mRlv;

    private Activity mContext;
    @BindView(R.id.root_fl)
    FrameLayout rootFl;
    @BindView(R.id.m_sbv)
    SideBarView sideBarView;
    @BindView(R.id.m_center_overlay_view)
    TextView mCenterOverlayView;
    @BindView(R.id.search_tv)
    TextView searchTv;

    private EpcRlvAdapter epcRlvAdapter = null;
    private List<EpcQueryGroupBean> queryGroupBeanList = null;
    /**
     * Sets the order in which letter keys are read from the response, and so the order of groups
     * and side-bar entries.
     */
    private String[] letterStrings = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Letters that produced a group, in the same order as queryGroupBeanList, so side-bar index i
     * matches group i.
     */
    private List<String> letterGuideList = new ArrayList<>();
    @BindView(R.id.open_album_iv)
    ImageView openAlbumIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_epc_qurey);
        ButterKnife.bind(this);
        this.mContext = this;
        initView();
        initData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("EPC查询");
    }


    @OnClick({R.id.search_tv, R.id.open_album_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                Intent intent = new Intent(mContext, CarSerialNumSearchQueryActivity.class);
                intent.putExtra("isEpcShearch", true);
                mContext.startActivity(intent);
                break;
            case R.id.open_album_iv:
                Intent intent2 = new Intent(mContext, SweepCameraNewActivity.class);
                intent2.putExtra("isEpcSelect", true);
                mContext.startActivity(intent2);
                break;
        }
    }

    /**
     * Side-bar index selectPosition is used directly as the list position, relying on
     * letterGuideList and queryGroupBeanList sharing one order.
     */
    @Override
    public void onSideBarTouch(View v, MotionEvent event, int selectPosition) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showCenterOverlayView(sideBarView.getIndexValue(selectPosition));
                // Scrolling happens only when the touched entry differs from the current
                // highlight. Repeated move events over the same letter therefore do not scroll
                // again, and the scroll listener then updates the highlight.
                if (selectPosition != sideBarView.getSelectPosition()) {
                    if (selectPosition == 0) {
                        //移动到第一项
                        mLinearLayoutManager.scrollToPosition(0);
                    } else {
                        // An offset of 0 puts the chosen item flush with the top of the list
                        // rather than just bringing it into view.
                        mLinearLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both hide the overlay, so it never stays on after the finger
                // leaves or the gesture is taken away.
                hideCenterOverlayView();
                break;
        }
    }

    @Override
    public void initView() {
        // The RecyclerView is set up first because it creates mLinearLayoutManager, which the
        // side-bar touch handler and scroll listener need.
        super.initView();
        //初始化联系人的RecyclerView
        initRlvView();
        //初始化侧边栏
        initSideBar();
        //初始化中间覆盖层View
        initCenterOverlayView();
    }

    @Override
    public void initData() {
        super.initData();
        // The list stays empty until the brand response arrives; there is no local data path.
        getCarDataByNet();
    }


    private void getCarDataByNet() {
        // The response is expected to carry a status, a msg, and a data object whose keys are
        // letters mapping to arrays of brands.
        OkGo.<String>get("http://vin.example:8078/vin/brand/queryBrand?user=demo_user&token=YOUR_TOKEN")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String strResult = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(strResult, true);
                            JSONObject jsonObj = new JSONObject(strResult);
                            // A status other than 200 shows the server's msg as a toast; a missing
                            // msg throws and is only printed. A 200 response with null or absent
                            // data changes nothing.
                            if (jsonObj.has("status") && jsonObj.getInt("status") == 200) {
                                if (jsonObj.has("data") && !jsonObj.isNull("data")) {
                                    JSONObject jsonData = jsonObj.getJSONObject("data");

                                    carDataDeal(jsonData);

                                }
                            } else {
                                Toast.makeText(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds both lists from scratch on every call, so a repeated load replaces groups instead
     * of appending.
     */
    private void carDataDeal(JSONObject jsonObj) {
        if (queryGroupBeanList == null) {
            queryGroupBeanList = new ArrayList<>();
        } else {
            queryGroupBeanList.clear();
        }
        if (letterGuideList == null) {
            letterGuideList = new ArrayList<>();
        } else {
            letterGuideList.clear();
        }
        L.d("运行01");
        if (letterStrings != null && letterStrings.length > 0) {
            for (int i = 0; i < letterStrings.length; i++) {
                String itemGuide = letterStrings[i];
                try {
                    // A letter is skipped when its key is absent, null or holds an empty array. If
                    // the value is not an array, the JSONException is caught inside the loop, so
                    // only that letter is dropped and later letters still load.
                    if (jsonObj.has(itemGuide) && !jsonObj.isNull(itemGuide) && jsonObj.getJSONArray(itemGuide).length() > 0) {
                        L.d("运行01"+itemGuide);
                        JSONArray jsonArray = jsonObj.getJSONArray(itemGuide);
                        List<CarContactBean> carContactbeanList = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each array element is passed to CarContactBean as its JSON text. For
                            // example, data {"A":[{...},{...}],"C":[]} yields one group "A" with
                            // two beans and letterGuideList ["A"].
                            carContactbeanList.add(new CarContactBean(jsonArray.get(j).toString()));
                            L.d("运行02"+itemGuide);
                        }
                        EpcQueryGroupBean itemEpcQueryGroupBean=new EpcQueryGroupBean(itemGuide,itemGuide,carContactbeanList);
                        if (carContactbeanList.size()>0){
                            queryGroupBeanList.add(itemEpcQueryGroupBean);
                            letterGuideList.add(itemGuide);
                            L.d("运行03"+itemGuide);
                        }

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            // When no letter yields a group, neither the adapter nor the side bar is touched, so
            // whatever they showed before stays on screen.
            if (queryGroupBeanList!=null&&queryGroupBeanList.size()>0){
                L.d("运行2"+String.valueOf(queryGroupBeanList.size()));
                if (epcRlvAdapter!=null){
                    L.d("运行3");
                epcRlvAdapter.setListAll(queryGroupBeanList);
                }
                if (letterGuideList.size()>0){
                    L.d("运行4");
                    sideBarView.setData(letterGuideList);

                }

            }
        }

    }

    /**
     * 初始化联系人的RecyclerView
     */
    private void initRlvView() {
        // The adapter is created once and kept, so carDataDeal can push new data into the same
        // instance later.
        if (epcRlvAdapter == null) {
            epcRlvAdapter = new EpcRlvAdapter(mContext);
        }
        // The manager is stored in a field because side-bar touches and the scroll listener both
        // drive positions through it.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRlv.setLayoutManager(mLinearLayoutManager);
        mRlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(mContext.getResources().getColor(R.color.colorComm_line))
                .size(2)
                .build());
        mRlv.addOnScrollListener(new RecyclerViewScrollListener());
        mRlv.setAdapter(epcRlvAdapter);
    }

    /**
     * 初始化侧边栏
     */
    private void initSideBar() {
        initSideBar(null);
    }

    /**
     * Only a non-empty list builds a new SideBarView, sized 24dp wide (48px at density 2) and
     * pinned to the end of rootFl. initSideBar() passes null, so the bound side bar is kept and
     * only the touch listener is attached.
     */
    private void initSideBar(List<String> sideBarDatas) {
        if (sideBarDatas != null && sideBarDatas.size() > 0) {
            sideBarView = new SideBarView(mContext);
            sideBarView.setData(sideBarDatas);
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIDEBAR_WIDTH, getResources().getDisplayMetrics());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            rootFl.addView(sideBarView, params);
        }
        sideBarView.setOnSideBarTouchListener(this);
    }

    /**
     * 根据单击位置获取联系人的List position
     */
    private int getScrollPositionBySideBarSelectPosition(int selectPosition) {
        String indexValue = sideBarView.getIndexValue(selectPosition);
        int indexValuePosition = epcRlvAdapter.getIndexValuePosition(indexValue);
        return indexValuePosition;
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 初始化中间覆盖层View
     */
    private void initCenterOverlayView() {
        // The sp value is converted to pixels and then set with COMPLEX_UNIT_PX, so it is scaled
        // only once; for example, 18sp at a scaled density of 3 gives 54px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_CENTER_OVERLAY_TEXT_SIZE, getResources().getDisplayMetrics());
        // 75dp becomes 225px at density 3 and is used for both height and width, making the
        // overlay square.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CENTER_OVERLAY_SIZE, getResources().getDisplayMetrics());
        mCenterOverlayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mCenterOverlayView.setTextColor(DEFAULT_CENTER_OVERLAY_TEXT_COLOR);
        mCenterOverlayView.setGravity(Gravity.CENTER);
        mCenterOverlayView.setBackgroundResource(R.drawable.tv_center_overlay_bg);
        // Starts hidden; only a side-bar down or move event shows it.
        mCenterOverlayView.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mCenterOverlayView.getLayoutParams();
        params.height = width;
        params.width = width;
        mCenterOverlayView.setLayoutParams(params);
    }

    /**
     * 显示中间覆盖层View
     */
    private void showCenterOverlayView(String indexValue) {
        // Both checks skip redundant visibility and text updates, which would otherwise repeat on
        // every move event.
        if (mCenterOverlayView.getVisibility() != View.VISIBLE) {
            mCenterOverlayView.setVisibility(View.VISIBLE);
        }
        if (!mCenterOverlayView.getText().equals(indexValue)) {
            mCenterOverlayView.setText(indexValue);
        }
    }

    /**
     * 隐藏中间覆盖层View
     */
    private void hideCenterOverlayView() {
        if (mCenterOverlayView.getVisibility() != View.GONE) {
            // The 100ms delay keeps the last letter briefly visible after the finger lifts.
            mCenterOverlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCenterOverlayView.setVisibility(View.GONE);
                }
            }, 100);
        }
    }

    /**
     * Keeps the side-bar highlight in step with the first visible list item while scrolling.
     */
    class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            // The range check skips the case of no visible item, where
            // findFirstVisibleItemPosition returns -1 on an empty list, and positions past the
            // adapter's count.
            if (scrollPosition >= 0 && scrollPosition < epcRlvAdapter.getItemCount()) {
                sideBarView.setSelectPosition(scrollPosition);
                if ((scrollPosition + 1) >= epcRlvAdapter.getItemCount()) {
                    return;
                }
            }
        }
    }

    /**
     * 根据关键字生成对应的假数据
     */
    private List<CarContactBean> initContentDatas(String tag) {
        List<CarContactBean> carDatas = new ArrayList<>();
        switch (tag) {
            case "A":
            case "a":
                for (int i = 0; i < 16; i++) {
                    carDatas.add(new CarContactBean(String.valueOf(i), "A车" + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
            case "B":
            case "b":
                for (int i = 0; i < 16; i++) {
                    carDatas.add(new CarContactBean(String.valueOf(i), "B车" + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
            default:
                for (int i = 0; i < 16; i++) {
                    carDatas.add(new CarContactBean(String.valueOf(i), "#车" + String.valueOf(i), "http://pic33.nipic.com/20131007/13639685_123501617185_2.jpg"));
                }
                break;
        }
        return carDatas;
    }
}
