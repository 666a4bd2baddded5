/*
 * Looks up the ZBarView with id qr_zbv in the activity's view tree and stores it in qrZbv. unbind
 * clears that field and the stored target, and a second unbind call throws.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.norronor.zongcengxinnengyuan.R;

public class CheckTruthActivity_ViewBinding implements Unbinder {
  private CheckTruthActivity target;

  @UiThread
  public CheckTruthActivity_ViewBinding(CheckTruthActivity target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTruthActivity_ViewBinding(CheckTruthActivity target, View source) {
    this.target = target;

    target.qrZbv = Utils.findRequiredViewAsType(source, R.id.qr_zbv, "field 'qrZbv'", ZBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTruthActivity target = this.target;
    // The target reference doubles as the bound flag; once cleared, any further unbind call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrZbv = null;
  }
}
