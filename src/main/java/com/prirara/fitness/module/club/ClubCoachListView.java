/*
 * Shows coaches as a horizontal strip of cards, each with an avatar, a name and a description.
 * setCoachUidList hands work to ThreadUtils.post; that work loads each coach's stored profile, or
 * makes a placeholder holding only the uid, and posts render to the UI thread with
 * ThreadUtils.postUI. It also asks UserManager for the coaches over the network, and a non-empty
 * reply replaces the list and calls render again. render rebuilds every card from userInfoModels
 * and tags each card with a ViewHolder, whose uid the shared click listener uses to open that
 * user's detail page. The worker task, the network callback and render all lock on userInfoModels
 * itself.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class ClubCoachListView extends HorizontalScrollView {
    /**
     * The scroll view's single child; render adds cards to it in list order.
     */
    private LinearLayout contentLayout;
    /**
     * Declared final so the object used as the lock never changes; its contents are replaced in
     * place instead.
     */
    public final ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();

    public ClubCoachListView(Context context) {
        super(context);
        init();
    }

    public ClubCoachListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClubCoachListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // HorizontalScrollView accepts only one direct child, so every card goes into this inner
        // layout rather than into the scroll view.
        contentLayout = (LinearLayout) inflate(getContext(), R.layout.view_horizental_list_content, null);
        addView(contentLayout);
    }

    public void setCoachUidList(final List<Long> coachUidList) {
        // A null or empty list returns at once without clearing anything, so the cards already
        // shown stay.
        if (coachUidList == null || coachUidList.size() == 0){
            return;
        }

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (userInfoModels){
                    // Cleared first so that a repeated call replaces the previous coaches instead
                    // of appending to them.
                    userInfoModels.clear();
                    final UserInfoDao userInfoDao = new UserInfoDao();
                    for (final long coachUid: coachUidList) {
                        UserInfoModel userInfoModel = userInfoDao.queryByUid(coachUid);
                        // A uid with no stored profile still gets a card; render then shows the
                        // uid as the name because userName is empty.
                        if (userInfoModel == null) {
                            userInfoModel = new UserInfoModel();
                            userInfoModel.uid = coachUid;
                        }

                        userInfoModels.add(userInfoModel);

                        // render rebuilds views, so it is posted to the UI thread rather than run
                        // on this worker task.
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                render();
                            }
                        });


                        UserManager.getInstance().batchGetUserInfoByNet(coachUidList, new IListener<ArrayList<UserInfoModel>>() {
                            @Override
                            public void onSuccess(ArrayList<UserInfoModel> response) {
                                synchronized (userInfoModels) {
                                    // A null or empty reply leaves the list loaded from the
                                    // database as it is.
                                    if (response != null && response.size() > 0) {
                                        userInfoModels.clear();
                                        userInfoModels.addAll(response);
                                    }
                                }
                                render();
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                // Failures are only logged; the cards built from stored profiles
                                // remain.
                                Logger.e("ClubCoachList", "load userInfo failed,errorCode is " + errorCode);
                            }
                        });
                    }
                }
            }
        });


    }

    private void render() {
        // All old cards are removed first, so the strip matches the current list exactly.
        contentLayout.removeAllViews();

        synchronized (userInfoModels){
            for (UserInfoModel userInfoModel : userInfoModels) {
                // A null entry ends the loop, so no entries after it get a card.
                if (userInfoModel == null) {
                    break;
                }
                View viewItem = inflate(getContext(), R.layout.view_coach_list_item, null);
                ViewHolder viewHolder = new ViewHolder();

                viewHolder.avatar = (RoundImageView) viewItem.findViewById(R.id.coach_avatar_image);
                viewHolder.nameTextView = (TextView) viewItem.findViewById(R.id.coach_name_text);
                viewHolder.sportTextView = (TextView) viewItem.findViewById(R.id.coach_sport_text);
                viewHolder.uid = userInfoModel.uid;

                viewItem.setOnClickListener(proxyClickListener);
                // default_avatar is passed for both drawable arguments of loadImage.
                ImageLoadManager.getInstance().loadImage(viewHolder.avatar, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);
                // When userName is empty the uid is shown instead; for example, uid 1024 with no
                // name shows "1024".
                viewHolder.nameTextView.setText(TextUtils.isEmpty(userInfoModel.userName) ? String.valueOf(userInfoModel.uid) : userInfoModel.userName);
                viewHolder.sportTextView.setText(userInfoModel.desc);
                // proxyClickListener reads this tag to find the uid to open.
                viewItem.setTag(viewHolder);
                contentLayout.addView(viewItem);
            }
        }
    }

    private class ViewHolder {
        public RoundImageView avatar;
        public TextView nameTextView;
        public TextView sportTextView;
        public long uid;
    }

    private OnClickListener proxyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view clicked without a ViewHolder tag shows a short error toast instead of opening
            // a page.
            ViewHolder viewHolder = (ViewHolder) v.getTag();
            if (viewHolder == null) {
                Toast.makeText(getContext(), "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                UserDetailActivity.launch(getContext(), viewHolder.uid);
            }
        }
    };

}
