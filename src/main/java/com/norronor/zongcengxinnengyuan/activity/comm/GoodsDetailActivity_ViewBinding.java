/*
 * Connects the goods-detail screen's views to fields of GoodsDetailActivity and sends clicks on
 * three of them to its onViewClicked method. The constructor finds every view under a root view
 * and stores it in the activity. It also keeps the three clickable views in its own fields, and
 * unbind reverses all of this. Binding must happen after the activity's layout is set, and unbind
 * may run only once.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back image view.
   */
  private View view2131296351;

  private View view2131296309;

  private View view2131296959;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's
    // hierarchy are found; the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an exception naming the field when the id is absent under
    // source, so a layout without one of these views cannot be bound.
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.back_goods_detail_iv, "field 'backGoodsDetailIv' and method 'onViewClicked'");
    target.backGoodsDetailIv = Utils.castView(view, R.id.back_goods_detail_iv, "field 'backGoodsDetailIv'", ImageView.class);
    view2131296351 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks and passes the clicked view on,
    // so the single onViewClicked handler receives whichever of the three views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.serialNumHintTv = Utils.findRequiredViewAsType(source, R.id.serial_num_hint_tv, "field 'serialNumHintTv'", TextView.class);
    target.serialNumTv = Utils.findRequiredViewAsType(source, R.id.serial_num_tv, "field 'serialNumTv'", TextView.class);
    target.lunNumHintTv = Utils.findRequiredViewAsType(source, R.id.lun_num_hint_tv, "field 'lunNumHintTv'", TextView.class);
    target.lunNumTv = Utils.findRequiredViewAsType(source, R.id.lun_num_tv, "field 'lunNumTv'", TextView.class);
    target.dianyaHintTv = Utils.findRequiredViewAsType(source, R.id.dianya_hint_tv, "field 'dianyaHintTv'", TextView.class);
    target.dianyaTv = Utils.findRequiredViewAsType(source, R.id.dianya_tv, "field 'dianyaTv'", TextView.class);
    target.zhilengHintTv = Utils.findRequiredViewAsType(source, R.id.zhileng_hint_tv, "field 'zhilengHintTv'", TextView.class);
    target.zhilengTv = Utils.findRequiredViewAsType(source, R.id.zhileng_tv, "field 'zhilengTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_order_tv, "field 'addToOrderTv' and method 'onViewClicked'");
    target.addToOrderTv = Utils.castView(view, R.id.add_to_order_tv, "field 'addToOrderTv'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order_tv, "field 'submitOrderTv' and method 'onViewClicked'");
    target.submitOrderTv = Utils.castView(view, R.id.submit_order_tv, "field 'submitOrderTv'", TextView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsBanner = null;
    target.backGoodsDetailIv = null;
    target.nameTv = null;
    target.serialNumHintTv = null;
    target.serialNumTv = null;
    target.lunNumHintTv = null;
    target.lunNumTv = null;
    target.dianyaHintTv = null;
    target.dianyaTv = null;
    target.zhilengHintTv = null;
    target.zhilengTv = null;
    target.addToOrderTv = null;
    target.submitOrderTv = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so these views
    // no longer keep it reachable.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
