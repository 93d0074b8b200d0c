/*
 * Presents a share panel that slides in on show, slides out before the window closes, and routes
 * each button to a share target. The Builder inflates the layout, shows or hides the in-app friend
 * button, copies the share data into the dialog and calls init. init binds every button and the
 * outer container to this dialog's onClick. Each onClick branch either starts a share through
 * ShareAPI or calls the OnShareListener, and then calls dismiss. dismiss runs the exit animation
 * first and closes the window through doDismiss only when that animation finishes; isDismissing
 * makes repeat calls return early.
 */
package com.prirara.fitness.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.animation.AnimationUtils;
import com.prirara.fitness.util.share.ShareAPI;

public class ShareDialog extends Dialog implements View.OnClickListener {


    protected BaseActivity activity;

    /**
     * Set on the first dismiss and cleared once the window has closed. Further dismiss calls made
     * while the exit animation runs return early.
     */
    private boolean isDismissing = false;

    protected View parentContainer;
    protected View contentContainer;
    protected TextView cancelView;
    protected ActionSheetDialog.OnClickListener outerOnCLickListener;

    /**
     * Read only by the container branch of onClick; the override below stores the value here
     * instead of passing it to the platform.
     */
    private boolean mIsCancelableOutside = true;
    private String title;
    private String summary;
    private String url;
    private Bitmap mBitmap;
    /**
     * Only its onShareToAppFriend is called from this code, by the app-friend button; the other
     * share buttons go straight to ShareAPI.
     */
    protected OnShareListener onShareListener;
    private String thumbIconUrl;

    public ShareDialog(BaseActivity activity) {
        super(activity, R.style.common_dialog_no_animate);
        this.activity = activity;
    }


    public interface OnShareListener {
        void onSuccess();

        void onCancel();

        void onFailed(int errCode, String errMsg);

        void onShareToAppFriend();
    }

    public static class Builder {
        private BaseActivity activity;
        private String title;
        private String summary;
        private String url;
        private Bitmap bitmap;
        private OnShareListener onShareListener;
        public String negativeText;

        private boolean needShareToAppFriend = false;
        private String thumbIconUrl;

        public Builder(BaseActivity context) {
            this.activity = context;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNeedShareToAppFriend(boolean needShareToAppFriend) {
            this.needShareToAppFriend = needShareToAppFriend;
            return this;
        }

        public Builder setShareData(String title, String summary, String url, Bitmap bitmap, String thumbIconUrl) {
            this.title = title;
            this.summary = summary;
            this.url = url;
            this.bitmap = bitmap;
            this.thumbIconUrl = thumbIconUrl;
            return this;
        }

        /**
         * Set the listener notified of share actions.
         */
        public Builder setOnClickListener(OnShareListener onShareListener) {
            this.onShareListener = onShareListener;
            return this;
        }

        /**
         * init has to run after setContentView, because it looks its views up in the content view
         * that was just set; called earlier, its lookups would find no views.
         */
        public ShareDialog create() {
            ShareDialog shareDialog = new ShareDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_container);
            View shareFriendView = view.findViewById(R.id.share_app_btn);
            // The weight sum is one higher when the app-friend button is visible, so the row
            // divides its space among one more button. GONE keeps the hidden button from taking
            // any space.
            if (needShareToAppFriend) {
                linearLayout.setWeightSum(5);
                shareFriendView.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setWeightSum(4);
                shareFriendView.setVisibility(View.GONE);
            }
            shareDialog.setContentView(view);
            shareDialog.onShareListener = onShareListener;
            shareDialog.title = title;
            shareDialog.summary = summary;
            shareDialog.url = url;
            shareDialog.mBitmap = bitmap;
            shareDialog.thumbIconUrl = thumbIconUrl;
            shareDialog.init();
            return shareDialog;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to fill the screen in both directions instead of wrapping the
        // panel.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {

        // Every button branch ends in dismiss. The container branch is the one exception: it
        // dismisses only while mIsCancelableOutside is true.
        int id = view.getId();
        if (id == R.id.actionsheet_cancel) {
            if (outerOnCLickListener != null) {
                outerOnCLickListener.onCancelClick();
            }
            dismiss();
            return;
        } else if (id == R.id.container) {
            if (mIsCancelableOutside)
                dismiss();

            return;
        } else if (id == R.id.cancel_btn) {
            dismiss();
            return;
        } else if (id == R.id.share_app_btn) {
            if (onShareListener != null) {
                onShareListener.onShareToAppFriend();
            }
            dismiss();
        } else if (id == R.id.share_wechat_btn) {
            // Both WeChat targets receive the bitmap. The QQ targets instead receive the activity
            // and thumbIconUrl.
            ShareAPI.getInstance().shareToWechatFriends(title, summary, url, mBitmap);

            dismiss();

            return;
        } else if (id == R.id.share_moment_btn) {
            ShareAPI.getInstance().shareToWechatMoments(title, summary, url, mBitmap);
            dismiss();

            return;

        } else if (id == R.id.share_qq_btn) {
            ShareAPI.getInstance().shareToQQFriends(activity,title,summary,url,thumbIconUrl,null);
            dismiss();

            return;

        } else if (id == R.id.share_qzone_btn) {
            ShareAPI.getInstance().shareToQQZone(activity, title, summary, url, thumbIconUrl, null);
            dismiss();
            return;

        }
    }

