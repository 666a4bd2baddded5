/*
 * Binds UserSetAddressActivity's view fields to views found under a root view and routes clicks on
 * the region row, default row, submit button and delete text to onViewClicked. The activity-only
 * constructor uses the window's decor view as the root. unbind reverses this: it clears the
 * fields, detaches the four click listeners, and throws if called a second time.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class UserSetAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private UserSetAddressActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296320;

  private View view2131296329;

  private View view2131296313;

  private View view2131296465;

  @UiThread
  public UserSetAddressActivity_ViewBinding(UserSetAddressActivity target) {
    // Uses the decor view so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetAddressActivity_ViewBinding(final UserSetAddressActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given field description if the id is absent or the view has the wrong type.
    target.addressNameEt = Utils.findRequiredViewAsType(source, R.id.address_name_et, "field 'addressNameEt'", EditText.class);
    target.addressNameLl = Utils.findRequiredViewAsType(source, R.id.address_name_ll, "field 'addressNameLl'", LinearLayout.class);
    target.addressPhoneEt = Utils.findRequiredViewAsType(source, R.id.address_phone_et, "field 'addressPhoneEt'", EditText.class);
    target.addressPhoneLl = Utils.findRequiredViewAsType(source, R.id.address_phone_ll, "field 'addressPhoneLl'", LinearLayout.class);
    target.addressGoodsAddressTv = Utils.findRequiredViewAsType(source, R.id.address_goods_address_et, "field 'addressGoodsAddressTv'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.address_goods_address_ll, "field 'addressGoodsAddressLl' and method 'onViewClicked'");
    target.addressGoodsAddressLl = Utils.castView(view, R.id.address_goods_address_ll, "field 'addressGoodsAddressLl'", LinearLayout.class);
    view2131296320 = view;
    // Uses ButterKnife's debouncing listener, which ignores a click arriving before the previous
    // one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.address_detail_address_et, "field 'addressDetailAddressEt'", EditText.class);
    target.addressDetailAddressLl = Utils.findRequiredViewAsType(source, R.id.address_detail_address_ll, "field 'addressDetailAddressLl'", LinearLayout.class);
    target.addressDefoultIv = Utils.findRequiredViewAsType(source, R.id.address_defoult_iv, "field 'addressDefoultIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_defoult_ll, "field 'addressDefoultLl' and method 'onViewClicked'");
    target.addressDefoultLl = Utils.castView(view, R.id.address_defoult_ll, "field 'addressDefoultLl'", LinearLayout.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_submit_btn, "field 'addressSubmitBtn' and method 'onViewClicked'");
    target.addressSubmitBtn = Utils.castView(view, R.id.address_submit_btn, "field 'addressSubmitBtn'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view2131296465 = view;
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
    UserSetAddressActivity target = this.target;
    // A second call finds target null and throws rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails fast.
    this.target = null;

    target.addressNameEt = null;
    target.addressNameLl = null;
    target.addressPhoneEt = null;
    target.addressPhoneLl = null;
    target.addressGoodsAddressTv = null;
    target.addressGoodsAddressLl = null;
    target.addressDetailAddressEt = null;
    target.addressDetailAddressLl = null;
    target.addressDefoultIv = null;
    target.addressDefoultLl = null;
    target.addressSubmitBtn = null;
    target.deleteTv = null;

    // Removing each listener drops the anonymous classes' hold on the activity.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
