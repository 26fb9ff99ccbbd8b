/*
 * Swaps the visible fragment in a container by hiding the current one and adding or showing the
 * next, so hidden fragments keep their views.
 */
package com.galdaro.module_main.ui.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class FragmentSwitcher {

    public static Fragment switchFragment(Fragment first, Fragment second,FragmentActivity activity,int id) {
        //切换fragment
        if (first != second) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Adding only on first use keeps the same fragment from being attached twice.
            if (!second.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(first).add(id, second).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(first).show(second).commitAllowingStateLoss();
            }
            return second;
        }
        // For the same fragment, no transaction runs and it is returned unchanged.
        return first;
    }
}
