/*
 * Connects FeedBackProductActivity's annotated fields and its click handler to the views of a
 * given root. Each field is looked up by id and type-checked. The three clickable views get
 * debounced listeners that forward to onViewClicked. Those views are kept in fields so unbind can
 * detach the listeners, after which unbind clears every field on the activity.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class FeedBackProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already cleared.
   */
  private FeedBackProductActivity target;

  /**
   * The three views that carry listeners are held here only so unbind can remove those listeners
   * again.
   */
  private View view2131296752;

  private View view2131296799;

  private View view2131296957;

  @UiThread
  public FeedBackProductActivity_ViewBinding(FeedBackProductActivity target) {
    // Uses the window's decor view as root, so every id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackProductActivity_ViewBinding(FeedBackProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted description is used in that error message.
    target.carTypeHintTv = Utils.findRequiredViewAsType(source, R.id.car_type_hint_tv, "field 'carTypeHintTv'", TextView.class);
    target.carTypeEt = Utils.findRequiredViewAsType(source, R.id.car_type_et, "field 'carTypeEt'", EditText.class);
    target.productNumHintTv = Utils.findRequiredViewAsType(source, R.id.product_num_hint_tv, "field 'productNumHintTv'", TextView.class);
    target.productNumEt = Utils.findRequiredViewAsType(source, R.id.product_num_et, "field 'productNumEt'", EditText.class);
    target.productOemHintTv = Utils.findRequiredViewAsType(source, R.id.product_oem_hint_tv, "field 'productOemHintTv'", TextView.class);
    target.productOemEt = Utils.findRequiredViewAsType(source, R.id.product_oem_et, "field 'productOemEt'", EditText.class);
    target.problemTypeHintTv = Utils.findRequiredViewAsType(source, R.id.problem_type_hint_tv, "field 'problemTypeHintTv'", TextView.class);
    // These views serve both as a field and as a click source, so each is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.problem_type_tv, "field 'problemTypeTv' and method 'onViewClicked'");
    target.problemTypeTv = Utils.castView(view, R.id.problem_type_tv, "field 'problemTypeTv'", TextView.class);
    view2131296799 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, so a double
    // tap on submit fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_problem_select_iv, "field 'openProblemSelectIv' and method 'onViewClicked'");
    target.openProblemSelectIv = Utils.castView(view, R.id.open_problem_select_iv, "field 'openProblemSelectIv'", ImageView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitRl = Utils.findRequiredViewAsType(source, R.id.submit_rl, "field 'submitRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackProductActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carTypeHintTv = null;
    target.carTypeEt = null;
    target.productNumHintTv = null;
    target.productNumEt = null;
    target.productOemHintTv = null;
    target.productOemEt = null;
    target.problemTypeHintTv = null;
    target.problemTypeTv = null;
    target.openProblemSelectIv = null;
    target.submitBtn = null;
    target.submitRl = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
  }
}
