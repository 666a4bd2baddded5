/*
 * Shows one question with its paged list of answers, and lets the user post an answer from a
 * bottom input bar. onCreate binds the views, builds the list and pull-to-refresh, then reads
 * "questionId" from the intent and loads page one through getNetByData. Each successful response
 * feeds two paths: the first element of "lzq" becomes questionBean and fills the header in
 * showData, and the "zqr" array is handed to useNetData, which fills the adapter. Paging state
 * lives in the inherited pageNo, isLoadMore and isHavNextPage fields, which the refresh listener
 * sets and the network callbacks roll back on failure. A sent answer goes through
 * submitAnswerByNet and is followed by a fresh load.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.adapter.QuestionAnswerAdapter;
import com.norronor.zongcengxinnengyuan.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.widget.SpannableStringTextViewUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionListDealActivity extends BaseActivity {

    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.m_rlv)
    RecyclerView mRlv;
    @BindView(R.id.answer_et)
    EditText answerEt;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    /**
     * Holds this activity so the adapter, layout manager, toasts and anonymous callbacks share one
     * context reference.
     */
    private Activity mContext;

    /**
     * Reused scratch list for the page just parsed; useNetData clears it rather than reallocating
     * it before handing it to the adapter.
     */
    private List<QuestionBean> questionBeanList;
    /**
     * Header question from the first "lzq" element; stays null until a load succeeds, and
     * submitAnswerByNet reads its qustionId.
     */
    private QuestionBean questionBean = null;
    private QuestionAnswerAdapter answerAdapter = null;
    /**
     * Id sent with every load request; an empty value stops initData from firing the first load.
     */
    private String questionId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_question_deal);
        mContext = this;
        // Binding must run before initView, which touches mRlv, and initView must run before
        // initData so the adapter exists by the time the first response reaches useNetData.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        // Only a placeholder: showData replaces it with the server status text, and a successful
        // submit sets it to "已回答".
        baseToolbar.setTitle("问题详情");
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
        questionId = getIntent().getStringExtra("questionId");
        // The first load is only fired when the intent carried a non-empty id.
        if (StringUtil.isNotEmpty(questionId)) {
            getNetByData();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        answerEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                               public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                   // Reacts either to the keyboard's send action or to
                                                   // a hardware Enter key on release, so a single key
                                                   // press submits once rather than on both down and
                                                   // up.
                                                   if (actionId == EditorInfo.IME_ACTION_SEND
                                                           || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                                                       // Trimmed text is sent only when non-empty; the
                                                       // field is not cleared afterwards.
                                                       String content = answerEt.getText().toString().trim();
                                                       if (!TextUtils.isEmpty(content)) {
                                                           submitAnswerByNet(content);
                                                       }
                                                   }
                                                   // Returning false leaves the event unconsumed, so
                                                   // the default editor handling still runs.
                                                   return false;
                                               }
                                           }
        );
    }

    public void initRecyclerView() {
        // The adapter is created once and kept, so calling this again reuses the same data holder.
        if (answerAdapter == null) {
            answerAdapter = new QuestionAnswerAdapter(mContext);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRlv.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).
                color(getResources().getColor(R.color.colorComm_line)).
                size(2).
                build();

        mRlv.addItemDecoration(itemDecoration);
        mRlv.setAdapter(answerAdapter);
    }

    // 下拉刷新  上拉加载
    public void refreshLoadMore() {
        // Pure scroll mode is turned off so the header and footer gestures actually trigger
        // refresh and load-more.
        baseRefresh.setEnablePureScrollMode(false);//是否开启纯滚动模式
        baseRefresh.setEnableRefresh(true);
        baseRefresh.setEnableLoadMore(true);

        baseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                // Acts after a 500 ms delay; finishLoadMore runs as soon as the request is
                // started, not when it returns, so the footer closes before data arrives.
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // isHavNextPage comes from the previous page's size in useNetData: 10
                        // answers sets it true, so pageNo goes from 1 to 2 here, while 7 answers
                        // sets it false and only the toast appears.
                        if (isHavNextPage) {
                            pageNo++;
                            isLoadMore = true;
                            getNetByData();
                        } else {
                            ToastUtils.showShort("没有数据啦！！");
                        }
                        baseRefresh.finishLoadMore();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                baseRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 with isLoadMore false makes useNetData replace the
                        // list instead of appending.
                        pageNo = 1;
                        isLoadMore = false;
                        getNetByData();
                        baseRefresh.finishRefresh();
                    }
                }, 500);
            }

        });
    }

    //==================================请求网络数据==============================================

    private void getNetByData() {
        String userId = PreferenceUtils.getString("USERID");
        // A missing, empty or "0" stored user id counts as logged out, and no request is sent.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        String url = "http://203.0.113.10:80/fyapptest/questionRecord.do";
        PostRequest request = OkGo.post(url);
        // Tagging with the activity lets OkGo cancel every request from this screen by that tag.
        request.tag(this);
        request.params("userId", userId);
        request.params("questionId", questionId);
        request.params("page", pageNo);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Every JSON null after a colon becomes 0 before parsing, e.g. {"Detail":
                    // null} turns into {"Detail":0}; the word boundary keeps longer words starting
                    // with null untouched.
                    String jsonStr = response.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(jsonStr, true);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A missing "bizSucc" key is treated the same as false.
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        try {
                            // Kept in its own try so a malformed header, such as an empty array
                            // where getJSONObject(0) throws, only shows a toast while the answer
                            // list below is still processed.
                            if (jsonObject.has("lzq") && !jsonObject.isNull("lzq")) {
                                JSONArray questionArray = jsonObject.getJSONArray("lzq");
                                questionBean = new QuestionBean(questionArray.getJSONObject(0).toString());
                                showData();
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("数据错误！");
                        }
                        useNetData(jsonObject);
                    } else {
                        // A rejected load-more undoes its page increment, e.g. pageNo 3 goes back
                        // to 2, so the next pull asks for the same page again; a missing "errMsg"
                        // throws and lands in the outer catch.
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
                // A transport failure rolls back the load-more page the same way.
                if (isLoadMore) pageNo--;
                promptDialog.showError("连接失败！");
            }
        });
    }

    private void submitAnswerByNet(String content) {
        String userId = PreferenceUtils.getString("USERID");
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        String url = "http://203.0.113.10:80/fyapptest/updateUserNameByUserId.do";
        PostRequest request = OkGo.post(url);
        request.tag(this);
        // Keys are sent exactly as the server reads them; questionBean must already be loaded, and
        // showData shows the input bar only for status code 1.
        request.params("anserUserId", userId);
        request.params("questionId", questionBean.qustionId);//问题的id
        request.params("anserContent", content);//回答的内容
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Closes the loading dialog opened in onStart before any result is shown.
                promptDialog.dismiss();
                try {
                    String jsonStr = response.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(jsonStr, true);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        promptDialog.showSuccess("提交回答成功");
                        // The reload that follows reuses the current pageNo and isLoadMore, and
                        // showData then replaces this title with the server's status text if "lzq"
                        // is present.
                        baseToolbar.setTitle("已回答");
                        getNetByData();
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the raw body whatever the outcome of parsing.
                L.d("TAG", "信息:" + response.body());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                promptDialog.showLoading("正在提交...", false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                promptDialog.showError("连接失败！");
            }
        });
    }

    //==================================使用网络请求下来的数据====================================

    private void useNetData(JSONObject jsonObject) {
        // A missing or null "zqr", or an empty array, leaves the adapter contents and
        // isHavNextPage as they were.
        if (jsonObject.has("zqr") && !jsonObject.isNull("zqr")) {
            try {
                JSONArray answerArray = jsonObject.getJSONArray("zqr");
                if (answerArray.length() > 0) {
                    if (questionBeanList == null)
                        questionBeanList = new ArrayList<QuestionBean>();
                    else
                        questionBeanList.clear();

                    // 判断是否有下一页
                    if (answerArray.length() >= 10) {
                        // Ten items is taken as a full page, so exactly 10 or more means another
                        // page may exist.
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }
                    // 获取一条信息
                    for (int i = 0; i < answerArray.length(); i++) {
                        JSONObject object = answerArray.getJSONObject(i);
                        QuestionBean questionBean = new QuestionBean(object.toString());
                        questionBeanList.add(questionBean);
                    }
                    if (answerAdapter != null && questionBeanList.size() > 0) {
                        // A load-more appends to existing rows, but falls back to replacing them
                        // when the adapter is empty; a refresh always replaces.
                        if (isLoadMore) {
                            if (answerAdapter.getItemCount() > 0)
                                answerAdapter.addItemsToLast(questionBeanList);
                            else
                                answerAdapter.setListAll(questionBeanList);
                        } else
                            answerAdapter.setListAll(questionBeanList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showData() {
        if (questionBean != null) {
            // The server's status text becomes the title, and StatusCode decides the input bar:
            // only 1 shows it, while 0, 2 and any other value hide it.
            baseToolbar.setTitle(questionBean.Status);
            switch (questionBean.StatusCode) {
                case 0:
                    bottomRl.setVisibility(View.GONE);
                    break;
                case 1:
                    bottomRl.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    bottomRl.setVisibility(View.GONE);
                    break;
                default:
                    bottomRl.setVisibility(View.GONE);
                    break;
            }
            detailTv.setText("问：" + questionBean.Detail);
            // Colours the first two characters, the "问：" prefix, green.
            SpannableStringTextViewUtil.updateForeColorSpan(detailTv, 0, 2, "#00B150");
            // The name row is always hidden on this screen.
            nameTv.setVisibility(View.GONE);
            timeTv.setText(questionBean.Date);
        }
    }

}
