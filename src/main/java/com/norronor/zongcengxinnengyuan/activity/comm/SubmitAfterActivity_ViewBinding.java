/*
 * Finds the result image, the two result texts and the OK button of SubmitAfterActivity under a
 * root view and assigns them to its fields. Debounced clicks on the button are routed to
 * onViewClicked. unbind nulls the fields, detaches the listener and may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class SubmitAfterActivity_ViewBinding implements Unbinder {
  private SubmitAfterActivity target;

  private View okBtnView;

  @UiThread
  public SubmitAfterActivity_ViewBinding(SubmitAfterActivity target) {
    // Using the decor view requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitAfterActivity_ViewBinding(final SubmitAfterActivity target, View source) {
    this.target = target;

    View view;
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.resultHintTv = Utils.findRequiredViewAsType(source, R.id.result_hint_tv, "field 'resultHintTv'", TextView.class);
    // The button is fetched as a plain View so it can be cast into okBtn and also kept in
    // okBtnView for removing its listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", Button.class);
    okBtnView = view;
    // The debounced listener drops a click that closely follows another, so finish is not called
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitAfterActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultIv = null;
    target.resultTv = null;
    target.resultHintTv = null;
    target.okBtn = null;

    // Removing the listener stops the button from holding a reference to the activity.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
