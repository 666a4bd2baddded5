/*
 * Wires RegisterActivity's layout views into its fields and sends clicks on the get-code view and
 * the submit button to its onViewClicked. unbind undoes all of it. The two-argument constructor
 * does every lookup in one pass against a root view, and the one-argument form uses the activity
 * window's decor view as that root. The two clickable views are also kept in private fields, so
 * unbind can detach their listeners after the activity's fields have been nulled. The constructor
 * must run after the layout is set, and unbind may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listener from the get-code view. view7f0802dd does the same
   * for the submit button.
   */
  private View view7f080028;

  private View view7f0802dd;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up across the whole window, so setContentView must already have been called or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.registerTopTv = Utils.findRequiredViewAsType(source, R.id.register_top_tv, "field 'registerTopTv'", TextView.class);
    target.registerTopHintTv = Utils.findRequiredViewAsType(source, R.id.register_top_hint_tv, "field 'registerTopHintTv'", TextView.class);
    target.registerHint = Utils.findRequiredViewAsType(source, R.id.register_hint, "field 'registerHint'", TextView.class);
    target.registerPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'registerPhoneEt'", EditText.class);
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.passwdHint = Utils.findRequiredViewAsType(source, R.id.passwd_hint, "field 'passwdHint'", TextView.class);
    // For a clickable view, the view is found once, cast into the field, remembered, and given a
    // listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onViewClicked'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    view7f080028 = view;
    // The debouncing listener ignores a click that follows another before the main looper has run
    // again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPasswdEt = Utils.findRequiredViewAsType(source, R.id.register_passwd_et, "field 'registerPasswdEt'", EditText.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    view = Utils.findRequiredView(source, R.id.register_submit_btn, "field 'registerSubmitBtn' and method 'onViewClicked'");
    target.registerSubmitBtn = Utils.castView(view, R.id.register_submit_btn, "field 'registerSubmitBtn'", Button.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleRl = Utils.findRequiredViewAsType(source, R.id.rule_rl, "field 'ruleRl'", RelativeLayout.class);
    target.ruleIc = Utils.findRequiredViewAsType(source, R.id.rule_ic, "field 'ruleIc'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails fast here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTopTv = null;
    target.registerTopHintTv = null;
    target.registerHint = null;
    target.registerPhoneEt = null;
    target.lineOne = null;
    target.passwdHint = null;
    target.getCodeBtn = null;
    target.registerPasswdEt = null;
    target.lineTwo = null;
    target.registerSubmitBtn = null;
    target.ruleRl = null;
    target.ruleIc = null;

    // Listeners are removed after the activity's fields are cleared, using the remembered views,
    // and those references are then dropped as well.
    view7f080028.setOnClickListener(null);
    view7f080028 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
  }
}
