/*
 * Fills course rows with a name, a read-only star rating and a video thumbnail. The rating falls
 * back to 5 when the value is negative or when setting it throws. Each bound row with a video URL
 * starts its own background thread to extract a thumbnail and posts the bitmap back through the
 * activity's UI thread. There, the tag check drops bitmaps for rows that have since been rebound
 * to another video.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.VideoUtils;
import main.java.com.yunmo.commonlib.utils.widget.StarBarView;

public class CourseTrainAdapter extends HelperRecyclerViewAdapter {


    public CourseTrainAdapter(List list, Context context, int... layoutId) {
        super(list, context, layoutId);
    }

    public CourseTrainAdapter(Context context, int... layoutId) {
        super(context, R.layout.item_rlv_course_train);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, Object item) {

        final CourseBean bean = (CourseBean) getData(position);
        viewHolder.setText(R.id.name_tv, bean.Name);
        final ImageView courseIv = viewHolder.getView(R.id.img_iv);
        ImageView playerIv = viewHolder.getView(R.id.player_iv);
        StarBarView starBarView = viewHolder.getView(R.id.star_bar);
        // Disabled so the bar only displays the rating and does not take touches.
        starBarView.setEnabled(false);
        try {
            // A negative starNum is overwritten in the bean itself, so later binds of the same
            // item already see 5.
            if (bean.starNum < 0) {
                bean.starNum = 5;
            }
            starBarView.setStarMark(bean.starNum);
        } catch (Exception e) {
            starBarView.setStarMark(5.0f);
        }
        // A reused row shows the placeholder until its own thumbnail comes; the tag names the
        // video whose thumbnail the row may take.
        courseIv.setImageResource(R.mipmap.fab_ic);
        courseIv.setTag(R.id.img_iv, bean.videoUrl);
        if (StringUtil.isNotEmpty(bean.videoUrl)) {
            // load the video thumbnail off the UI thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Nothing caches the result, so binding the same row again extracts the
                    // thumbnail again on a new thread.
                    Bitmap bitmap = VideoUtils.thumbVideo(bean.videoUrl, true);
                    if (bitmap != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean.videoUrl.equals(courseIv.getTag(R.id.img_iv))) {
                                    courseIv.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
