/*
 * Defines a factory whose single method supplies a BaseFragment.
 */
package com.prirara.fitness.widget.fragment;

public interface FragmentCreator {
    BaseFragment create();
}
