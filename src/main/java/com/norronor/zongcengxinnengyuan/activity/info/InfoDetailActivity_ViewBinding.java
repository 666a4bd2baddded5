/*
 * Looks up the five views InfoDetailActivity marks with BindView and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor searches the window's decor view,
 * and each lookup fails if its id is missing or the view has a different type.
 */
package com.norronor.zongcengxinnengyuan.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  private InfoDetailActivity target;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    target.infoDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.info_detail_title_tv, "field 'infoDetailTitleTv'", TextView.class);
    target.infoDetailDateTv = Utils.findRequiredViewAsType(source, R.id.info_detail_date_tv, "field 'infoDetailDateTv'", TextView.class);
    target.infoDetailReadnumTv = Utils.findRequiredViewAsType(source, R.id.info_detail_readnum_tv, "field 'infoDetailReadnumTv'", TextView.class);
    target.infoDetailIv = Utils.findRequiredViewAsType(source, R.id.info_detail_iv, "field 'infoDetailIv'", ImageView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling the fields of a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoDetailTitleTv = null;
    target.infoDetailDateTv = null;
    target.infoDetailReadnumTv = null;
    target.infoDetailIv = null;
    target.detailLl = null;
  }
}
