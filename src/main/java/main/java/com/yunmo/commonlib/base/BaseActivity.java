/*
 * Wraps each screen's layout in a vertical frame: a 48 dp title bar above a refresh layout that
 * fills the rest. On creation it also sets up a prompt dialog and the status bar. The toolbar and
 * refresh layout exist only after setContentView, so showBackbtn, setTabMode and setToolBarColor
 * need it to have run first. hiddenActionbar works either way through a flag. Subclasses override
 * initToolBar to fill the bar, and isBlack to pick dark or light bar content.
 */
package main.java.com.yunmo.commonlib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import main.java.com.yunmo.commonlib.utils.system.StatusBarUtil;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * The app's screens: setContentView puts the layout under the title bar ({@link #baseToolbar})
 * inside a refresh layout ({@link #baseRefresh}, bounce only until a screen enables refresh or
 * load-more), then calls {@link #initToolBar()}. Subclasses call initView, initData and initEvent
 * themselves.
 */
public class BaseActivity extends AppCompatActivity {
    public BaseToolbar baseToolbar;
    public SmartRefreshLayout baseRefresh;
    public PromptDialog promptDialog;
    /**
     * Paging state for subclasses: the first page is 1, and there is no next page until a subclass
     * says so.
     */
    public int pageNo = 1;
    public Boolean isLoadMore = false;
    public boolean isHavNextPage = false;
    private boolean actionbarHidden;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promptDialog = new PromptDialog(this);
        promptDialog.getDefaultBuilder().withAnim(false);
        StatusBarUtil.immersive(this, isBlack() ? Color.WHITE : Color.BLACK, 0f);
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        baseToolbar = new BaseToolbar(this);
        // Honours a hiddenActionbar call made before setContentView.
        baseToolbar.setVisibility(actionbarHidden ? View.GONE : View.VISIBLE);
        frame.addView(baseToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        baseRefresh = new SmartRefreshLayout(this);
        baseRefresh.setEnablePureScrollMode(true);
        // Height 0 with weight 1 gives the refresh layout all the height left under the bar.
        frame.addView(baseRefresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View content = getLayoutInflater().inflate(layoutResID, baseRefresh, false);
        baseRefresh.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(frame);
        // Runs last, so overrides find baseToolbar and the content views in place.
        initToolBar();
    }

    public void initToolBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    /** Dark title and icons on a light bar when true. */
    public Boolean isBlack() {
        return true;
    }

    public void showBackbtn() {
        showBackbtn(isBlack());
    }

    /** The back arrow, dark when isBlack, else light; it closes the screen. */
    public void showBackbtn(boolean isBlack) {
        // The dark colour matches the one BaseToolbar starts with.
        baseToolbar.setContentColor(isBlack ? Color.parseColor("#111111") : Color.WHITE);
        baseToolbar.showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Hides the title bar, before or after setContentView. */
    public void hiddenActionbar() {
        actionbarHidden = true;
        if (baseToolbar != null) {
            baseToolbar.setVisibility(View.GONE);
        }
    }

    /** A screen of tabs or fragments: the content neither bounces nor refreshes. */
    public void setTabMode(boolean tabMode) {
        // Pure scroll mode lets the content bounce, so tab mode turns it and over-scroll drag off,
        // and refresh and load-more with them. Turning tab mode off restores the bounce but leaves
        // refresh and load-more as they are.
        baseRefresh.setEnablePureScrollMode(!tabMode);
        baseRefresh.setEnableOverScrollDrag(!tabMode);
        if (tabMode) {
            baseRefresh.setEnableRefresh(false);
            baseRefresh.setEnableLoadMore(false);
        }
    }

    /** The bar's colour, with a dark (isBlack) or light title and arrow. */
    public void setToolBarColor(int colorRes, boolean isBlack) {
        int color = ContextCompat.getColor(this, colorRes);
        baseToolbar.setBackgroundColor(color);
        baseToolbar.setContentColor(isBlack ? Color.parseColor("#111111") : Color.WHITE);
        StatusBarUtil.immersive(this, color, 0f);
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