    /**
     * Clearing the flag after the window has closed lets a later show and dismiss on the same
     * dialog animate again.
     */
    private void doDismiss() {
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public void show() {
        // The window is shown first, because the panel must be laid out before it has a height
        // that the entrance animation can use.
        super.show();

        showAnimation();

    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mIsCancelableOutside = cancel;
    }


    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }

        isDismissing = true;

        ThreadUtils.postUI(new Runnable() {

            @Override
            public void run() {
                // The bottom margin is animated from its current value to minus the panel height.
                // For example, a 480-pixel-high panel ends at -480, so it moves by its full height
                // before doDismiss closes the window. The exit uses a duration argument of 200,
                // while the entrance uses 300.
                int height = contentContainer.getHeight();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                AnimationUtils.transformMargin(contentContainer, lp.leftMargin, lp.topMargin, lp.rightMargin, height * -1, 200, new AnimationUtils.AnimationCallback() {

                    @Override
                    public void onAnimationUpdate(View animatedView, float process) {

                    }

                    @Override
                    public void onAnimationStart(View animatedView) {
                        contentContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationFinish(View animatedView) {
                        doDismiss();
                    }
                });

            }
        });

    }

    /**
     * Hides the panel first so it is not seen in its resting place before the entrance animation
     * starts.
     */
    private void showAnimation() {

        contentContainer.setVisibility(View.INVISIBLE);
        ThreadUtils.postUI(new Runnable() {

            @Override
            public void run() {

                // The height is read inside the posted runnable, because a view that has not been
                // laid out yet reports 0, which would produce no slide. The bottom margin starts
                // at minus the height (-480 for a 480-pixel panel) and is animated back to 0.
                int height = contentContainer.getHeight();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, height * -1);
                AnimationUtils.transformMargin(contentContainer, lp.leftMargin, lp.topMargin, lp.rightMargin, 0, 300, new AnimationUtils.AnimationCallback() {

                    @Override
                    public void onAnimationUpdate(View animatedView, float process) {

                    }

                    @Override
                    public void onAnimationStart(View animatedView) {
                        contentContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationFinish(View animatedView) {

                    }


                });

            }
        });

    }

    /**
     * Expects the content view to be set already. The container, the cancel button and all five
     * share buttons are routed to onClick, including the app-friend button even while it is GONE.
     */
    protected void init() {

        parentContainer = findViewById(R.id.container);
        contentContainer = findViewById(R.id.content_container);
        cancelView = ((TextView) findViewById(R.id.cancel_btn));

        View shareAppView = findViewById(R.id.share_app_btn);
        View shareWechatView = findViewById(R.id.share_wechat_btn);
        View shareMomentView = findViewById(R.id.share_moment_btn);
        View shareQQView = findViewById(R.id.share_qq_btn);
        View shareQZoneView = findViewById(R.id.share_qzone_btn);
        shareAppView.setOnClickListener(this);
        shareWechatView.setOnClickListener(this);
        shareMomentView.setOnClickListener(this);
        shareQQView.setOnClickListener(this);
        shareQZoneView.setOnClickListener(this);
        parentContainer.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
