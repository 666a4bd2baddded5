/*
 * Loads courses page by page into a list whose adapter and request depend on whether a training
 * type was set. With a type, it posts the type id and shows published courses; without one, it
 * needs a logged-in user id and shows that user's uploads. Paging state, the empty view and the
 * prompt dialog come from the base fragment, which calls createAdapter and getNetData.
 * setTrainTypeId must therefore run before the adapter is first created.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.norronor.zongcengxinnengyuan.activity.comm.CourseDetailActivity;
import com.norronor.zongcengxinnengyuan.adapter.CourseTrainAdapter;
import com.norronor.zongcengxinnengyuan.adapter.UpLoadCourseByMeAdapter;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * A list of courses: with a training type, one tab of 培训课程 (the type's published courses);
 * without, 我的上传 of 我的课程 (the user's courses with their review state). A course opens its
 * detail.
 */
public class CourseListFragment extends UserCommFragment {
    /**
     * Created once on the first createAdapter call and then reused, so the item type is fixed by
     * trainTypeId at that moment.
     */
    private HelperRecyclerViewAdapter courseAdapter;
    private String trainTypeId;

    public void setTrainTypeId(String trainTypeId) {
        this.trainTypeId = trainTypeId;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        if (courseAdapter == null) {
            // A non-null trainTypeId, even an empty one, picks the training adapter; null picks
            // the upload adapter.
            courseAdapter = trainTypeId != null ? new CourseTrainAdapter(mContext) : new UpLoadCourseByMeAdapter(mContext);
            courseAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CourseBean>() {
                @Override
                public void onItemClick(View itemView, CourseBean item, int position) {
                    // The tapped course is passed whole as the courseBean extra.
                    mContext.startActivity(new Intent(mContext, CourseDetailActivity.class).putExtra("courseBean", item));
                }
            });
        }
        return courseAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        // Fills the empty view with the course type's picture and text, after the base class's own
        // setup.
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv, EmptyShowUtils.courseType);
    }

    /** Shows the first page again, e.g. after a course was published. */
    public void refresh() {
        // Going back to page 1 with isLoadMore false makes the answer replace the list instead of
        // being added to it.
        pageNo = 1;
        isLoadMore = false;
        getNetData();
    }

    @Override
    protected void getNetData() {
        PostRequest<String> request;
        if (trainTypeId != null) {
            request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectTrainByType.do").params("trainTypeId", trainTypeId);
        } else {
            String userId = PreferenceUtils.getString("USERID");
            // Without a user id, or with "0", no request is sent and the list keeps what it
            // showed.
            if (!StringUtil.isNotEmpty(userId) || userId.equals("0")) {
                ToastUtils.showShort("你还未登录！");
                return;
            }
            request = OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectUserUploadTrain.do").params("userId", userId);
        }
        // Both branches share the tag, the page number and the callback; the tag ties the request
        // to this fragment.
        request.tag(this)
                .params("page", pageNo)
                .execute(new StringCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray train = jsonObject.getJSONArray("train");
                                // Pages hold up to 10 courses. 10 rows means another page may
                                // follow and 7 rows ends paging, so a last page of exactly 10
                                // still leaves paging on.
                                isHavNextPage = train.length() >= 10;
                                List<CourseBean> courses = new ArrayList<>();
                                for (int i = 0; i < train.length(); i++) {
                                    // Each course is built from its own JSON text.
                                    courses.add(new CourseBean(train.getJSONObject(i).toString()));
                                }
                                // A later page is added at the end. The first page replaces the
                                // list, and it alone decides whether the empty view shows.
                                if (isLoadMore) {
                                    courseAdapter.addItemsToLast(courses);
                                } else {
                                    courseAdapter.setListAll(courses);
                                    emptyRootRl.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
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
                        // Connection failures show in the prompt dialog rather than in a toast.
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
