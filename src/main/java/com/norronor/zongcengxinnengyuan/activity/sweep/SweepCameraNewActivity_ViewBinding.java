/*
 * Binds the sweep camera screen's views onto fields of the activity and sends clicks on eight of
 * them to its single onViewClicked handler. unbind then undoes both. The constructor looks up each
 * view in the source tree, casts it and stores it on the target. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener later. unbind may run only once after
 * binding: it clears target first, so a second call throws.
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

public class SweepCameraNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. A null value here marks the bindings as already cleared.
   */
  private SweepCameraNewActivity target;

  /**
   * Each view that gets a click listener is also kept in one of these eight fields. unbind nulls
   * the matching activity fields first, so it needs these references to remove the listeners
   * afterwards.
   */
  private View view2131296965;

  private View view2131296386;

  private View view2131296973;

  private View view2131296969;

  private View view2131296971;

  private View view2131296972;

  private View view2131296968;

  private View view2131296970;

  @UiThread
  public SweepCameraNewActivity_ViewBinding(SweepCameraNewActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepCameraNewActivity_ViewBinding(final SweepCameraNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text only names the field in that error message.
    target.cameraContainer = Utils.findRequiredViewAsType(source, R.id.camera_container, "field 'cameraContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sweep_back_iv, "field 'sweepBackIv' and method 'onViewClicked'");
    target.sweepBackIv = Utils.castView(view, R.id.sweep_back_iv, "field 'sweepBackIv'", ImageView.class);
    view2131296965 = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the views apart
    // by the id of the view it receives. The debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cameraScanLineIv = Utils.findRequiredViewAsType(source, R.id.camera_scanLine_iv, "field 'cameraScanLineIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.camera_flash_iv, "field 'cameraFlashIv' and method 'onViewClicked'");
    target.cameraFlashIv = Utils.castView(view, R.id.camera_flash_iv, "field 'cameraFlashIv'", ImageView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep_start_photo_iv, "field 'sweepStartPhotoIv' and method 'onViewClicked'");
    target.sweepStartPhotoIv = Utils.castView(view, R.id.sweep_start_photo_iv, "field 'sweepStartPhotoIv'", ImageView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep_open_album_iv, "field 'sweepOpenAlbumIv' and method 'onViewClicked'");
    target.sweepOpenAlbumIv = Utils.castView(view, R.id.sweep_open_album_iv, "field 'sweepOpenAlbumIv'", ImageView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep_screen_change_iv, "field 'sweepScreenChangeIv' and method 'onViewClicked'");
    target.sweepScreenChangeIv = Utils.castView(view, R.id.sweep_screen_change_iv, "field 'sweepScreenChangeIv'", ImageView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts are only bound as fields and get no listener, so no extra reference is
    // kept for them.
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.bottomHRl = Utils.findRequiredViewAsType(source, R.id.bottom_h_rl, "field 'bottomHRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sweep_start_photo_h_iv, "field 'sweepStartPhotoHIv' and method 'onViewClicked'");
    target.sweepStartPhotoHIv = Utils.castView(view, R.id.sweep_start_photo_h_iv, "field 'sweepStartPhotoHIv'", ImageView.class);
    view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep_open_album_h_iv, "field 'sweepOpenAlbumHIv' and method 'onViewClicked'");
    target.sweepOpenAlbumHIv = Utils.castView(view, R.id.sweep_open_album_h_iv, "field 'sweepOpenAlbumHIv'", ImageView.class);
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep_screen_change_h_iv, "field 'sweepScreenChangeHIv' and method 'onViewClicked'");
    target.sweepScreenChangeHIv = Utils.castView(view, R.id.sweep_screen_change_h_iv, "field 'sweepScreenChangeHIv'", ImageView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepCameraNewActivity target = this.target;
    // Reading and clearing target before the rest makes a repeated unbind fail fast instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.cameraContainer = null;
    target.sweepBackIv = null;
    target.cameraScanLineIv = null;
    target.cameraFlashIv = null;
    target.sweepStartPhotoIv = null;
    target.sweepOpenAlbumIv = null;
    target.sweepScreenChangeIv = null;
    target.bottomRl = null;
    target.bottomHRl = null;
    target.sweepStartPhotoHIv = null;
    target.sweepOpenAlbumHIv = null;
    target.sweepScreenChangeHIv = null;

    // Removing each listener drops the anonymous listener, and with it the listener's captured
    // reference to the activity.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296972.setOnClickListener(null);
    view2131296972 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
