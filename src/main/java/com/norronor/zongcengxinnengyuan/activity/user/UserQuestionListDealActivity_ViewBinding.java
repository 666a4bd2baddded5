/*
 * Binds the question detail activity's view fields and releases them again. The two-argument
 * constructor looks up six required views by id under the given root and assigns them straight
 * into the activity's fields, so those fields must not be private. unbind clears the target
 * reference and every field, and may only be called once.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norronor.zongcengxinnengyuan.R;

public class UserQuestionListDealActivity_ViewBinding implements Unbinder {
  private UserQuestionListDealActivity target;

  @UiThread
  public UserQuestionListDealActivity_ViewBinding(UserQuestionListDealActivity target) {
    // An activity has no root view of its own, so its window's decor view is used as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuestionListDealActivity_ViewBinding(UserQuestionListDealActivity target, View source) {
    this.target = target;

    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.m_rlv, "field 'mRlv'", RecyclerView.class);
    target.answerEt = Utils.findRequiredViewAsType(source, R.id.answer_et, "field 'answerEt'", EditText.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionListDealActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.mRlv = null;
    target.answerEt = null;
    target.bottomRl = null;
  }
}
