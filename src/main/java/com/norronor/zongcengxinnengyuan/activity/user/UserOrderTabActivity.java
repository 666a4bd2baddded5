/*
 * Shows the user's orders in three fixed tabs of BaseTabActivity. Each tab is a dedicated
 * fragment: OrderWaitFragment, OrderRunFragment and OrderPassFragment.
 */
package com.norronor.zongcengxinnengyuan.activity.user;

import android.support.v4.app.Fragment;

import com.norronor.zongcengxinnengyuan.activity.comm.BaseTabActivity;
import com.norronor.zongcengxinnengyuan.fragment.OrderPassFragment;
import com.norronor.zongcengxinnengyuan.fragment.OrderRunFragment;
import com.norronor.zongcengxinnengyuan.fragment.OrderWaitFragment;

import java.util.ArrayList;

/**
 * 我的订单: the cart (待下单), orders under review (审核中) and approved orders (已通过).
 */
public class UserOrderTabActivity extends BaseTabActivity {
    private ArrayList<Fragment> fragments;

    @Override
    protected String Title() {
        return "我的订单";
    }

    @Override
    protected ArrayList<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待下单");
        titles.add("审核中");
        titles.add("已通过");
        return titles;
    }

    @Override
    protected ArrayList<Fragment> getFragments() {
        // Created once and cached so the base class always gets the same instances. Their order
        // must match the titles in getTitles.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new OrderWaitFragment());
            fragments.add(new OrderRunFragment());
            fragments.add(new OrderPassFragment());
        }
        return fragments;
    }
}
