/*
 * Resolves the ImageView img_iv and the TextView name_tv from the activity's view tree into imgIv
 * and nameTv. unbind later clears both fields and the held target, so the activity no longer
 * points at those views. A second unbind call throws IllegalStateException.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class CheckTruthResultActivity_ViewBinding implements Unbinder {
  private CheckTruthResultActivity target;

  @UiThread
  public CheckTruthResultActivity_ViewBinding(CheckTruthResultActivity target) {
    // Defaults the search root to the window's decor view, so binding has to follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTruthResultActivity_ViewBinding(CheckTruthResultActivity target, View source) {
    this.target = target;

    target.imgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'imgIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTruthResultActivity target = this.target;
    // The null target marks bindings already released, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIv = null;
    target.nameTv = null;
  }
}
