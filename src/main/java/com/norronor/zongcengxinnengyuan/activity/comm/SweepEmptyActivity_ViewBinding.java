/*
 * Wires SweepEmptyActivity's feedbackDragBtn to the DragView with id feedback_drag_btn, and clears
 * it again on unbind. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches under any root it is given.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.DragView;

public class SweepEmptyActivity_ViewBinding implements Unbinder {
  private SweepEmptyActivity target;

  @UiThread
  public SweepEmptyActivity_ViewBinding(SweepEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweepEmptyActivity_ViewBinding(SweepEmptyActivity target, View source) {
    this.target = target;

    target.feedbackDragBtn = Utils.findRequiredViewAsType(source, R.id.feedback_drag_btn, "field 'feedbackDragBtn'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepEmptyActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackDragBtn = null;
  }
}
