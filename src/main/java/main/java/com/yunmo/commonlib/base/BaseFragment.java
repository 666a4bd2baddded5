/*
 * Inflates the layout id a subclass returns from setContentView as the fragment's view. Once
 * attached, the fragment holds the host activity and a prompt dialog without animation.
 */
package main.java.com.yunmo.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * A fragment whose view is the layout of {@link #setContentView()}; subclasses bind it and call
 * initView, initData and initEvent themselves.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    protected PromptDialog promptDialog;
    protected int pageNo = 1;
    protected Boolean isLoadMore = false;
    protected boolean isHavNextPage = false;

    protected abstract int setContentView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException. The dialog is made
        // again on each attach.
        mContext = (Activity) context;
        promptDialog = new PromptDialog(mContext);
        promptDialog.getDefaultBuilder().withAnim(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(setContentView(), container, false);
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }
}
