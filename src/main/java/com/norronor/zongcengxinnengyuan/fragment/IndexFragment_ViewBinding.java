/*
 * Binds the fragment's views from an inflated layout and wires three click handlers, then undoes
 * all of it in unbind. The constructor looks up each required view by id in source, casts it to
 * the field's type and assigns it straight into the fragment's fields, so those fields must be
 * reachable from this package. The three clickable views are also stored here so unbind can detach
 * their listeners. unbind may run only once: it clears this.target first, so a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norronor.zongcengxinnengyuan.R;
import com.zhouwei.mzbanner.MZBannerView;

import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the anonymous listeners capture target, so
   * leaving them attached would keep the fragment reachable through its views.
   */
  private View rightIvView;
  private View searchTvView;
  private View openAlbumIvView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onViewClicked'");
    target.rightIv = Utils.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    rightIvView = view;
    // The debouncing listener ignores further taps until the main thread runs its next posted
    // task, then forwards to the fragment; this one calls the no-argument onViewClicked, while the
    // search and album views pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarRl = Utils.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'toolbarRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_album_iv, "field 'openAlbumIv' and method 'onViewClicked'");
    target.openAlbumIv = Utils.castView(view, R.id.open_album_iv, "field 'openAlbumIv'", ImageView.class);
    openAlbumIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handling, so the combined find-and-cast helper binds them.
    target.mRlvOne = Utils.findRequiredViewAsType(source, R.id.m_rlv_one, "field 'mRlvOne'", RecyclerView.class);
    target.mRlvTwo = Utils.findRequiredViewAsType(source, R.id.m_rlv_two, "field 'mRlvTwo'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.m_banner, "field 'mBanner'", MZBannerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.m_tab_view, "field 'mTabView'", MyTabLayout.class);
    target.mRlvThree = Utils.findRequiredViewAsType(source, R.id.m_rlv_three, "field 'mRlvThree'", RecyclerView.class);
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.m_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // Reading and clearing this.target before anything else makes a second unbind fail at once
    // instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightIv = null;
    target.toolbarRl = null;
    target.searchTv = null;
    target.openAlbumIv = null;
    target.mRlvOne = null;
    target.mRlvTwo = null;
    target.mBanner = null;
    target.mTabView = null;
    target.mRlvThree = null;
    target.mSrlView = null;

    // Listeners are removed before the stored views are dropped, so after this the binding holds
    // no view and no view holds the fragment.
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    openAlbumIvView.setOnClickListener(null);
    openAlbumIvView = null;
  }
}
