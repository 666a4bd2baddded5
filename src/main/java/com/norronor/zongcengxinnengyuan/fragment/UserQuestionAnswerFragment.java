/*
 * Shows the signed-in user's question-and-answer records as a paged list inside the list screen
 * shared through UserCommFragment, supplying the adapter, the empty-state content, the row spacing
 * and the request for one page. getNetData posts the user id and the base class's pageNo.
 * useNetData turns the zqr array into AnswerBean rows, sets isHavNextPage, and either replaces the
 * list or appends to it depending on isLoadMore. Tapping a row opens the detail screen for its
 * questionId.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.activity.user.UserQuestionListDealActivity;
import com.norronor.zongcengxinnengyuan.adapter.QuestionAnswerListAdapter;
import com.norronor.zongcengxinnengyuan.bean.AnswerBean;
import com.norronor.zongcengxinnengyuan.bean.QuestionBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionAnswerFragment extends UserCommFragment {
    private QuestionAnswerListAdapter questionAdapter;
    private List<AnswerBean> answerBeanList;

    private int questionType = 0;

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        // The adapter is created once and reused, while the click listener is set again on each
        // call; a tap passes the tapped row's questionId to UserQuestionListDealActivity.
        if (questionAdapter == null) questionAdapter = new QuestionAnswerListAdapter(mContext);
        questionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AnswerBean>() {
            @Override
            public void onItemClick(View view, AnswerBean entity, int position) {
                Intent intent = new Intent(mContext, UserQuestionListDealActivity.class);
                intent.putExtra("questionId", entity.questionId);
                mContext.startActivity(intent);
            }
        });
        return questionAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv, 1);
    }

    @Override
    public RecyclerView.ItemDecoration setRlvDecoration() {
        // An alpha of 00 makes the divider invisible, so it only adds space of size 24 between
        // rows.
        return new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#00000000"))
                .size(24).build();
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        // An empty id or "0" counts as not logged in: a toast is shown and no request is sent,
        // leaving the list as it was.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // Each call fetches the single page named by the base class's pageNo.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/userRecord.do")
                .tag(this)
                .params("userId", userId)
                .params("page", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        L.d("请求参数>>" + request.getUrl() + ">>>" + request.getParams());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Null values become 0 before parsing, so nothing below ever sees a
                            // JSON null.
                            String result = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(result, true);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                useNetData(jsonObject);
                            } else {
                                // A business failure shows the empty view even during load more,
                                // then toasts errMsg; if errMsg is missing, the exception is only
                                // logged.
                                emptyRootRl.setVisibility(View.VISIBLE);
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed connection only shows a prompt; the list and the empty view are
                        // left unchanged.
                        promptDialog.showError("连接失败！");
                    }
                });
    }

    private void useNetData(JSONObject jsonObject) {
        // A missing zqr key leaves the list, the empty view and isHavNextPage untouched.
        if (jsonObject.has("zqr") && !jsonObject.isNull("zqr")) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("zqr");
                if (jsonArray.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);
                    // The list holds only the page just parsed; earlier pages are already in the
                    // adapter.
                    if (answerBeanList == null) answerBeanList = new ArrayList<>();
                    else answerBeanList.clear();
                    // a full page of 10 items means another page may follow
                    if (jsonArray.length() >= 10) isHavNextPage = true;
                    else isHavNextPage = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AnswerBean answerBean = new AnswerBean(jsonArray.getJSONObject(i).toString());
                        answerBeanList.add(answerBean);
                    }
                    if (questionAdapter != null) {
                        if (answerBeanList.size() > 0) {
                            // On load more the page is appended, unless the adapter is still
                            // empty, in which case it becomes the whole list; a fresh load
                            // replaces everything. For example, a second page of 10 rows after 10
                            // already shown gives 20 items.
                            if (isLoadMore) {
                                if (questionAdapter.getItemCount() > 0)
                                    questionAdapter.addItemsToLast(answerBeanList);
                                else questionAdapter.setListAll(answerBeanList);
                            } else questionAdapter.setListAll(answerBeanList);
                        } else {
                            ToastUtils.showShort("暂无数据！");
                        }
                    }
                } else if (!isLoadMore) emptyRootRl.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                // A null list arrives as 0 and is not an array: nothing to show.
                e.printStackTrace();
                if (!isLoadMore) emptyRootRl.setVisibility(View.VISIBLE);
            }
        }
    }
}
