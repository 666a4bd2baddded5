/*
 * Starts a fragment transaction that hides the current fragment and shows or adds the target in
 * the container, and returns it uncommitted.
 */
package main.java.com.yunmo.commonlib.utils.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * Switches the fragment shown in a container; the caller commits.
 */
public final class FragmentPageChangeUtils {

    /** Hides "from" if it was added, and shows "to", adding it to the container first if needed. */
    public static FragmentTransaction switchFragment(FragmentActivity activity, Fragment from, int containerId, Fragment to) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // When from == to it is skipped, so the target is not hidden just before being shown; a
        // null or never-added from is ignored.
        if (from != null && from != to && from.isAdded()) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // A newly added fragment is visible already, so no show is needed.
            transaction.add(containerId, to);
        }
        return transaction;
    }
}
