/*
 * Connects the activity's annotated fields and click handler to views found by id. The constructor
 * looks up each view under the source view, which is the window's decor view by default, and
 * throws if one is missing or of the wrong type. The top goods row gets a debouncing click
 * listener that calls onViewClicked. unbind clears the fields and that listener, and may run only
 * once.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.DragView;

public class CarSerialNumQueryResultActivity_ViewBinding implements Unbinder {
  private CarSerialNumQueryResultActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field has been
   * nulled.
   */
  private View topGoodsRlView;

  @UiThread
  public CarSerialNumQueryResultActivity_ViewBinding(CarSerialNumQueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSerialNumQueryResultActivity_ViewBinding(final CarSerialNumQueryResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_goods_rl, "field 'topGoodsRl' and method 'onViewClicked'");
    target.topGoodsRl = Utils.castView(view, R.id.top_goods_rl, "field 'topGoodsRl'", RelativeLayout.class);
    topGoodsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.goodsEmptyFl = Utils.findRequiredViewAsType(source, R.id.goods_empty_fl, "field 'goodsEmptyFl'", FrameLayout.class);
    target.feedbackDragBtn = Utils.findRequiredViewAsType(source, R.id.feedback_drag_btn, "field 'feedbackDragBtn'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSerialNumQueryResultActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.detailTv = null;
    target.mRlv = null;
    target.topGoodsRl = null;
    target.goodsEmptyFl = null;
    target.feedbackDragBtn = null;

    topGoodsRlView.setOnClickListener(null);
    topGoodsRlView = null;
  }
}
