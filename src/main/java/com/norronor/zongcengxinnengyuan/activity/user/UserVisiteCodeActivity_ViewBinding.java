/*
 * Connects UserVisiteCodeActivity's annotated fields to views found under a source view, and sends
 * clicks on the two copy views to onViewClicked. The one-argument constructor uses the activity's
 * window decor view as the source. Each required lookup throws if the id is missing or the view
 * has the wrong type, naming the field in the message. unbind clears the fields and listeners and
 * can run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.textview.ShangshabanChangeTextSpaceView;

public class UserVisiteCodeActivity_ViewBinding implements Unbinder {
  private UserVisiteCodeActivity target;

  /**
   * Kept so unbind can detach the click listener from the invite-code copy view.
   */
  private View view2131297069;

  /**
   * Kept so unbind can detach the click listener from the download-link copy view.
   */
  private View view2131296431;

  @UiThread
  public UserVisiteCodeActivity_ViewBinding(UserVisiteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVisiteCodeActivity_ViewBinding(final UserVisiteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    target.visitcodeTv = Utils.findRequiredViewAsType(source, R.id.visitcode_tv, "field 'visitcodeTv'", ShangshabanChangeTextSpaceView.class);
    view = Utils.findRequiredView(source, R.id.visitcode_copy_tv, "field 'visitcodeCopyTv' and method 'onViewClicked'");
    target.visitcodeCopyTv = Utils.castView(view, R.id.visitcode_copy_tv, "field 'visitcodeCopyTv'", TextView.class);
    view2131297069 = view;
    // DebouncingOnClickListener hands each click on through doClick, so both copy views reach the
    // same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.qr_iv, "field 'qrIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy_download_url_tv, "field 'copyDownloadUrlTv' and method 'onViewClicked'");
    target.copyDownloadUrlTv = Utils.castView(view, R.id.copy_download_url_tv, "field 'copyDownloadUrlTv'", TextView.class);
    view2131296431 = view;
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
    UserVisiteCodeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintTv = null;
    target.visitcodeTv = null;
    target.visitcodeCopyTv = null;
    target.qrIv = null;
    target.copyDownloadUrlTv = null;

    // Listeners are removed from the stored views, not from the target's fields, which have
    // already been cleared above.
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
