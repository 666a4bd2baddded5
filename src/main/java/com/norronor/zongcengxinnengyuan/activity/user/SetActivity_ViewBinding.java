/*
 * Connects SetActivity's hint texts, cache size label, three rows and logout button to its fields.
 * The three rows and the button each get a debounced listener that forwards to onViewClicked. Each
 * clickable view is also held in its own private field, so unbind can remove its listener once the
 * activity's references are gone. unbind can be called once, and a second call throws.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind clears it first, so a repeated unbind is caught by the null check.
   */
  private SetActivity target;

  /**
   * The four View fields hold, in order of assignment, the password row, the about row, the cache
   * row and the logout button.
   */
  private View view7f08009f;

  private View view7f08009e;

  private View view7f08009d;

  private View view7f0802e2;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view covers the whole window, so the lookups work only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.setPasswdHintTv = Utils.findRequiredViewAsType(source, R.id.set_passwd_hint_tv, "field 'setPasswdHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_passwd_rl, "field 'setPasswdRl' and method 'onViewClicked'");
    target.setPasswdRl = Utils.castView(view, R.id.set_passwd_rl, "field 'setPasswdRl'", RelativeLayout.class);
    view7f08009f = view;
    // Debounced, so a click following another before the main looper runs again is ignored rather
    // than opening a second screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setAboutHintTv = Utils.findRequiredViewAsType(source, R.id.set_about_hint_tv, "field 'setAboutHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_about_rl, "field 'setAboutRl' and method 'onViewClicked'");
    target.setAboutRl = Utils.castView(view, R.id.set_about_rl, "field 'setAboutRl'", RelativeLayout.class);
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setCacheHintTv = Utils.findRequiredViewAsType(source, R.id.set_cache_hint_tv, "field 'setCacheHintTv'", TextView.class);
    // setCacheTv gets no listener; SetActivity writes the cache sizes into it.
    target.setCacheTv = Utils.findRequiredViewAsType(source, R.id.set_cache_tv, "field 'setCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_cache_rl, "field 'setCacheRl' and method 'onViewClicked'");
    target.setCacheRl = Utils.castView(view, R.id.set_cache_rl, "field 'setCacheRl'", RelativeLayout.class);
    view7f08009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is a Button, unlike the rows, but its clicks reach the same onViewClicked,
    // which opens the confirmation alert.
    view = Utils.findRequiredView(source, R.id.set_out_login_btn, "field 'setOutLoginBtn' and method 'onViewClicked'");
    target.setOutLoginBtn = Utils.castView(view, R.id.set_out_login_btn, "field 'setOutLoginBtn'", Button.class);
    view7f0802e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Calling unbind again after this point throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPasswdHintTv = null;
    target.setPasswdRl = null;
    target.setAboutHintTv = null;
    target.setAboutRl = null;
    target.setCacheHintTv = null;
    target.setCacheTv = null;
    target.setCacheRl = null;
    target.setOutLoginBtn = null;

    // Listeners come off after the fields are nulled, through the kept views, and those references
    // are then dropped too.
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
  }
}
