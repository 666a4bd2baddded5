/*
 * Shows learning courses with a name, a read-only star rating and a thumbnail taken from each
 * course's video. Tapping a row opens the course detail screen. Each bind decodes the thumbnail on
 * its own background thread and posts the result through the hosting Activity's UI thread. The
 * view tag ties each result to the row's current video, so a late bitmap cannot land on a row
 * rebound to another course. The adapter is raw-typed, so items are cast to CourseBean.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.comm.CourseDetailActivity;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.VideoUtils;
import main.java.com.yunmo.commonlib.utils.widget.StarBarView;

/**
 * 学习模块中的课程适配器
 */

public class LearningCourseAdapter extends HelperRecyclerViewAdapter {

    public LearningCourseAdapter(List<CourseBean> data, Context mContext, int... mLayoutId) {
        super(data, mContext, mLayoutId);
    }

    public LearningCourseAdapter(Context mContext, int... mLayoutId) {
        // Always inflates item_rlv_learning_course, whatever layout ids are given.
        super(mContext, R.layout.item_rlv_learning_course);
    }

    //显示一般资料
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, Object item) {
        // The raw-typed base returns items as Object, so any entry that is not a CourseBean throws
        // ClassCastException here.
        final CourseBean bean = (CourseBean) getData(position);
        viewHolder.setText(R.id.name_tv, bean.Name);

        final ImageView courseIv = viewHolder.getView(R.id.course_iv);
        ImageView playerIv = viewHolder.getView(R.id.player_iv);

        FrameLayout mFrameLayout = viewHolder.getView(R.id.item_rlv_root_view);

        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean is the item captured at this bind, so the tap opens the course the row
                // shows. It must be Serializable or Parcelable to go into the Intent.
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("courseBean", bean);
                mContext.startActivity(intent);
            }
        });

        //设置星级评分,只能显示的那种
        StarBarView starBarView = viewHolder.getView(R.id.star_bar);
        // Negative ratings are clamped to 0, so -1 shows no stars. Values from 0 up are passed to
        // the bar unchanged.
        if (bean.starNum < 0) {
            starBarView.setStarMark(0);
        } else {
            starBarView.setStarMark(bean.starNum);
        }
        // A reused row shows the placeholder until its own thumbnail comes; the tag names the
        // video whose thumbnail the row may take.
        courseIv.setImageResource(R.mipmap.fab_ic);
        courseIv.setTag(R.id.course_iv, bean.videoUrl);
        if (StringUtil.isNotEmpty(bean.videoUrl)) {
            // 在子线程中取视频缩略图，取到后回到主线程显示
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread, off the UI thread. A null result leaves the
                    // placeholder in place.
                    final Bitmap bitmap = VideoUtils.thumbVideo(bean.videoUrl, true);
                    if (bitmap != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This check runs on the UI thread, where rebinds also happen. If
                                // the row was rebound to another video meanwhile, its tag no
                                // longer matches and the bitmap is dropped.
                                if (bean.videoUrl.equals(courseIv.getTag(R.id.course_iv))) {
                                    courseIv.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }).start();

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
