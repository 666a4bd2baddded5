/*
 * Binds the search screen's text field, delete icon and label layout to GoodsSearchActivity and
 * forwards delete-icon clicks to its onViewClicked; unbind clears these references and the
 * listener again.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.LabelLayout;
import com.norronor.zongcengxinnengyuan.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View view2131296464;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131296464 = view;
    // Clicks pass through a debouncing listener that drops rapid repeats before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.m_label, "field 'mLabel'", LabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.deleteIv = null;
    target.mLabel = null;

    // Detaching the listener removes the callback that holds the activity.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
