/*
 * Binds the result screen's RecyclerView to GoodsSearchResultListActivity. No click listeners are
 * registered, so unbind only clears that one field.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class GoodsSearchResultListActivity_ViewBinding implements Unbinder {
  private GoodsSearchResultListActivity target;

  @UiThread
  public GoodsSearchResultListActivity_ViewBinding(GoodsSearchResultListActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchResultListActivity_ViewBinding(GoodsSearchResultListActivity target, View source) {
    this.target = target;

    // Throws with the field name if the layout has no view with this id.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchResultListActivity target = this.target;
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlv = null;
  }
}
