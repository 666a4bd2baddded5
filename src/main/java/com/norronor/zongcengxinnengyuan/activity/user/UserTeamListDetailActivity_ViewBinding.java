/*
 * Finds the detail screen's eight views in the given root, casts each to its field type and stores
 * it in the activity, failing if a view is missing or has another type. The back, address and
 * contact views each get a listener that passes the clicked view to onViewClicked, which branches
 * on its id. unbind clears the fields, detaches those listeners and may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class UserTeamListDetailActivity_ViewBinding implements Unbinder {
  private UserTeamListDetailActivity target;

  /**
   * The three clickable views are kept here so that unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View teamBackIvView;

  private View addrsssRlView;

  private View contactRlView;

  @UiThread
  public UserTeamListDetailActivity_ViewBinding(UserTeamListDetailActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamListDetailActivity_ViewBinding(final UserTeamListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.team_back_iv, "field 'teamBackIv' and method 'onViewClicked'");
    target.teamBackIv = Utils.castView(view, R.id.team_back_iv, "field 'teamBackIv'", ImageView.class);
    teamBackIvView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable runnable has run on
    // the main thread, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addrsss_rl, "field 'addrsssRl' and method 'onViewClicked'");
    target.addrsssRl = Utils.castView(view, R.id.addrsss_rl, "field 'addrsssRl'", RelativeLayout.class);
    addrsssRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rl, "field 'contactRl' and method 'onViewClicked'");
    target.contactRl = Utils.castView(view, R.id.contact_rl, "field 'contactRl'", RelativeLayout.class);
    contactRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDoorOneIv = Utils.findRequiredViewAsType(source, R.id.img_door_one_iv, "field 'imgDoorOneIv'", ImageView.class);
    target.imgDoorTwoIv = Utils.findRequiredViewAsType(source, R.id.img_door_two_iv, "field 'imgDoorTwoIv'", ImageView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamListDetailActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind fails the check above and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamBackIv = null;
    target.nameTv = null;
    target.addrsssRl = null;
    target.contactRl = null;
    target.imgDoorOneIv = null;
    target.imgDoorTwoIv = null;
    target.mRlv = null;
    target.addressTv = null;

    // Removing the listeners drops their references to the activity, which each listener holds
    // through the final target parameter.
    teamBackIvView.setOnClickListener(null);
    teamBackIvView = null;
    addrsssRlView.setOnClickListener(null);
    addrsssRlView = null;
    contactRlView.setOnClickListener(null);
    contactRlView = null;
  }
}
