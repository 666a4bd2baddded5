/*
 * Connects an EpcQureyActivity to its layout. The constructor looks up six views by id under a
 * root view, casts each one to its expected widget type and stores it in the activity's fields.
 * Clicks on the search text and the album icon go through debouncing listeners into onViewClicked.
 * unbind reverses this once, clearing every field and both listeners so the views no longer reach
 * back into the activity.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.SideBarView;

public class EpcQureyActivity_ViewBinding implements Unbinder {
  private EpcQureyActivity target;

  /**
   * Keeps the search view so unbind can still detach its click listener after the activity field
   * is cleared.
   */
  private View view2131296890;

  private View view2131296751;

  @UiThread
  public EpcQureyActivity_ViewBinding(EpcQureyActivity target) {
    // With no root given, the whole window decor view is searched, so the content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpcQureyActivity_ViewBinding(final EpcQureyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method when the id is missing,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_album_iv, "field 'openAlbumIv' and method 'onViewClicked'");
    target.openAlbumIv = Utils.castView(view, R.id.open_album_iv, "field 'openAlbumIv'", ImageView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
    target.mCenterOverlayView = Utils.findRequiredViewAsType(source, R.id.m_center_overlay_view, "field 'mCenterOverlayView'", TextView.class);
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.m_sbv, "field 'sideBarView'", SideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpcQureyActivity target = this.target;
    // A second call throws here instead of reaching the listener fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.openAlbumIv = null;
    target.mRlv = null;
    target.mCenterOverlayView = null;
    target.rootFl = null;
    target.sideBarView = null;

    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
  }
}
