/*
 * Looks up team_rlv in the given root view, checks that it is a RecyclerView and stores it in the
 * activity's teamRlv.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class UserTeamListActivity_ViewBinding implements Unbinder {
  private UserTeamListActivity target;

  @UiThread
  public UserTeamListActivity_ViewBinding(UserTeamListActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamListActivity_ViewBinding(UserTeamListActivity target, View source) {
    this.target = target;

    target.teamRlv = Utils.findRequiredViewAsType(source, R.id.team_rlv, "field 'teamRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamRlv = null;
  }
}
