package com.norronor.zongcengxinnengyuan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.activity.comm.CourseDetailActivity;
import com.norronor.zongcengxinnengyuan.adapter.CourseTrainAdapter;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;
import com.norronor.zongcengxinnengyuan.utils.EmptyShowUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.BaseRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * One tab of 培训课程: the published courses of a training type; a course opens its detail.
 */
public class CourseTrainFragment extends UserCommFragment {
    private CourseTrainAdapter courseTrainAdapter;
    private String trainTypeId;

    public void setTrainTypeId(String trainTypeId) {
        this.trainTypeId = trainTypeId;
    }

    @Override
    protected HelperRecyclerViewAdapter createAdapter() {
        if (courseTrainAdapter == null) {
            courseTrainAdapter = new CourseTrainAdapter(mContext);
            courseTrainAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CourseBean>() {
                @Override
                public void onItemClick(View itemView, CourseBean item, int position) {
                    mContext.startActivity(new Intent(mContext, CourseDetailActivity.class).putExtra("courseBean", item));
                }
            });
        }
        return courseTrainAdapter;
    }

    @Override
    protected void initEmptyContent() {
        super.initEmptyContent();
        EmptyShowUtils.showContent(mContext, emptyIv, emptyTv, EmptyShowUtils.courseType);
    }

    @Override
    protected void getNetData() {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectTrainByType.do")
                .tag(this)
                .params("trainTypeId", trainTypeId)
                .params("page", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replace("null", "0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray train = jsonObject.getJSONArray("train");
                                isHavNextPage = train.length() >= 10;
                                List<CourseBean> courses = new ArrayList<>();
                                for (int i = 0; i < train.length(); i++) {
                                    courses.add(new CourseBean(train.getJSONObject(i).toString()));
                                }
                                if (isLoadMore) {
                                    courseTrainAdapter.addItemsToLast(courses);
                                } else {
                                    courseTrainAdapter.setListAll(courses);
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
                        promptDialog.showError("连接失败！");
                    }
                });
    }
}
