/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreateView binds the views with
 * ButterKnife and sets up the list and refresh listeners; onLazyLoad makes the first request, and
 * the refresh layout makes later ones. Every request goes through getDataByNet, which posts the
 * current pageNo; its callback parses the reply and hands a successful one to useNetData, which
 * replaces or appends the adapter's items depending on isLoadMore. pageNo, isLoadMore and
 * isHavNextPage are the paging state: the listeners set it before a request, and the callbacks
 * read it or roll it back.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.info.InfoDetailActivity;
import com.norronor.zongcengxinnengyuan.adapter.InfofragRlvAdapter;
import com.norronor.zongcengxinnengyuan.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.base.BaseLazyLoadFragment;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 资讯界面
 */

public class InfoFragment extends BaseLazyLoadFragment {

  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.right_iv)
  ImageView rightIv;
  @BindView(R.id.toolbar_rl)
  RelativeLayout toolbarRl;
  @BindView(R.id.m_rlv_info)
  RecyclerView mRlvInfo;
  @BindView(R.id.m_srl_info)
  SmartRefreshLayout mSrlInfo;

  /**
   * Holds the binding made in onCreateView; onDestroyView releases it, so the bound fields are
   * null from view destruction until the next onCreateView.
   */
  Unbinder unbinder;
  /**
   * Scratch list holding only the latest page's beans; each non-empty reply clears it, and the
   * adapter keeps the accumulated items.
   */
  private List<InfoBean> infoBeanList;
  private InfofragRlvAdapter infofragRlvAdapter;


  @Override
  public int setViewResLayoutId() {
    return R.layout.frag_info;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding must happen before initView, which reads rightIv, titleTv, mRlvInfo and mSrlInfo.
    unbinder = ButterKnife.bind(this, rootView);
    initView();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling every OkGo request tagged with this fragment before unbinding stops late replies
    // from reaching views whose fields are about to be nulled.
    OkGo.getInstance().cancelTag(this);
    unbinder.unbind();
  }

  @Override
  public void onLazyLoad() {
    initData();
  }

  @Override
  public void initEvent() {

  }
  @Override
  public void initView() {
    initRecyclerView();
    refreshLoadMore();
    rightIv.setVisibility(View.GONE);
    titleTv.setText("资讯");
  }

  protected void initData() {
    getDataByNet();
  }

  /**
   * 初始化RecyclerView
   */
  public void initRecyclerView(){
    // The adapter survives view re-creation and is made only once; the RecyclerView is new each
    // time, so the layout manager and divider are attached to it afresh.
    if (infofragRlvAdapter == null){
      infofragRlvAdapter = new InfofragRlvAdapter(mContext);
    }

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    mRlvInfo.setLayoutManager(mLayoutManager);
    mRlvInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
            .color(mContext.getResources().getColor(R.color.colorComm_line))
            .size(2)
            .build());
    mRlvInfo.setAdapter(infofragRlvAdapter);
    //点击跳转
    infofragRlvAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<InfoBean>() {
      @Override
      public void onItemClick(View view, InfoBean infoBean, int position) {
        Intent intent = new Intent(mContext, InfoDetailActivity.class);
        // putExtra with an object compiles only if InfoBean is Serializable or Parcelable.
        intent.putExtra("infoBean", infoBean);
        mContext.startActivity(intent);
      }
    });
  }


  /**
   * 刷新页面
   */
  private void refreshLoadMore() {
    mSrlInfo.setEnableOverScrollBounce(false);
    mSrlInfo.setEnableRefresh(true);
    mSrlInfo.setEnableLoadMore(true);
    mSrlInfo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The work runs 500 ms after the pull. pageNo returns to 1 and isLoadMore to false, so the
        // reply replaces the whole list. finishRefresh runs right after the request is sent, not
        // when its reply arrives.
        mSrlInfo.postDelayed(new Runnable() {
          @Override
          public void run() {
            pageNo = 1;
            isLoadMore = false;
            getDataByNet();
            mSrlInfo.finishRefresh();
          }
        }, 500);
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mSrlInfo.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Only advances when the last reply had at least 10 items; for example, pageNo 2
            // becomes 3 and the reply is appended. The footer is closed either way, so a pull past
            // the last page just ends.
            if (isHavNextPage){
              pageNo++;
              isLoadMore = true;
              getDataByNet();
            }
            mSrlInfo.finishLoadMore();
          }
        }, 500);
      }
    });

  }

  /**
   * 通过网络获取数据
   */
  private void getDataByNet(){
    // Tagged with this fragment so onDestroyView can cancel it; the page parameter is whatever
    // pageNo holds when the call is made.
    PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/getnews.do")
            .tag(this)
            .params("page", pageNo);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          // Every JSON null value is rewritten to 0 before parsing, so {"lst":null} becomes
          // {"lst":0}; isNull then reports false, and getJSONArray in useNetData throws, which
          // useNetData catches and prints.
          String result = response.body().replaceAll(":\\s*null\\b", ":0");
          L.d(result, true);
          JSONObject jsonObject = new JSONObject(result);
          // A reply without bizSucc, or with it false, is a business error and shows errMsg;
          // getString throws JSONException if errMsg is absent, and that exception is only
          // printed.
          if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")){
            useNetData(jsonObject);
          }else {
            // A failed load-more undoes the earlier increment, for example pageNo 3 back to 2, so
            // the next pull asks for the same page again.
            if (isLoadMore) pageNo--;
            Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        if (isLoadMore) pageNo--;
        promptDialog.showError("连接失败！");
      }
    });
  }

  /**
   * 用网络请求的数据显示到界面
   * @param jsonObject
   */
  private void useNetData(JSONObject jsonObject) {
    // An absent, null or empty lst leaves the adapter and isHavNextPage unchanged.
    if (jsonObject.has("lst") && !jsonObject.isNull("lst")){
      try {
        JSONArray trainJsonArr = jsonObject.getJSONArray("lst");
        if (trainJsonArr.length() > 0){
          if (infoBeanList == null){
            infoBeanList = new ArrayList<>();
          }else {
            infoBeanList.clear();
          }

          // A page of 10 or more items means another page may exist; 7 items, for example, stops
          // further load-more requests.
          if (trainJsonArr.length() >=10){
            isHavNextPage = true;
          }else {
            isHavNextPage = false;
          }
          for (int i = 0; i < trainJsonArr.length(); i++) {
            JSONObject trainJsonObj = trainJsonArr.getJSONObject(i);
            InfoBean infoBean = new InfoBean(trainJsonObj.toString());
            infoBeanList.add(infoBean);
          }

          if (infofragRlvAdapter != null && infoBeanList.size() > 0){
            // Load-more appends, but if the adapter is empty it sets the list instead; a refresh
            // or first load always replaces all items.
            if (isLoadMore){
              if (infofragRlvAdapter.getItemCount() > 0){
                infofragRlvAdapter.addItemsToLast(infoBeanList);
              }else{
                infofragRlvAdapter.setListAll(infoBeanList);
              }
            }else {
              infofragRlvAdapter.setListAll(infoBeanList);
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
