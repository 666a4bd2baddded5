/*
 * Binds UserSetActivity's views: ButterKnife.bind(activity) finds this class by name and calls the
 * one-argument constructor. That constructor resolves every @BindView field from the window's
 * decor view and gives the four row layouts a debounced click listener that routes to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners. The field
 * assignments and ids here must stay in step with the annotations in UserSetActivity and with the
 * act_user_info layout.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserSetActivity target;

  /**
   * Clickable rows kept so unbind can remove their listeners.
   */
  private View infoHeaderRlView;
  private View infoNicknameRlView;
  private View infoIdentityRlView;
  private View infoAddressRlView;

  @UiThread
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    // Uses the decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type; the quoted description names the field in the error message.
    target.infoHeaderHintTv = Utils.findRequiredViewAsType(source, R.id.info_header_hint_tv, "field 'infoHeaderHintTv'", TextView.class);
    target.infoHeaderGoIv = Utils.findRequiredViewAsType(source, R.id.info_header_go_iv, "field 'infoHeaderGoIv'", ImageView.class);
    target.infoHeaderIv = Utils.findRequiredViewAsType(source, R.id.info_header_iv, "field 'infoHeaderIv'", ImageView.class);
    // Rows with a click handler are looked up as plain views first, so the same instance can be
    // cast into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.info_header_rl, "field 'infoHeaderRl' and method 'onViewClicked'");
    target.infoHeaderRl = Utils.castView(view, R.id.info_header_rl, "field 'infoHeaderRl'", RelativeLayout.class);
    infoHeaderRlView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.infoNicknameHintTv = Utils.findRequiredViewAsType(source, R.id.info_nickname_hint_tv, "field 'infoNicknameHintTv'", TextView.class);
    target.infoNicknameGoIv = Utils.findRequiredViewAsType(source, R.id.info_nickname_go_iv, "field 'infoNicknameGoIv'", ImageView.class);
    target.infoNicknameTv = Utils.findRequiredViewAsType(source, R.id.info_nickname_tv, "field 'infoNicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_nickname_rl, "field 'infoNicknameRl' and method 'onViewClicked'");
    target.infoNicknameRl = Utils.castView(view, R.id.info_nickname_rl, "field 'infoNicknameRl'", RelativeLayout.class);
    infoNicknameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.infoIdentityHintTv = Utils.findRequiredViewAsType(source, R.id.info_identity_hint_tv, "field 'infoIdentityHintTv'", TextView.class);
    target.infoIdentityTv = Utils.findRequiredViewAsType(source, R.id.info_identity_tv, "field 'infoIdentityTv'", TextView.class);
    target.infoIdentityHintGrayTv = Utils.findRequiredViewAsType(source, R.id.info_identity_hint_gray_tv, "field 'infoIdentityHintGrayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_identity_rl, "field 'infoIdentityRl' and method 'onViewClicked'");
    target.infoIdentityRl = Utils.castView(view, R.id.info_identity_rl, "field 'infoIdentityRl'", RelativeLayout.class);
    infoIdentityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.infoIdentityImgOneIv = Utils.findRequiredViewAsType(source, R.id.info_identity_img_one_iv, "field 'infoIdentityImgOneIv'", ImageView.class);
    target.infoIdentityImgTwoIv = Utils.findRequiredViewAsType(source, R.id.info_identity_img_two_iv, "field 'infoIdentityImgTwoIv'", ImageView.class);
    target.infoIdentityImgRl = Utils.findRequiredViewAsType(source, R.id.info_identity_img_rl, "field 'infoIdentityImgRl'", RelativeLayout.class);
    target.infoAddressHintTv = Utils.findRequiredViewAsType(source, R.id.info_address_hint_tv, "field 'infoAddressHintTv'", TextView.class);
    target.infoAddressGoIv = Utils.findRequiredViewAsType(source, R.id.info_address_go_iv, "field 'infoAddressGoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.info_address_rl, "field 'infoAddressRl' and method 'onViewClicked'");
    target.infoAddressRl = Utils.castView(view, R.id.info_address_rl, "field 'infoAddressRl'", RelativeLayout.class);
    infoAddressRlView = view;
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
    UserSetActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.infoHeaderHintTv = null;
    target.infoHeaderGoIv = null;
    target.infoHeaderIv = null;
    target.infoHeaderRl = null;
    target.infoNicknameHintTv = null;
    target.infoNicknameGoIv = null;
    target.infoNicknameTv = null;
    target.infoNicknameRl = null;
    target.infoIdentityHintTv = null;
    target.infoIdentityTv = null;
    target.infoIdentityHintGrayTv = null;
    target.infoIdentityRl = null;
    target.infoIdentityImgOneIv = null;
    target.infoIdentityImgTwoIv = null;
    target.infoIdentityImgRl = null;
    target.infoAddressHintTv = null;
    target.infoAddressGoIv = null;
    target.infoAddressRl = null;

    // Clearing the listeners removes the views' references to the activity, which the anonymous
    // listener classes hold through target.
    infoHeaderRlView.setOnClickListener(null);
    infoHeaderRlView = null;
    infoNicknameRlView.setOnClickListener(null);
    infoNicknameRlView = null;
    infoIdentityRlView.setOnClickListener(null);
    infoIdentityRlView = null;
    infoAddressRlView.setOnClickListener(null);
    infoAddressRlView = null;
  }
}
