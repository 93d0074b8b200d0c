/*
 * Keeps one fragment at a time visible in a container, switching when a switcher view is clicked
 * or select is called. init tags each item's switcher view with its list position and routes its
 * clicks to select. select re-resolves every item's fragment, fires the listener callbacks, then
 * hides the other added fragments and adds or shows the chosen one in one committed transaction.
 * mCurrentSelectedIndex and mCurrentFragment record the result, which the next call reads to skip
 * repeats and to notify the previous item.
 */
package com.prirara.fitness.widget.fragment;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;

public class FragmentSwitcher {
    public static final String TAG = FragmentSwitcher.class.getSimpleName();

    private BaseActivity             activity;
    private int                      fragmentContainerId;
    private ArrayList<FragmentItem>  fragmentItems   = new ArrayList<>();
    /**
     * Starts at -1 so the first select never matches it and always runs.
     */
    private int                      mCurrentSelectedIndex = -1;
    private BaseFragment             mCurrentFragment;
    private View.OnClickListener     mOnSwitcherListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the list position set in init, so a click selects that item.
            Integer index = (Integer) v.getTag();
            select(index);
        }
    };

    /**
     * Selects the first item right away.
     */
    public FragmentSwitcher(BaseActivity activity, int fragmentContainerId, ArrayList<FragmentItem> fragmentItems) {
        init(activity, fragmentContainerId, fragmentItems, 0);
    }

    public FragmentSwitcher(BaseActivity activity, int fragmentContainerId, ArrayList<FragmentItem> fragmentItems,
                            int selectIndex) {
        init(activity, fragmentContainerId, fragmentItems, selectIndex);
    }

    /**
     * Every switcher view must be non-null; with an empty list, the final select only logs the
     * out-of-range index.
     */
    public void init(BaseActivity activity, int fragmentContainerId, ArrayList<FragmentItem> fragmentItems, int selectIndex) {
        this.activity = activity;
        this.fragmentContainerId = fragmentContainerId;
        this.fragmentItems = fragmentItems;
        for (int i = 0; i < fragmentItems.size(); i++) {
            fragmentItems.get(i).switcher.setTag(i);
            fragmentItems.get(i).switcher.setOnClickListener(mOnSwitcherListener);
        }
        select(selectIndex);
    }

    public void select(int index) {
        // Runs before the bounds check on every call. Each item's fragment is re-resolved: the
        // FragmentManager's instance under the class-name tag if there is one (for example after
        // the activity is recreated), otherwise the item's existing instance, or a new one if none.
        initFragmentsIfNeeded();
        if (index < 0 || index >= fragmentItems.size()) {
            Logger.e(TAG, "index out of bounds,index is " + index + ",size is " + fragmentItems.size());
            return;
        }
        // A repeated tap on the current item is ignored, so its onClick callback does not fire
        // again.
        if (index == mCurrentSelectedIndex) {
            Log.e(TAG, "index is already " + index);
            return;
        }

        FragmentItem item = fragmentItems.get(index);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        String tag = getFragmentTag(item.fragmentClass);
        BaseFragment fragment = item.fragment;

        //回调上一次的unselect
        if (mCurrentSelectedIndex >= 0 && mCurrentSelectedIndex < fragmentItems.size()
                && mCurrentSelectedIndex != index) {
            // The previous item's onUnSelect fires before the new item's callbacks, and all
            // callbacks run before the transaction commits.
            FragmentItem lastItem = fragmentItems.get(mCurrentSelectedIndex);
            if (lastItem.onSwitcherListener != null) {
                lastItem.onSwitcherListener.onUnSelect(lastItem.switcher);
            }
        }

        //回调当前的click和select
        if (item.onSwitcherListener != null) {
            item.onSwitcherListener.onClick(item.switcher);
            if (mCurrentSelectedIndex != index) {
                item.onSwitcherListener.onSelect(item.switcher);
            }
        }

        int size = fragmentItems.size();

        // Only fragments already in the manager can be hidden; unadded ones are skipped, so only
        // the chosen fragment ends up visible.
        for (int i = 0; i < size; i++) {
            FragmentItem tmpItem = fragmentItems.get(i);
            if (i == index || tmpItem.fragment == null || !tmpItem.fragment.isAdded()) {
                continue;
            }
            ft.hide(tmpItem.fragment);
        }
        // The first selection of an item adds it under its class-name tag, which lets
        // initFragmentsIfNeeded find it later; later selections only show it.
        if (!fragment.isAdded()) {
            ft.add(fragmentContainerId, fragment, tag);
        } else {
            ft.show(fragment);
        }

        // Avoids IllegalStateException when called after onSaveInstanceState; this change can then
        // be lost on restore. It runs at once, so the next select finds the fragment added.
        ft.commitNowAllowingStateLoss();

        mCurrentFragment = fragment;
        mCurrentSelectedIndex = index;
    }

    private void onSwitcherClick(int index) {
        if (index < 0 || index >= fragmentItems.size()) {
            Logger.e(TAG, "index out of bounds,index is " + index + ",size is " + fragmentItems.size());
            return;
        }
        FragmentItem item = fragmentItems.get(index);
    }

    private void initFragmentsIfNeeded() {
        for (FragmentItem item : fragmentItems) {
            String tag = getFragmentTag(item.fragmentClass);
            BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                item.fragment = fragment;
            } else if (item.fragment == null) {
                // newInstance needs an accessible no-argument constructor; if it fails, the stack
                // trace is printed and item.fragment stays null.
                try {
                    item.fragment = item.fragmentClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The class name is the FragmentManager tag, so two items with the same class resolve to the
     * same fragment instance.
     */
    public static String getFragmentTag(Class fragmentClass) {
        return fragmentClass == null ? "" : fragmentClass.getName();
    }

    /**
     * onClick and onSelect are called with the newly selected item's switcher view, and onUnSelect
     * with the previously selected one.
     */
    public interface OnSwitcherListener {
        void onClick(View view);

        void onSelect(View view);

        void onUnSelect(View view);
    }
}
