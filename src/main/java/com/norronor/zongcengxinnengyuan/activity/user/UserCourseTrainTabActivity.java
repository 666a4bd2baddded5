/*
 * Builds one tab per training type returned by the server, instead of using fixed titles.
 * requestInitTabView returns false. requestTitleDataByNet fetches the types, adds a title and a
 * CourseListFragment carrying that type's id for each, and then calls startInitTabView. getTitles
 * and getFragments hand back the same two lists, so by the time the tabs are built they have been
 * filled in step.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norronor.zongcengxinnengyuan.activity.comm.BaseTabActivity;
import com.norronor.zongcengxinnengyuan.bean.TabTypeBean;
import com.norronor.zongcengxinnengyuan.fragment.CourseListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import main.java.com.yunmo.commonlib.utils.system.L;

/**
 * 培训课程: one tab per training type, the types coming from the server.
 */
public class UserCourseTrainTabActivity extends BaseTabActivity {
    /**
     * Both lists start empty and are only ever appended to together, so index i in titles always
     * labels index i in fragments.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected String Title() {
        return "培训课程";
    }

    @Override
    public boolean requestInitTabView() {
        // Returning false leaves the tabs unbuilt here; they are built by the startInitTabView
        // call once the types have arrived.
        return false;
    }

    @Override
    public void requestTitleDataByNet() {
        OkGo.<String>post("http://203.0.113.10:80/fyapptest/selectTrainType.do")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body().replaceAll(":\\s*null\\b", ":0");
                            L.d(json, true);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("bizSucc") && jsonObject.getBoolean("bizSucc")) {
                                JSONArray lst = jsonObject.getJSONArray("lst");
                                // Each type yields one fragment set to that type's titleId, plus
                                // its titleName as the tab label.
                                for (int i = 0; i < lst.length(); i++) {
                                    TabTypeBean type = new TabTypeBean(lst.getJSONObject(i).toString());
                                    CourseListFragment fragment = new CourseListFragment();
                                    fragment.setTrainTypeId(type.titleId);
                                    titles.add(type.titleName);
                                    fragments.add(fragment);
                                }
                                // Runs even when lst is empty, giving zero tabs. On a business
                                // failure or a network error it never runs, so no tabs are built.
                                startInitTabView();
                            } else {
                                Toast.makeText(UserCourseTrainTabActivity.this, jsonObject.getString("errMsg"), Toast.LENGTH_SHORT).show();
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

    @Override
    protected ArrayList<String> getTitles() {
        return titles;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        return fragments;
    }
}
