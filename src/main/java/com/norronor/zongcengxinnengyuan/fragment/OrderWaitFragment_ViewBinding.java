/*
 * Binds OrderWaitFragment's views from the given root view and sends taps on the choose-all row
 * and the submit button to the fragment's onViewClicked. unbind undoes all of this. The
 * constructor fills the fragment's fields and keeps the two clickable views, because unbind needs
 * them to detach their listeners. unbind nulls both the fragment's fields and those kept views,
 * and it may run only once per binding.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderWaitFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * undone.
   */
  private OrderWaitFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View chooseAllLlView;

  private View sunmitBtnView;

  @UiThread
  public OrderWaitFragment_ViewBinding(final OrderWaitFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.MSrl = Utils.findRequiredViewAsType(source, R.id._m_srl, "field 'MSrl'", SmartRefreshLayout.class);
    target.mRlvWaitOrder = Utils.findRequiredViewAsType(source, R.id.m_rlv_wait_order, "field 'mRlvWaitOrder'", RecyclerView.class);
    target.chooseAllIc = Utils.findRequiredViewAsType(source, R.id.choose_all_ic, "field 'chooseAllIc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_all_ll, "field 'chooseAllLl' and method 'onViewClicked'");
    target.chooseAllLl = Utils.castView(view, R.id.choose_all_ll, "field 'chooseAllLl'", LinearLayout.class);
    chooseAllLlView = view;
    // Both clickable views share one handler, and the fragment tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sunmit_btn, "field 'sunmitBtn' and method 'onViewClicked'");
    target.sunmitBtn = Utils.castView(view, R.id.sunmit_btn, "field 'sunmitBtn'", TextView.class);
    sunmitBtnView = view;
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
    OrderWaitFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MSrl = null;
    target.mRlvWaitOrder = null;
    target.chooseAllIc = null;
    target.chooseAllLl = null;
    target.sunmitBtn = null;

    // The anonymous listeners capture the fragment, so removing them stops the view tree from
    // keeping the fragment reachable.
    chooseAllLlView.setOnClickListener(null);
    chooseAllLlView = null;
    sunmitBtnView.setOnClickListener(null);
    sunmitBtnView = null;
  }
}
