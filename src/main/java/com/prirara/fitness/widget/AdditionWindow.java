/*
 * Shows a full-screen popup menu over an activity with four entries: search friends, QR scanner,
 * publish a feed, and create a group in the in-app browser. Each entry starts its target and then
 * dismisses the popup. The constructor inflates the layout and wires the listeners, show() anchors
 * the window to the activity's decor view, and touching the mask area dismisses it.
 */
package com.prirara.fitness.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.feeds.PublishFeedsActivity;
import com.prirara.fitness.module.friend.SearchFriendActivity;
import com.prirara.fitness.util.ScreenManager;

public class AdditionWindow extends PopupWindow implements View.OnClickListener {

    private int duration = 5000;

    private Activity activity;

    private View container;
    private View mask;
    TextView addFriendTextView;
    TextView qrcodeTextView;
    TextView publishFeedsTextView;
    TextView createGroupTextView;

    public Activity getActivity() {
        return activity;
    }

    public AdditionWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }


    private void init() {
        // The layout is inflated with a null root, so its root layout params are not applied; the
        // window's size is set explicitly below instead.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_addition_window, null, false);
        addFriendTextView = (TextView) contentView.findViewById(R.id.window_add_friend);
        addFriendTextView.setOnClickListener(this);
        qrcodeTextView = (TextView) contentView.findViewById(R.id.window_qrcode);
        qrcodeTextView.setOnClickListener(this);
        publishFeedsTextView = (TextView) contentView.findViewById(R.id.window_publish_feeds);
        publishFeedsTextView.setOnClickListener(this);
        createGroupTextView = (TextView) contentView.findViewById(R.id.window_create_group);
        createGroupTextView.setOnClickListener(this);

        setContentView(contentView);
        setOutsideTouchable(true);
        container = contentView.findViewById(R.id.container);

        // Both dimensions are MATCH_PARENT so the window covers the whole screen and the mask can
        // catch taps anywhere outside the menu. The fully transparent background lets the layout's
        // own drawing show through.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        mask = contentView.findViewById(R.id.mask);
        // Returning true consumes the touch so it doesn't reach views beneath. Dismissal happens
        // on the first event of a touch, i.e. on press rather than release.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    public void show() {
        ScreenManager.getInstance().getDensity();
        // Zero offsets from the top-start corner match the full-screen size, so the menu's
        // position comes entirely from the inflated layout.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every listed id launches its target and then dismisses; any other id is ignored. The
        // create-group case builds its URL from the current web prefix plus a fixed page path.
        switch (id) {
            case R.id.window_add_friend:
                SearchFriendActivity.launch(getActivity());
                dismiss();
                break;
            case R.id.window_qrcode:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                getActivity().startActivity(intent);
                dismiss();
                break;
            case R.id.window_publish_feeds:
                PublishFeedsActivity.launch(getActivity());
                dismiss();
                break;
            case R.id.window_create_group:
                String urlPrefix = NetworkUtil.getCurrentWebUrlPrefix();
                String url = urlPrefix + "/app/request_create_group.html";
                BrowserActivity.launch(getActivity(), url);
                dismiss();
                break;
        }
    }

}
