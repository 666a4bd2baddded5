/*
 * Shows the goods returned for a keyword search in a two-column grid and pages through further
 * results. The first page arrives as the raw JSON body in the launching intent and is parsed once
 * in initData. Pull to refresh reloads page 1, and pull up requests the next page with the same
 * keyword. Paging state (pageNo, isLoadMore, isHavNextPage), the refresh layout and the prompt
 * dialog are inherited from BaseActivity, and useNetData both updates that state and fills the
 * adapter.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norronor.zongcengxinnengyuan.adapter.GoodsAdapter;
import com.norronor.zongcengxinnengyuan.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.GridSpacingItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品查询列表
 */

public class GoodsSearchResultListActivity extends BaseActivity {

  @BindView(R.id.m_rlv)
  RecyclerView mRlv;

  private Activity mContext;

  /**
   * Holds only the most recent page: it is cleared before each parse, then handed to the adapter
   * to replace or extend its items.
   */
  private List<GoodsBean> goodsBeanList;
  private GoodsAdapter goodsAdapter;

  // 搜索关键字  接口需要
  private String searchName = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_goods_list);
    ButterKnife.bind(this);
    mContext = this;

    // initView creates the adapter before initData parses the intent, because useNetData fills the
    // adapter only when it is non-null.
    initView();
    initData();
  }

  @Override
  public void initToolBar() {
    super.initToolBar();
    showBackbtn();
    baseToolbar.setTitle("商品查询结果");
  }

  @Override
  public void initView() {
    super.initView();
    initRlv();
    refreshLoadMore();
  }

  @Override
  public void initData() {
    super.initData();
    String goodsStr = getIntent().getStringExtra("goodsStr");
    // 搜索关键字  接口需要
    searchName = getIntent().getStringExtra("searchName");
    // Without a body in the intent the grid stays empty until a refresh.
    if (!TextUtils.isEmpty(goodsStr)) {
      try {
        JSONObject object = new JSONObject(goodsStr);
        useNetData(object);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private void initRlv() {
    if (goodsAdapter == null) {
      goodsAdapter = new GoodsAdapter(mContext);
    }
    // Two columns; the decoration is given the same span count of 2 and a spacing of 32.
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
    mRlv.setLayoutManager(layoutManager);
    mRlv.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
    mRlv.setAdapter(goodsAdapter);
  }

  public void refreshLoadMore() {
    //是否启用纯滚动模式
    baseRefresh.setEnablePureScrollMode(false);
    //是否启用下拉刷新功能
    baseRefresh.setEnableRefresh(true);
    //是否启用上拉加载功能
    baseRefresh.setEnableLoadMore(true);

    //添加监听器，监听上拉刷新和下拉加载
    baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      //刷新
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // After a 500 ms delay, resets to page 1 as a replacing load; finishRefresh runs as soon
        // as the request is sent, not when its response arrives, because OkGo executes
        // asynchronously.
        baseRefresh.postDelayed(new Runnable() {
          @Override
          public void run() {
            pageNo = 1;
            isLoadMore = false;
            getNetData();
            baseRefresh.finishRefresh();
          }
        }, 500);

      }

      //加载更多
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        baseRefresh.postDelayed(new Runnable() {
          @Override
          public void run() {

            // When the last page had fewer than ten items no request is made; otherwise the page
            // number is advanced before the call and rolled back if the call fails.
            if (isHavNextPage) {
              pageNo = pageNo + 1;
              isLoadMore = true;
              getNetData();
            } else {
              ToastUtils.showShort("没有数据啦！！");
            }
            // 关闭
            baseRefresh.finishLoadMore();
          }
        }, 500);
      }
    });
  }

  protected void getNetData() {
    // searchName comes only from the intent, so without it no paging request is made.
    if (searchName != null) {
      OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectGoodLst.do")
          .tag(this)
          .params("pageNo", pageNo)
          .params("keyword", searchName)
          .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
              promptDialog.dismiss();
              try {
                String bodyStr = response.body();
                // 字符串中的null换成0
                bodyStr = bodyStr.replaceAll(":\\s*null\\b", ":0");
                L.d(bodyStr, true);
                JSONObject object = new JSONObject(bodyStr);
                if (!object.has("bizSucc") || !object.getBoolean("bizSucc")) {
                  // Undoes the increment made by onLoadMore so that a retry asks for the same
                  // page; refreshes leave pageNo at 1.
                  if (isLoadMore) pageNo = pageNo - 1;
                  Toast.makeText(mContext, object.getString("errMsg"), Toast.LENGTH_SHORT).show();
                } else {
                  useNetData(object);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onError(Response<String> response) {
              super.onError(response);
              if (isLoadMore) pageNo = pageNo - 1;
              promptDialog.showError("连接失败！");
            }
          });
    } else {
      ToastUtils.showShort("搜索字符为空！");
    }

  }

  private void useNetData(JSONObject object) {
    // A missing, null or empty lst changes nothing: the adapter keeps its items and isHavNextPage
    // keeps its previous value.
    if (object.has("lst") && !object.isNull("lst")) {
      try {
        JSONArray array = object.getJSONArray("lst");
        if (array.length() > 0) {
          if (goodsBeanList == null) {
            goodsBeanList = new ArrayList<>();
          } else {
            goodsBeanList.clear();
          }
          // 如果返回的数据的长度 小于 10，说明没有下一页了..否则有下一页
          if (array.length() >= 10) {
            isHavNextPage = true;
          } else {
            isHavNextPage = false;
          }
          for (int i = 0; i < array.length(); i++) {
            GoodsBean bean = new GoodsBean(array.getJSONObject(i).toString());
            goodsBeanList.add(bean);
          }

          if (goodsAdapter != null && goodsBeanList.size() > 0) {
            // Appends only for a load-more when items are already shown; refreshes and the first
            // page replace the whole list.
            if (isLoadMore && goodsAdapter.getItemCount() > 0) {
              goodsAdapter.addItemsToLast(goodsBeanList);

            } else {
              goodsAdapter.setListAll(goodsBeanList);
            }
          }

        }

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }
}
