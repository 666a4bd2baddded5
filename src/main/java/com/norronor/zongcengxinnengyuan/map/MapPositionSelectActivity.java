/*
 * Lets the user pick a place. A keyword from the search box (sent with the keyboard's search
 * action), or the agent's area when the screen opens, runs an AMap PoiSearch limited to the
 * agent's city. Results replace the list with the first item selected, and a tap moves the
 * selection. The toolbar's confirm returns the selected PoiItem as extra "mapPoiItem" with
 * RESULT_OK. Searches run asynchronously, and onPoiSearched closes the loading dialog that search
 * opened.
 */
package com.norronor.zongcengxinnengyuan.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.adapter.SearchPositionResultAdapter;
import com.norronor.zongcengxinnengyuan.bean.AgentBean;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.KeyBoardUtils;

/**
 * 选择位置: searches places with AMap's PoiSearch (in the agent's city, extra "agentBean"), lists
 * them, and returns the picked one as "mapPoiItem". No map is drawn.
 */
public class MapPositionSelectActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * The same object as this, kept as an Activity for the calls that need a Context.
     */
    private Activity mContext;
    private SearchPositionResultAdapter adapter;
    private AgentBean agentBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map_position_select);
        mContext = this;
        agentBean = (AgentBean) getIntent().getSerializableExtra("agentBean");
        adapter = new SearchPositionResultAdapter(mContext);
        RecyclerView rlv = (RecyclerView) findView(R.id.position_rlv);
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        rlv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.colorComm_line)).size(2).build());
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PoiItem>() {
            @Override
            public void onItemClick(View itemView, PoiItem item, int position) {
                // The adapter holds the selection; a full refresh redraws both the old and the new
                // selected row.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        final EditText searchEt = (EditText) findView(R.id.position_search_et);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false lets every other editor
                // action keep its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideInputForce(mContext);
                    search(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Searches the agent's area at once, so the list is not empty when the screen opens.
        if (agentBean != null && StringUtil.isNotEmpty(agentBean.area)) {
            search(agentBean.area);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("选择位置");
        baseToolbar.addRightText("确定", Color.parseColor("#00B150"), 15, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the list has items, the selected position is valid: every search that fills
                // the list first sets the selection to 0, and a failed search leaves the old list
                // and selection in place.
                if (adapter.getItemCount() == 0) {
                    ToastUtils.showShort("请先搜索位置！");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("mapPoiItem", adapter.getData(adapter.getSelectedPosition())));
                finish();
            }
        });
    }

    private void search(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            ToastUtils.showShort("请输入地点！");
            return;
        }
        // Category is empty, and the city is empty when there is no agent. Only the first page, of
        // at most 20 places, is requested.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", agentBean == null ? "" : agentBean.city);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        // The dialog stays open until onPoiSearched dismisses it, whatever the outcome.
        promptDialog.showLoading("搜索中...");
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        promptDialog.dismissImmediately();
        // The code treats 1000 as success. A success with no places shows "not found", and any
        // other code shows that code; in both cases the previous list stays.
        if (code == 1000 && result != null && result.getPois() != null && result.getPois().size() > 0) {
            // The selection is reset before the list is replaced, so it never points past a
            // shorter list.
            adapter.setSelectedPosition(0);
            adapter.setListAll(result.getPois());
        } else {
            ToastUtils.showShort(code == 1000 ? "没有找到相关地点" : "搜索失败：" + code);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }
}
