/*
 * Binds CourseBean rows into item_rlv_upload_course: the date, status and name text, a read-only
 * star rating from starNum, a rounded cover image when imgUrl is set, and a play button that is
 * shown only for video courses.
 */
package com.norronor.zongcengxinnengyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.bean.CourseBean;

import java.util.List;

import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewAdapter;
import main.java.com.yunmo.commonlib.adapter.rvladapter.HelperRecyclerViewHolder;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.picture.LoadImageUtils;
import main.java.com.yunmo.commonlib.utils.widget.SimpleRatingView;

public class UpLoadCourseByMeAdapter extends HelperRecyclerViewAdapter {

    public UpLoadCourseByMeAdapter(List<CourseBean> list, Context mContext, int... layoutIds) {
        super(list, mContext, layoutIds);
    }

    public UpLoadCourseByMeAdapter(Context context, int... layoutIds) {
        super(context, R.layout.item_rlv_upload_course);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, Object item) {

        final CourseBean bean = (CourseBean) getData(position);

        holder.setText(R.id.date_tv, bean.createDate);
        holder.setText(R.id.status_tv, bean.status);
        holder.setText(R.id.name_tv, bean.Name);
        ImageView courseIv = holder.getView(R.id.course_iv);
        ImageView playerIv = holder.getView(R.id.player_iv);

        XLHRatingBar starBar = holder.getView(R.id.star_bar_v);
        starBar.setRatingView(new SimpleRatingView(20, 20));
        // Disabling the bar makes it display-only, so taps cannot change the shown rating.
        starBar.setEnabled(false);
        // The rating is set on every bind, so a reused row always shows this bean's starNum.
        starBar.setRating(bean.starNum);

        // The listener is attached even when the button is hidden; GONE views take no taps, so it
        // only fires on video rows.
        playerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerVideo(bean, position);
            }
        });

        if (bean.isVideo) {
            playerIv.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE frees the button's space on non-video rows.
            playerIv.setVisibility(View.GONE);
        }

        // With an empty URL no load starts, and courseIv keeps its current image.
        if (StringUtil.isNotEmpty(bean.imgUrl)) {
            LoadImageUtils.glideLoadCornerAllImage(mContext, bean.imgUrl, courseIv);
        }
    }

    private void playerVideo(CourseBean bean, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
