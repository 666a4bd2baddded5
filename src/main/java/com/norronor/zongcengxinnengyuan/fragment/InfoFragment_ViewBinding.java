/*
 * Binds the fragment's five views from the inflated layout by id and clears them in unbind. Each
 * lookup throws if the id is missing or the view has another type, so the layout must contain all
 * five. There are no click handlers to detach. unbind only nulls the fields, and because it clears
 * this.target first, a second call throws.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norronor.zongcengxinnengyuan.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.toolbarRl = Utils.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'toolbarRl'", RelativeLayout.class);
    target.mRlvInfo = Utils.findRequiredViewAsType(source, R.id.m_rlv_info, "field 'mRlvInfo'", RecyclerView.class);
    target.mSrlInfo = Utils.findRequiredViewAsType(source, R.id.m_srl_info, "field 'mSrlInfo'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightIv = null;
    target.toolbarRl = null;
    target.mRlvInfo = null;
    target.mSrlInfo = null;
  }
}
