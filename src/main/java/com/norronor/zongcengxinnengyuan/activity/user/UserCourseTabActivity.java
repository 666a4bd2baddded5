/*
 * Shows three tabs of the user's courses in BaseTabActivity: two LearningCourseFragment instances
 * set to statuses "1" and "2", and one CourseListFragment for uploads. The toolbar's 发布 button
 * starts the publish screen for a result. When that screen returns RESULT_OK, only the upload tab
 * is refreshed.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norronor.zongcengxinnengyuan.activity.comm.BaseTabActivity;
import com.norronor.zongcengxinnengyuan.fragment.LearningCourseFragment;
import com.norronor.zongcengxinnengyuan.fragment.CourseListFragment;

import java.util.ArrayList;

/**
 * 我的课程: the courses the user is learning and has learned, and those the user published
 * (发布 adds one).
 */
public class UserCourseTabActivity extends BaseTabActivity {
    /**
     * Matched in onActivityResult, so only a return from the publish screen triggers the refresh.
     */
    private static final int REQUEST_PUBLISH = 1002;
    private ArrayList<Fragment> fragments;
    private CourseListFragment uploadFragment;

    @Override
    protected String Title() {
        // Title() also installs the toolbar button, so baseToolbar must already exist whenever the
        // base class calls it.
        baseToolbar.addRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(UserCourseTabActivity.this, PublishCourseActicity.class), REQUEST_PUBLISH);
            }
        });
        return "我的课程";
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("学习中");
        titles.add("已学完");
        titles.add("我的上传");
        return titles;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        // Built once and cached. The base class gets the same instances each time, and
        // uploadFragment is assigned only here.
        if (fragments == null) {
            fragments = new ArrayList<>();
            LearningCourseFragment learning = new LearningCourseFragment();
            // Statuses "1" and "2" go to the first two fragments, in the same order as the titles
            // 学习中 and 已学完.
            learning.setCourseStatus("1");
            fragments.add(learning);
            LearningCourseFragment learned = new LearningCourseFragment();
            learned.setCourseStatus("2");
            fragments.add(learned);
            uploadFragment = new CourseListFragment();
            fragments.add(uploadFragment);
        }
        return fragments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null emptyRootRl is taken to mean the upload tab's views exist. Before that, the
        // refresh is skipped.
        if (requestCode == REQUEST_PUBLISH && resultCode == RESULT_OK && uploadFragment.emptyRootRl != null) {
            uploadFragment.refresh();
        }
    }
}
