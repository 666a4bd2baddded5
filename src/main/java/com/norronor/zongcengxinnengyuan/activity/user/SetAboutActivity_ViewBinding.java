/*
 * Binds the about screen's image, version and hint text views and its two rows into
 * SetAboutActivity. Clicks on the protocol row and the update row go to onViewClicked. unbind
 * clears those fields, detaches both listeners and refuses a second call.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class SetAboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null guards against unbinding twice.
   */
  private SetAboutActivity target;

  private View view7f0802d6;

  private View view7f0802df;

  @UiThread
  public SetAboutActivity_ViewBinding(SetAboutActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAboutActivity_ViewBinding(final SetAboutActivity target, View source) {
    this.target = target;

    View view;
    target.aboutIv = Utils.findRequiredViewAsType(source, R.id.about_iv, "field 'aboutIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.protocolHintTv = Utils.findRequiredViewAsType(source, R.id.protocol_hint_tv, "field 'protocolHintTv'", TextView.class);
    // The protocol row is found once and stored both in the field and in view7f0802d6. It gets a
    // debounced listener that forwards to onViewClicked, which tells the rows apart by id.
    view = Utils.findRequiredView(source, R.id.protocol_rl, "field 'protocolRl' and method 'onViewClicked'");
    target.protocolRl = Utils.castView(view, R.id.protocol_rl, "field 'protocolRl'", RelativeLayout.class);
    view7f0802d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.updateHintTv = Utils.findRequiredViewAsType(source, R.id.update_hint_tv, "field 'updateHintTv'", TextView.class);
    // Same pattern for the update row. The debounce keeps a quick double tap from starting two
    // update checks.
    view = Utils.findRequiredView(source, R.id.update_rl, "field 'updateRl' and method 'onViewClicked'");
    target.updateRl = Utils.castView(view, R.id.update_rl, "field 'updateRl'", RelativeLayout.class);
    view7f0802df = view;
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
    SetAboutActivity target = this.target;
    // Unbinding twice throws here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutIv = null;
    target.versionTv = null;
    target.protocolHintTv = null;
    target.protocolRl = null;
    target.updateHintTv = null;
    target.updateRl = null;

    // The kept views let the listeners be detached after the activity's fields have been cleared.
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
  }
}
