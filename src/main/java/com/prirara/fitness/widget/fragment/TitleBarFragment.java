/*
 * Puts each subclass's content view inside a shared title-bar layout and offers helpers for the
 * title bar and for toasts. onCreateView inflates the wrapper only once and reuses the cached
 * rootView after that, detaching it from any earlier parent. Once the views are bound,
 * onActivityCreated calls the subclass's initTitleBar.
 */
package com.prirara.fitness.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.widget.TitleBar;

public abstract class TitleBarFragment extends BaseFragment {
    protected View    titleBarContainer;
    public    TitleBar titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, so getContentView runs once per fragment instance and
        // later view recreations reuse the same hierarchy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.titlebar_fragment, container, false);
            ViewGroup contentContainer = (ViewGroup) rootView.findViewById(R.id.fragment_content);
            View contentView = getContentView(inflater, container, savedInstanceState);
            contentContainer.addView(contentView);
        }
        ButterKnife.bind(this, rootView);

        // A reused rootView can still be attached to its old container, and returning a view that
        // has a parent would make the add throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        titleBarContainer = rootView.findViewById(R.id.title_container);
        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleBar();
    }

    public void showTitleBar() {
        // Needs onCreateView to have run first, since titleBarContainer is only assigned there.
        titleBarContainer.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBarContainer.setVisibility(View.GONE);
    }

    public void showTitleBarLoadingView() {
        titleBar.showLoadingView();
    }

    public void dismissTitleBarLoadingView() {
        titleBar.dismissLoadingView();
    }

    /**
     * Subclasses set up titleBar here; it runs after onCreateView, so titleBar is already
     * assigned.
     */
    protected abstract void initTitleBar();

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(int messageResId) {
        Toast.makeText(getContext(), messageResId, Toast.LENGTH_LONG).show();
    }
}
