/*
 * Makes one transaction per call and commits it with commitAllowingStateLoss, so it can run even
 * after the activity has saved its state, at the cost of losing the change if the activity is then
 * restored.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts a page into a container of the activity. A page on the back stack goes over the page below,
 * which stays as it was (hidden, with its view and list) until Back; a page off the back stack (a
 * source opened from the menu) replaces the container's pages and starts a fresh Back chain.
 */
public class FragmentNavigator {

    public static void showFragment(FragmentActivity activity, int containerId, Fragment fragment,
            boolean addToBackStack) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (addToBackStack) {
            // findFragmentById returns the most recently added fragment in the container, which is
            // the one showing.
            Fragment below = manager.findFragmentById(containerId);
            if (below != null) transaction.hide(below);
            transaction.add(containerId, fragment).addToBackStack(null);
        } else {
            // A null name with the inclusive flag clears the whole stack; the pop is queued, and
            // it runs before this transaction's commit.
            if (manager.getBackStackEntryCount() > 0) manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction.replace(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
