/*
 * Decides at launch between the login screen and the main tabs. With no stored user it hands over
 * to login and finishes. Otherwise it builds a three-page pager whose adapter serves fixed
 * fragment instances with the titles at the same index, and it binds the custom tab bar to that
 * pager.
 */
package com.norronor.zongcengxinnengyuan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norronor.zongcengxinnengyuan.R;
import com.norronor.zongcengxinnengyuan.activity.user.LoginActivity;
import com.norronor.zongcengxinnengyuan.fragment.IndexFragment;
import com.norronor.zongcengxinnengyuan.fragment.InfoFragment;
import com.norronor.zongcengxinnengyuan.fragment.UserFragment;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.PreferenceUtils;
import main.java.com.yunmo.commonlib.utils.StringUtil;
import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

/**
 * The launcher: with no stored user it leads to the login; else the app's tabs, 首页, 资讯 and 我的, on a
 * pager with the tab bar at the foot.
 */
public class MainActivity extends BaseActivity {
    /**
     * The adapter returns these same instances, and titles is read at the same index, so both
     * arrays must keep the same length and order.
     */
    private final Fragment[] tabs = {new IndexFragment(), new InfoFragment(), new UserFragment()};
    private final String[] titles = {"首页", "资讯", "我的"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored id of "0" counts as no user, the same as an empty one; the early return means
        // no layout or pager is ever built for it.
        String userId = PreferenceUtils.getString("USERID");
        if (StringUtil.isEmpty(userId) || userId.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        hiddenActionbar();
        setContentView(R.layout.act_main);
        setTabMode(true);
        ViewPager pager = findViewById(R.id.main_view_pager);
        // With a limit equal to the page count, all three fragments stay alive while the user
        // switches tabs.
        pager.setOffscreenPageLimit(tabs.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        MyTabLayout tabLayout = findViewById(R.id.main_tab);
        // Grey for unselected tabs and green for the selected one; the zero-height indicator
        // removes the underline, so colour alone marks the current tab.
        tabLayout.setTabTextColors(Color.parseColor("#666666"), Color.parseColor("#00B150"));
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The tab labels come from getPageTitle, so they always follow the titles array.
        tabLayout.setupWithViewPager(pager);
    }
}
