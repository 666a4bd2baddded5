/*
 * Calls onLazyLoad at most once per instance. The load happens on the first of onResume,
 * setUserVisibleHint or onHiddenChanged at which the view exists and the fragment is resumed,
 * marked visible and not hidden. Each of those callbacks rechecks through loadOnce, so whichever
 * condition comes true last triggers the load.
 */
package main.java.com.yunmo.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * A fragment that loads its data once, the first time it shows: as the visible page of a
 * ViewPager, or when added or shown by a fragment transaction.
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    public Activity mContext;
    public PromptDialog promptDialog;
    public int pageNo = 1;
    public Boolean isLoadMore = false;
    public boolean isHavNextPage = false;
    private boolean viewCreated;
    private boolean loaded;

    public abstract int setViewResLayoutId();

    public abstract void onLazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mContext = (Activity) context;
        promptDialog = new PromptDialog(mContext);
        promptDialog.getDefaultBuilder().withAnim(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setViewResLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager may set the hint before the view exists. An off-screen page resumes with a
        // false hint and loads when swiped to.
        loadOnce();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment resumed while hidden loads when it is shown here.
        loadOnce();
    }

    private void loadOnce() {
        if (!loaded && viewCreated && isResumed() && getUserVisibleHint() && !isHidden()) {
            // Never reset, so a new view for the same instance doesn't reload.
            loaded = true;
            onLazyLoad();
        }
    }

    public void initView() {
    }

    public void initEvent() {
    }

    public View findView(View root, int id) {
        return root.findViewById(id);
    }
}
