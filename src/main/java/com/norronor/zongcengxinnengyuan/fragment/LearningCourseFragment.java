/*
 * Loads the logged-in user's training courses for one status, page by page, into a list with
 * refresh, load-more and an empty view. The three overrides supply the adapter, the empty-view
 * content and the request, and work on the shared paging state pageNo, isLoadMore and
 * isHavNextPage and on emptyRootRl. getNetData reads the stored user id and posts it with pageNo
 * and courseStatus. Its callback passes a successful reply to useNetData, which fills or appends
 * the adapter or shows the empty view.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.norronor.zongcengxinnengyuan.adapter.LearningCourseAdapter;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningCourseFragment extends UserCommFragment {

    private List<CourseBean> courseTrainBeanList;
    private LearningCourseAdapter learningCourseAdapter;

    /**
     * Limits the loading dialog to the first request this instance starts; later refreshes and
     * pages load without it.
     */
    private boolean firstEnter = true;
    //课程状态
    private String courseStatus = "3";

    /**
     * 设置课程状态
     * @param courseStatus
     */

    public void setCourseStatus(String courseStatus) {
        // Only requests started after this call send the new status; setting it does not reload
        // the list.
        this.courseStatus = courseStatus;
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        // The adapter is created once and returned on every later call, so each call hands back
        // the same instance that useNetData fills.
        if (learningCourseAdapter == null) {
            learningCourseAdapter = new LearningCourseAdapter(mContext);
        }
        return learningCourseAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv, 4);
    }

    @Override
    protected void getNetData() {
        String user_id = PreferenceUtils.getString("USERID");
        // An empty id or the value "0" counts as not logged in; the method then returns before any
        // request, so no loading dialog appears and no reply is handled.
        if (!StringUtil.isNotEmpty(user_id) || user_id.equals("0")) {
            ToastUtils.showShort("你还未登录！");
            return;
        }


        PostRequest<String> request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/userTraining.do")
                .tag(this)
                .params("userId", user_id)
                .params("page", pageNo)
                .params("status", courseStatus);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().replaceAll(":\\s*null\\b", ":0");
                    L.d(result, true);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                        useNetData(jsonObject);
                    } else {
                        // A business error shows the empty view even during load-more, while an
                        // empty page shows it only when not loading more.
                        emptyRootRl.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // onFinish dismisses the dialog again, so both dismiss calls run on success.
                promptDialog.dismissImmediately();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                L.d("请求参数>>" + request.getUrl() + ">>" + request.getParams());
                if (firstEnter) {
                    promptDialog.showLoading("加载中...");
                    firstEnter = false;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                promptDialog.dismissImmediately();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                promptDialog.showError("连接失败！");
            }
        });
    }

    private void useNetData(JSONObject jsonObject) {
        // An absent train key returns without touching the empty view; a null train, rewritten to
        // 0 in onSuccess, lands in the catch below.
        if (jsonObject.has("train") && !jsonObject.isNull("train")) {
            try {
                JSONArray trainJsonArr = jsonObject.getJSONArray("train");
                if (trainJsonArr.length() > 0) {
                    emptyRootRl.setVisibility(View.GONE);

                    if (courseTrainBeanList == null) {
                        courseTrainBeanList = new ArrayList<>();
                    } else {
                        courseTrainBeanList.clear();
                    }

                    // 10 or more items enables another load-more; 4 items, for example, ends
                    // paging.
                    if (trainJsonArr.length() >= 10) {
                        isHavNextPage = true;
                    } else {
                        isHavNextPage = false;
                    }
                    for (int i = 0; i < trainJsonArr.length(); i++) {
                        JSONObject trainJsonObj = trainJsonArr.getJSONObject(i);
                        CourseBean courseBean = new CourseBean(trainJsonObj.toString());
                        courseTrainBeanList.add(courseBean);
                    }

                    if (learningCourseAdapter != null && courseTrainBeanList.size() > 0) {
                        // Load-more appends unless the adapter is still empty; otherwise, and on
                        // refresh or first load, the whole list is replaced.
                        if (isLoadMore) {
                            if (learningCourseAdapter.getItemCount() > 0) {
                                learningCourseAdapter.addItemsToLast(courseTrainBeanList);
                            } else {
                                learningCourseAdapter.setListAll(courseTrainBeanList);
                            }
                        } else {
                            learningCourseAdapter.setListAll(courseTrainBeanList);
                        }
                    }
                } else {
                    // An empty page during load-more keeps the items already shown and leaves
                    // isHavNextPage as it was.
                    if (!isLoadMore) {
                        emptyRootRl.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("暂无课程哦！");
                    }
                }
            } catch (JSONException e) {
                // A null list arrives as 0 and is not an array: nothing to show.
                e.printStackTrace();
                if (!isLoadMore) {
                    emptyRootRl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
