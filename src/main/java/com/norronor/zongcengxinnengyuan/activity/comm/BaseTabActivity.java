/*
 * Provides a base activity for screens made of a tab strip over a swipeable pager, where
 * subclasses supply the toolbar title, the tab titles and the page fragments. onCreate inflates
 * the shared layout, binds the two views and runs the title-loading hook. It then builds the tabs,
 * unless the subclass chooses to defer that step. Building wraps the fragments in a pager adapter,
 * styles the tab strip and links the strip to the pager.
 */
package com.norronor.zongcengxinnengyuan.activity.comm;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norronor.zongcengxinnengyuan.R;

import java.util.ArrayList;

import main.java.com.yunmo.commonlib.base.BaseActivity;
import main.java.com.yunmo.commonlib.utils.widget.tablayout.MyTabLayout;

public abstract class BaseTabActivity extends BaseActivity {

    @BindView(R.id.m_tabLayout)
    MyTabLayout mTabLayout;
    @BindView(R.id.m_viewPager)
    ViewPager mViewPager;
    /**
     * Created on the first tab build and reused by any later build.
     */
    private MyPageAdapter myPageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tab);
        ButterKnife.bind(this);
        setTabMode(true);
        // The network hook runs before the decision below, so a subclass that fetches titles can
        // return false from requestInitTabView and call startInitTabView once its data arrives.
        requestTitleDataByNet();
        if (requestInitTabView()) {
            startInitTabView();
        }
    }

    /**
     * Entry point for subclasses that deferred the build; each call reuses the adapter and sets it
     * on the pager again.
     */
    public void startInitTabView(){
        initTabView();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        showBackbtn();
        baseToolbar.setTitle(Title());
        baseToolbar.setBottomDivider(Color.parseColor("#80EEEEEE"),2);
    }

    /**
     * The default of true builds the tabs during onCreate; returning false leaves the pager
     * without an adapter until startInitTabView runs.
     */
    public boolean requestInitTabView(){
        return true;
    }

    private void initTabView(){
        if (myPageAdapter == null) {
            myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        }
        // getFragments and getTitles are each called several times, so they should return the same
        // list every time; a null or empty list leaves the adapter's previous data in place, and
        // with no data at all the adapter reports zero pages.
        if (getFragments() != null && getFragments().size() > 0) {
            myPageAdapter.setData(getFragments());
        }

        if (getTitles() != null && getTitles().size() > 0) {
            myPageAdapter.setTitles(getTitles());
        }

        mTabLayout.setNeedSwitchAnimation(true);
        mTabLayout.setIndicatorWidthWrapContent(false);
        mTabLayout.setTabTextColors(Color.parseColor("#666666"),Color.parseColor("#111111"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00B150"));
        mTabLayout.setSelectedTabIndicatorHeight(8);
        mTabLayout.setSelectedTabIndicatorWidth(30);
        // more than four tabs scroll (mode 0), otherwise they are fixed (mode 1)
        if (getTitles() != null && getTitles().size() > 4){
            mTabLayout.setTabMode(0);
        } else {
            mTabLayout.setTabMode(1);
        }
        // The adapter is set before setupWithViewPager, so the tab strip can build its tabs from
        // the adapter's pages and getPageTitle.
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void requestTitleDataByNet(){
    }

    protected abstract String Title();
    protected abstract ArrayList<String> getTitles();
    protected abstract ArrayList<Fragment> getFragments();

    class MyPageAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> datas;
        ArrayList<String> titles;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<Fragment> datas) {
            this.datas = datas;
        }

        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Null data yields null, but getCount then returns zero, so the pager never asks for
            // an item.
            return datas == null ? null : datas.get(position);
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must cover every fragment position: with three fragments and two titles,
            // position 2 makes ArrayList.get throw IndexOutOfBoundsException.
            return titles == null ? null : titles.get(position);
        }
    }
}
