/*
 * Looks up the views of an OrderCheckOkActivity screen under a root view and stores them in the
 * activity's fields. Clicks on the address row and the submit button both go to the activity's
 * single onViewClicked(View) handler. The constructor must run after the content view is set.
 * unbind reverses every assignment and may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class OrderCheckOkActivity_ViewBinding implements Unbinder {
  private OrderCheckOkActivity target;

  private View selectAddressLlView;

  private View submitBtnView;

  @UiThread
  public OrderCheckOkActivity_ViewBinding(OrderCheckOkActivity target) {
    // Searching from the window's decor view only finds the views once setContentView has already
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckOkActivity_ViewBinding(final OrderCheckOkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, and the description
    // string names the field in that error.
    target.positionIv = Utils.findRequiredViewAsType(source, R.id.position_iv, "field 'positionIv'", ImageView.class);
    target.orderAddressTv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'orderAddressTv'", TextView.class);
    target.orderUserNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.order_user_name_phone_tv, "field 'orderUserNamePhoneTv'", TextView.class);
    // The view is fetched as a plain View first, so one instance can be cast into the field and
    // also kept in selectAddressLlView for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.select_address_ll, "field 'selectAddressLl' and method 'onViewClicked'");
    target.selectAddressLl = Utils.castView(view, R.id.select_address_ll, "field 'selectAddressLl'", RelativeLayout.class);
    selectAddressLlView = view;
    // The debouncing listener drops a click that comes right after another. Both clickable views
    // pass the clicked view, so the activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submitLl = Utils.findRequiredViewAsType(source, R.id.submit_ll, "field 'submitLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckOkActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionIv = null;
    target.orderAddressTv = null;
    target.orderUserNamePhoneTv = null;
    target.selectAddressLl = null;
    target.mRlv = null;
    target.submitBtn = null;
    target.submitLl = null;

    // The listeners are removed so these views stop holding anonymous classes that reference the
    // activity.
    selectAddressLlView.setOnClickListener(null);
    selectAddressLlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
