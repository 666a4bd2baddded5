/*
 * Connects CarSerialNumSearchQueryActivity to its layout. The constructor looks up each required
 * view by id, stores it in the matching activity field, and gives the scan and delete icons click
 * listeners that forward to onViewClicked. It keeps those two views so that unbind can later
 * remove their listeners and clear every bound field.
 */
package com.norronor.zongcengxinnengyuan.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.LabelLayout;
import com.norronor.zongcengxinnengyuan.R;

import main.java.com.yunmo.commonlib.utils.widget.Listen2PasteEditText;

public class CarSerialNumSearchQueryActivity_ViewBinding implements Unbinder {
  private CarSerialNumSearchQueryActivity target;

  /**
   * Kept only so that unbind can detach the scan icon's listener; view2131296464 does the same for
   * the delete icon.
   */
  private View view2131296751;

  private View view2131296464;

  @UiThread
  public CarSerialNumSearchQueryActivity_ViewBinding(CarSerialNumSearchQueryActivity target) {
    // Binding from the activity alone uses its window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSerialNumSearchQueryActivity_ViewBinding(final CarSerialNumSearchQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist, so a layout missing any of these ids fails when
    // binding, not on first use.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", Listen2PasteEditText.class);
    view = Utils.findRequiredView(source, R.id.open_album_iv, "field 'openAlbumIv' and method 'onViewClicked'");
    target.openAlbumIv = Utils.castView(view, R.id.open_album_iv, "field 'openAlbumIv'", ImageView.class);
    view2131296751 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.m_label, "field 'mLabel'", LabelLayout.class);
    target.listviewRootLl = Utils.findRequiredViewAsType(source, R.id.listview_root_ll, "field 'listviewRootLl'", LinearLayout.class);
    target.searchListview = Utils.findRequiredViewAsType(source, R.id.mlist_view, "field 'searchListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSerialNumSearchQueryActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.openAlbumIv = null;
    target.deleteIv = null;
    target.mLabel = null;
    target.listviewRootLl = null;
    target.searchListview = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
