/*
 * Binds CarSerialNumQueryActivity's five view fields to their layout ids and routes clicks on
 * qr_iv, pencil_rl and car_back_iv to onViewClicked. The constructor looks each view up under
 * source, failing if one is missing, casts it to the field's type and, for the three clickable
 * views, keeps the view so unbind can remove the listener later. unbind must run at most once: it
 * clears the target's fields, detaches the three listeners and drops every reference it held.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class CarSerialNumQueryActivity_ViewBinding implements Unbinder {
  private CarSerialNumQueryActivity target;

  /**
   * Kept only so unbind can clear the click listeners set here.
   */
  private View qrIvView;
  private View pencilRlView;
  private View carBackIvView;

  @UiThread
  public CarSerialNumQueryActivity_ViewBinding(CarSerialNumQueryActivity target) {
    // With no explicit root, the whole window's decor view is searched, so binding must come after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSerialNumQueryActivity_ViewBinding(final CarSerialNumQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message;
    // castView throws in the same way when the view's type does not match.
    view = Utils.findRequiredView(source, R.id.qr_iv, "field 'mRectangle' and method 'onViewClicked'");
    target.mRectangle = Utils.castView(view, R.id.qr_iv, "field 'mRectangle'", ImageView.class);
    qrIvView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pencilIv = Utils.findRequiredViewAsType(source, R.id.pencil_iv, "field 'pencilIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pencil_rl, "field 'pencilRl' and method 'onViewClicked'");
    target.pencilRl = Utils.castView(view, R.id.pencil_rl, "field 'pencilRl'", RelativeLayout.class);
    pencilRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv_preview = Utils.findRequiredViewAsType(source, R.id.camera_sv, "field 'sv_preview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.car_back_iv, "field 'carBackIv' and method 'onViewClicked'");
    target.carBackIv = Utils.castView(view, R.id.car_back_iv, "field 'carBackIv'", ImageView.class);
    carBackIvView = view;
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
    CarSerialNumQueryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRectangle = null;
    target.pencilIv = null;
    target.pencilRl = null;
    target.sv_preview = null;
    target.carBackIv = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // already null.
    qrIvView.setOnClickListener(null);
    qrIvView = null;
    pencilRlView.setOnClickListener(null);
    pencilRlView = null;
    carBackIvView.setOnClickListener(null);
    carBackIvView = null;
  }
}
