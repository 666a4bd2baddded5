/*
 * Lists the logged-in user's questions, one page at a time. getNetData reads USERID from
 * preferences and posts userId and page to the server. It parses the reply's lzq array into
 * QuestionBean items, then either appends them (load-more) or replaces the list and shows or hides
 * the empty view. The loaded flag makes onResume fetch page 1 again every time the fragment
 * returns, but only once some fetch has already been attempted.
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
import com.norronor.zongcengxinnengyuan.activity.user.UserQuestionListDealActivity;
import com.norronor.zongcengxinnengyuan.adapter.QuestionAdapter;
import com.norronor.zongcengxinnengyuan.bean.QuestionBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.divider.HorizontalDividerItemDecoration;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 我的提问: the questions the user asked, newest first, shown again when the screen comes back;
 * a question opens its detail.
 */
public class UserQuestionFragment extends UserCommFragment {
    /**
     * Created once in createAdapter and reused, so the list and the response callback below work
     * on the same instance.
     */
    private QuestionAdapter questionAdapter;
    private int questionType = 0;
    private boolean loaded;

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        // The null check keeps a single adapter and a single click listener, even if createAdapter
        // runs again.
        if (questionAdapter == null) {
            questionAdapter = new QuestionAdapter(mContext);
            questionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<QuestionBean>() {
                @Override
                public void onItemClick(View view, QuestionBean entity, int position) {
                    Intent intent = new Intent(mContext, UserQuestionListDealActivity.class);
                    // The detail screen receives the tapped question's id under the "questionId"
                    // extra.
                    intent.putExtra("questionId", entity.qustionId);
                    mContext.startActivity(intent);
                }
            });
        }
        return questionAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv, EmptyShowUtils.questionAndAnswerType);
    }

    @Override
    public RecyclerView.ItemDecoration setRlvDecoration() {
        // A fully transparent 24-pixel divider works only as spacing between items.
        return new HorizontalDividerItemDecoration.Builder(mContext).color(Color.parseColor("#00000000")).size(24).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While loaded is false nothing happens here. After a fetch has run, each resume reloads
        // page 1 and replaces the list.
        if (loaded) {
            pageNo = 1;
            isLoadMore = false;
            getNetData();
        }
    }

    @Override
    protected void getNetData() {
        // Marked before the login check, so later resumes try again even when this call stopped at
        // the check.
        loaded = true;
        String userId = PreferenceUtils.getString("USERID");
        // A missing userId, or the value "0", counts as not logged in: a toast is shown and no
        // request is sent.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // Tagged with this fragment so OkGo can cancel the request by tag. page is the base
        // fragment's 1-based pageNo.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserQuestion.do")
                .tag(this)
                .params("userId", userId)
                .params("page", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Turns every JSON null value into 0 before parsing. For example,
                            // {"a": null} becomes {"a":0}, so the bean parsing sees a number
                            // there.
                            String result = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(result, true);
                            JSONObject jsonObject = new JSONObject(result);
                            // If bizSucc is missing or false, the server's errMsg is shown
                            // instead. If errMsg is also missing, getString throws, the catch
                            // below handles it, and the list is left unchanged.
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray lzq = jsonObject.getJSONArray("lzq");
                                // A page of 10 or more items allows another load-more; for
                                // example, 7 items stop paging. A final page of exactly 10 allows
                                // one more request, which comes back empty.
                                isHavNextPage = lzq.length() >= 10;
                                List<QuestionBean> questions = new ArrayList<>();
                                for (int i = 0; i < lzq.length(); i++) {
                                    questions.add(new QuestionBean(lzq.getJSONObject(i).toString()));
                                }
                                // A load-more page is appended and leaves the empty view as it is;
                                // only a replacement decides whether the empty view shows.
                                if (isLoadMore) {
                                    questionAdapter.addItemsToLast(questions);
                                } else {
                                    questionAdapter.setListAll(questions);
                                    emptyRootRl.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows an error in the dialog and leaves the list and
                        // paging state as they are.
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
