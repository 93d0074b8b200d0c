/*
 * Binds one tab for FragmentSwitcher: the fragment class it builds, the instance once resolved,
 * the view whose click selects it, and optional selection callbacks.
 */
package com.prirara.fitness.widget.fragment;

import android.view.View;

public class FragmentItem {
    public Class<? extends BaseFragment>         fragmentClass;
    /**
     * Null after construction, then filled by FragmentSwitcher from the FragmentManager or by
     * instantiating fragmentClass.
     */
    public BaseFragment                          fragment;
    public View                                  switcher;
    public FragmentSwitcher.OnSwitcherListener   onSwitcherListener;

    public FragmentItem(Class<? extends BaseFragment> fragmentClass, View switcher, FragmentSwitcher.OnSwitcherListener onSwitcherListener) {
        this.fragmentClass = fragmentClass;
        this.switcher = switcher;
        this.onSwitcherListener = onSwitcherListener;
    }
}
