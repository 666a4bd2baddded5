/*
 * Shows the logged-in user's messages in the shared list screen of CommRlvActivity, which takes
 * its title, adapter and empty view from these overrides and owns the paging state. getNetData
 * posts the stored user id and the current pageNo, and builds one NewsBean from each element of
 * the reply's lst array. On a load-more it appends them; otherwise it replaces the whole list.
 * pageNo, isLoadMore, emptyRootRl and promptDialog come from the base class; this class reads them
 * and sets isHavNextPage for the next page request.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.adapter.NewsAdapter;
import com.norronor.zongcengxinnengyuan.bean.NewsBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 消息中心: the user's messages, newest first.
 */
public class NewsActivity extends CommRlvActivity {
    /**
     * The reply handler in getNetData writes into this adapter, so it must already exist when a
     * reply arrives.
     */
    private NewsAdapter newsAdapter;

    @Override
    protected String setTitle() {
        return "消息中心";
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        // Built once, so every call from the base class returns the same instance that the reply
        // handler later fills.
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(this);
        }
        return newsAdapter;
    }

    @Override
    protected void initEmptyComtent() {
        super.initEmptyComtent();
        EmptyShowUtils.showContent(this, emptyIv, emptyTv, EmptyShowUtils.newsType);
    }

    @Override
    protected void getNetData() {
        String userId = PreferenceUtils.getString("USERID");
        // An empty id and the id "0" both count as logged out: the request is not sent and the
        // list keeps whatever it showed.
        if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }
        // The tag ties the request to this activity, so it can be cancelled by tag together with
        // the activity's other requests.
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserNews.do")
                .tag(this)
                .params("userId", userId)
                .params("page", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Rewrites every JSON null value to 0 before parsing, so {"title":
                            // null} becomes {"title":0} and fields that came back null are parsed
                            // as 0.
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray lst = jsonObject.getJSONArray("lst");
                                // A page is taken to hold 10 items. A reply of 10 or more means
                                // another page may exist; a reply of 7 marks the last page.
                                isHavNextPage = lst.length() >= 10;
                                List<NewsBean> news = new ArrayList<>();
                                for (int i = 0; i < lst.length(); i++) {
                                    news.add(new NewsBean(lst.getJSONObject(i).toString()));
                                }
                                if (isLoadMore) {
                                    newsAdapter.addItemsToLast(news);
                                } else {
                                    newsAdapter.setListAll(news);
                                    // Only a refresh updates the empty view, shown when the first
                                    // page has no items; a load-more leaves it as it was.
                                    emptyRootRl.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                // getString throws when errMsg is absent; the catch below then
                                // only prints the trace, and no message is shown.
                                Toast.makeText(NewsActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
