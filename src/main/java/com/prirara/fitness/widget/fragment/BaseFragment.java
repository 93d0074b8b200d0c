package com.prirara.fitness.widget.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.app.BaseApp;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the main screen's fragments. The content view is inflated once and kept, so a fragment
 * that a pager detaches and attaches again comes back with its views and state, and init() runs
 * only once. onFragmentResume/onFragmentPause tell the subclass when it becomes visible to the user
 * or stops being so: resumed, not hidden (FragmentSwitcher) and the current page of a pager.
 * Subclasses may declare @Subscribe methods; the fragment is registered with EventBus from
 * onCreate to onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private boolean initialized = false;
    private boolean fragmentResumed = false;

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs once, after the content view is bound and the activity is created.
     */
    protected abstract void init();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws for a class without @Subscribe methods; such a fragment simply gets
            // no events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = getContentView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, rootView);
        // A kept root may still hang on its old container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFragmentVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResumed() is still true here, so the pause is dispatched directly.
        if (fragmentResumed) {
            fragmentResumed = false;
            onFragmentPause();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateFragmentVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateFragmentVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateFragmentVisibility() {
        boolean visible = initialized && isResumed() && !isHidden() && getUserVisibleHint();
        if (visible && !fragmentResumed) {
            fragmentResumed = true;
            onFragmentResume();
        } else if (!visible && fragmentResumed) {
            fragmentResumed = false;
            onFragmentPause();
        }
    }

    /**
     * The fragment has become visible to the user; its views exist and init() has run.
     */
    protected void onFragmentResume() {
    }

    /**
     * The fragment is no longer visible to the user.
     */
    protected void onFragmentPause() {
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Support library 25 only has the Bundle form.
     */
    public LayoutInflater getLayoutInflater() {
        return getActivity().getLayoutInflater();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String message) {
        Toast.makeText(BaseApp.getGlobalContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int messageResId) {
        Toast.makeText(BaseApp.getGlobalContext(), messageResId, Toast.LENGTH_LONG).show();
    }
}
