/*
 * Finds the m_fl frame layout under a root view and stores it in OrderPageChangeActivity.mFl,
 * which the activity uses as its fragment container. unbind nulls the field and throws if it has
 * already been called.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class OrderPageChangeActivity_ViewBinding implements Unbinder {
  private OrderPageChangeActivity target;

  @UiThread
  public OrderPageChangeActivity_ViewBinding(OrderPageChangeActivity target) {
    // Using the decor view as the root requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPageChangeActivity_ViewBinding(OrderPageChangeActivity target, View source) {
    this.target = target;

    target.mFl = Utils.findRequiredViewAsType(source, R.id.m_fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPageChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl = null;
  }
}
