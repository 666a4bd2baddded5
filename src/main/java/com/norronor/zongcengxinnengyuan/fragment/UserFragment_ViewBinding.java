/*
 * Connects the view fields of UserFragment to views in its layout and forwards clicks on the
 * avatar, the see-all text and the settings row to onViewClicked. The constructor looks up each
 * view by id and casts it to the type of its field, and unbind undoes every step, leaving the
 * fragment's view fields null. A binding can be cleared only once: unbind drops the target, so a
 * second call fails.
 */
package com.norronor.zongcengxinnengyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norronor.zongcengxinnengyuan.R;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private UserFragment target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners.
     */
    private View view2131296542;
    private View view2131297051;
    private View view2131297052;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        View view;
        // The description text names the field and method and is used in the error when the id is
        // missing from the layout, so a missing required view fails here rather than later.
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onViewClicked'");
        target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", ImageView.class);
        view2131296542 = view;
        // A debouncing listener ignores rapid repeat taps, then passes the clicked view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.gradeTv = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'gradeTv'", TextView.class);
        target.userOrderHintTv = Utils.findRequiredViewAsType(source, R.id.user_order_hint_tv, "field 'userOrderHintTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_see_all_tv, "field 'userSeeAllTv' and method 'onViewClicked'");
        target.userSeeAllTv = Utils.castView(view, R.id.user_see_all_tv, "field 'userSeeAllTv'", TextView.class);
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'rlvOrder'", RecyclerView.class);
        target.rlvTwo = Utils.findRequiredViewAsType(source, R.id.rlv_two, "field 'rlvTwo'", RecyclerView.class);
        target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
        target.setNameTv = Utils.findRequiredViewAsType(source, R.id.set_name_tv, "field 'setNameTv'", TextView.class);
        target.setGoIv = Utils.findRequiredViewAsType(source, R.id.set_go_iv, "field 'setGoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_set_rl, "field 'userSetRl' and method 'onViewClicked'");
        target.userSetRl = Utils.castView(view, R.id.user_set_rl, "field 'userSetRl'", RelativeLayout.class);
        view2131297052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.userSrl = Utils.findRequiredViewAsType(source, R.id.user_srl, "field 'userSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        // Stops a second call, since the target is already null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerIv = null;
        target.nameTv = null;
        target.gradeTv = null;
        target.userOrderHintTv = null;
        target.userSeeAllTv = null;
        target.rlvOrder = null;
        target.rlvTwo = null;
        target.setIv = null;
        target.setNameTv = null;
        target.setGoIv = null;
        target.userSetRl = null;
        target.userSrl = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // fragment reachable.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
        view2131297052.setOnClickListener(null);
        view2131297052 = null;
    }
}
