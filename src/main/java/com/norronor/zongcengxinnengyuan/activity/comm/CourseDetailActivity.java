/*
 * Shows one course passed in as a serialized CourseBean. The name, detail text, star rating and
 * image are filled from that bean. The video link, shown only when the course has one, is handed
 * to whatever installed app can play video.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.widget.StarBarView;

/**
 * 课程详情 (extra "courseBean"): the course's picture, name, stars and text; its video plays in
 * the platform's player.
 */
public class CourseDetailActivity extends BaseActivity {
    private CourseBean courseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_detail);
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        // Without the extra, the layout stays empty and only the toolbar set up in initToolBar is
        // shown.
        if (courseBean == null) {
            return;
        }
        baseToolbar.setTitle(courseBean.Name);
        ((TextView) findView(R.id.name_tv)).setText(courseBean.Name);
        ((TextView) findView(R.id.detail_tv)).setText(courseBean.Detail);
        StarBarView starBar = (StarBarView) findView(R.id.star_bar);
        // Disabled so the stars only display courseBean.starNum and cannot be changed by touch.
        starBar.setEnabled(false);
        starBar.setStarMark(courseBean.starNum);
        // With no image URL, the ImageView keeps whatever its layout gives it.
        if (StringUtil.isNotEmpty(courseBean.imgUrl)) {
            LoadImageUtils.glideLoadImage(this, courseBean.imgUrl, (ImageView) findView(R.id.course_iv));
        }
        View videoTv = findView(R.id.video_tv);
        // Hidden when there is no video URL, so the click below can only happen with a non-empty
        // courseBean.videoUrl.
        videoTv.setVisibility(StringUtil.isNotEmpty(courseBean.videoUrl) ? View.VISIBLE : View.GONE);
        videoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(courseBean.videoUrl), "video/*"));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("没有可以播放视频的应用！");
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle("课程详情");
    }
}
