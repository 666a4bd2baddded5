/*
 * Connects GoodsListActivity's annotated fields and its back-icon click to views in the loaded
 * layout. The one-argument constructor binds against the window's decor view. The two-argument one
 * looks up each id, failing if a required view is missing or has the wrong type, and keeps the
 * clicked view so unbind can remove its listener.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.Listen2PasteEditText;
import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View view7f090115;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goods_info_back_iv, "field 'goodsInfoBackIv' and method 'onViewClicked'");
    target.goodsInfoBackIv = Utils.castView(view, R.id.goods_info_back_iv, "field 'goodsInfoBackIv'", ImageView.class);
    view7f090115 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks and forwards accepted ones to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", Listen2PasteEditText.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.m_tab, "field 'mTab'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsInfoBackIv = null;
    target.searchEt = null;
    target.mTab = null;
    target.mViewPager = null;

    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
