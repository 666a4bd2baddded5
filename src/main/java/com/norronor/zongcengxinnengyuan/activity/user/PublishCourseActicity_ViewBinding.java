/*
 * Binds PublishCourseActicity's annotated fields to views in its layout and routes clicks on the
 * picture and video add buttons to onViewClicked. The constructor fills every field in one pass
 * and fails on any view that is missing or of the wrong type. It also keeps the two clickable
 * views so unbind can detach their listeners. unbind nulls all the fields and may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class PublishCourseActicity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings have already been
   * cleared.
   */
  private PublishCourseActicity target;

  /**
   * Kept only so that unbind can remove the click listener from the picture add button.
   */
  private View view2131296306;

  /**
   * Kept only so that unbind can remove the click listener from the video add button.
   */
  private View view2131296310;

  @UiThread
  public PublishCourseActicity_ViewBinding(PublishCourseActicity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCourseActicity_ViewBinding(final PublishCourseActicity target, View source) {
    this.target = target;

    View view;
    target.nameHintTv = Utils.findRequiredViewAsType(source, R.id.name_hint_tv, "field 'nameHintTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.nameRl = Utils.findRequiredViewAsType(source, R.id.name_rl, "field 'nameRl'", RelativeLayout.class);
    target.detailHintTv = Utils.findRequiredViewAsType(source, R.id.detail_hint_tv, "field 'detailHintTv'", TextView.class);
    target.detailEt = Utils.findRequiredViewAsType(source, R.id.detail_et, "field 'detailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_image_iv, "field 'addImageIv' and method 'onViewClicked'");
    target.addImageIv = Utils.castView(view, R.id.add_image_iv, "field 'addImageIv'", ImageView.class);
    view2131296306 = view;
    // The debouncing listener forwards the click to onViewClicked, which switches on the view id
    // to open the picture or the video picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wordNumTv = Utils.findRequiredViewAsType(source, R.id.word_num_tv, "field 'wordNumTv'", TextView.class);
    target.detailRl = Utils.findRequiredViewAsType(source, R.id.detail_rl, "field 'detailRl'", RelativeLayout.class);
    target.videoHintTv = Utils.findRequiredViewAsType(source, R.id.video_hint_tv, "field 'videoHintTv'", TextView.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'videoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_video_iv, "field 'addVideoIv' and method 'onViewClicked'");
    target.addVideoIv = Utils.castView(view, R.id.add_video_iv, "field 'addVideoIv'", ImageView.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoAddHintTv = Utils.findRequiredViewAsType(source, R.id.video_add_hint_tv, "field 'videoAddHintTv'", TextView.class);
    target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCourseActicity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameHintTv = null;
    target.nameEt = null;
    target.nameRl = null;
    target.detailHintTv = null;
    target.detailEt = null;
    target.addImageIv = null;
    target.wordNumTv = null;
    target.detailRl = null;
    target.videoHintTv = null;
    target.videoIv = null;
    target.addVideoIv = null;
    target.videoAddHintTv = null;
    target.videoRl = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
