/*
 * Binds the question input, the character counter and the submit button of QuationSubmitActivity
 * under a root view. Clicks on the button go to the activity's no-argument onViewClicked after
 * debouncing. unbind nulls the three fields, detaches the click listener and throws if called
 * twice.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class QuationSubmitActivity_ViewBinding implements Unbinder {
  private QuationSubmitActivity target;

  private View submitBtnView;

  @UiThread
  public QuationSubmitActivity_ViewBinding(QuationSubmitActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuationSubmitActivity_ViewBinding(final QuationSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.questionEt = Utils.findRequiredViewAsType(source, R.id.question_et, "field 'questionEt'", EditText.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.question_tv, "field 'questionTv'", TextView.class);
    // Kept as a View in submitBtnView, so unbind can still remove its listener after the field is
    // nulled.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not submit the question twice.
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
    QuationSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.questionEt = null;
    target.questionTv = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
