/*
 * Binds seven views of the picture-to-VIN screen onto activity fields. Clicks on the back, start
 * and close-hint views go to onViewClicked, whose switch handles exactly those three ids. unbind
 * reverses this, and a second call throws.
 */
package com.norronor.zongcengxinnengyuan.activity.sweep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.picture.CropPhotoView;

public class SweepPictureToVinActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as cleared.
   */
  private SweepPictureToVinActivity target;

  /**
   * These three fields keep the clickable views, so unbind can remove their listeners after
   * nulling the activity fields.
   */
  private View view2131296965;

  private View view2131296945;

  private View view2131296421;

  @UiThread
  public SweepPictureToVinActivity_ViewBinding(SweepPictureToVinActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepPictureToVinActivity_ViewBinding(final SweepPictureToVinActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CropPhotoView.
    target.iPhotoView = Utils.findRequiredViewAsType(source, R.id.i_photo_view, "field 'iPhotoView'", CropPhotoView.class);
    view = Utils.findRequiredView(source, R.id.sweep_back_iv, "field 'sweepBackIv' and method 'onViewClicked'");
    target.sweepBackIv = Utils.castView(view, R.id.sweep_back_iv, "field 'sweepBackIv'", ImageView.class);
    view2131296965 = view;
    // Drops rapid repeated clicks and forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_sweep_iv, "field 'startSweepIv' and method 'onViewClicked'");
    target.startSweepIv = Utils.castView(view, R.id.start_sweep_iv, "field 'startSweepIv'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iRootView = Utils.findRequiredViewAsType(source, R.id.i_root_view, "field 'iRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_hint_iv, "field 'closeHintIv' and method 'onViewClicked'");
    target.closeHintIv = Utils.castView(view, R.id.close_hint_iv, "field 'closeHintIv'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hintFl = Utils.findRequiredViewAsType(source, R.id.hint_fl, "field 'hintFl'", FrameLayout.class);
    target.cameraScanLineIv = Utils.findRequiredViewAsType(source, R.id.camera_scanLine_iv, "field 'cameraScanLineIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepPictureToVinActivity target = this.target;
    // Clears target first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iPhotoView = null;
    target.sweepBackIv = null;
    target.startSweepIv = null;
    target.iRootView = null;
    target.closeHintIv = null;
    target.hintFl = null;
    target.cameraScanLineIv = null;

    // Removes the listeners, which hold references to the activity.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
