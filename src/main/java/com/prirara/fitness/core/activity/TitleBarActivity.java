/*
 * Screen base that wraps subclass content in a shared frame holding a title bar, a status-bar
 * spacer and a full-screen loading overlay. onCreate installs that frame through BaseActivity,
 * finds its views and then calls initTitleBar. A subclass's setContentView then inflates or adds
 * its views into the container and binds them with ButterKnife. The helpers below only toggle the
 * frame's views, so they need onCreate to have run.
 */
package com.prirara.fitness.core.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.widget.TitleBar;
import com.prirara.lib.widget.RotateLoadingView;

public abstract class TitleBarActivity extends BaseActivity {
    protected TitleBar titleBar;
    public FrameLayout container;
    private View mStatusBarMarginView;
    private RotateLoadingView mFullScreenLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, which skips ButterKnife for this class, so the
        // frame itself is not bound.
        super.setContentView(R.layout.layout_titlebar_activity);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        container = (FrameLayout) findViewById(R.id.container);
        titleBar.setActivity(this);
        mStatusBarMarginView = findViewById(R.id.titlebar_statusmargin);
        // Hidden by default; showStatusBarMarginView reveals it.
        mStatusBarMarginView.setVisibility(View.GONE);
        mFullScreenLoading = (RotateLoadingView) findViewById(R.id.loading_view_fullscreen);
        mFullScreenLoading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps views under the overlay from reacting while it is
                // visible.
                return true;
            }
        });

        // Called last, so subclasses can already use titleBar and container.
        initTitleBar();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Requires onCreate to have run, since container is null before that.
        getLayoutInflater().inflate(layoutResID, container);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        container.addView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        container.addView(view, layoutParams);
        ButterKnife.bind(this);
    }

    protected abstract void initTitleBar();

    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(R.id.ll_root_view);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void showTitleBarLoadingView() {
        titleBar.showLoadingView();
    }

    public void dismissTitleBarLoadingView() {
        titleBar.dismissLoadingView();
    }

    public void showStatusBarMarginView() {
        mStatusBarMarginView.setVisibility(View.VISIBLE);
    }

    public void hideStatusBarMarginView() {
        mStatusBarMarginView.setVisibility(View.GONE);
    }

    public void showFullScreenLoading() {
        mFullScreenLoading.setVisibility(View.VISIBLE);
    }

    public int getFullScreenLoadingVisibility(){
        return mFullScreenLoading.getVisibility();
    }

    public void setFullScreenLoadingText(String text) {
        mFullScreenLoading.setText(text);
    }

    public void hideFullScreenLoading() {
        mFullScreenLoading.setVisibility(View.GONE);
    }
}
