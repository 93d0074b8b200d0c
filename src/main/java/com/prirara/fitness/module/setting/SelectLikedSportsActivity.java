/*
 * Lets the user mark up to five liked sports and saves the choice to the server and then to the
 * local user record. onCreate reads whether the screen opened during registration, then init tags
 * ten sport views with indices 0 to 9 and preselects the indices already stored for the user. Taps
 * toggle indices in selectedSportsMap through one shared listener and repaint all views. The
 * entrance button sends the selected indices; on success the local record is written, events are
 * posted and the screen closes. In registration mode the guide indicator shows step 3, a skip
 * button appears and back is blocked.
 */
package com.prirara.fitness.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.login.RegisterSettingCompleteEvent;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoResponseInfo;
import com.prirara.fitness.widget.GuideIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SelectLikedSportsActivity extends TitleBarActivity {
    @Bind(R.id.guide_indicator)
    GuideIndicatorView guideIndicatorView;
    @Bind(R.id.entrance_btn)
    TextView entranceTextView;

    @Bind(R.id.swim_text)
    TextView swimTextView;
    @Bind(R.id.running_text)
    TextView runningTextView;
    @Bind(R.id.pingpang_text)
    TextView pingpangTextView;
    @Bind(R.id.equip_text)
    TextView equipTextView;
    @Bind(R.id.spinning_text)
    TextView spinningTextView;
    @Bind(R.id.yoga_text)
    TextView yogaTextView;
    @Bind(R.id.calisthenics_text)
    TextView calisthenicsTextView;
    @Bind(R.id.boxing_text)
    TextView boxingTextView;
    @Bind(R.id.badminton_text)
    TextView badmintonTextView;
    @Bind(R.id.corssfit_text)
    TextView crossfitTextView;


    /**
     * The cap is checked only when a tap adds an item. With five selected, tapping a sixth
     * unselected sport shows a toast and leaves the map unchanged, while tapping a selected one
     * still removes it.
     */
    private static final int MAX_LIKE_COUNT = 5;
    private boolean isFromRegister = false;
    public static final String KEY_IS_FROM_REGISTER = "is_from_register";


    /**
     * The flag travels as an intent extra under KEY_IS_FROM_REGISTER and switches between the
     * registration step and the plain settings screen.
     */
    public static void launch(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, SelectLikedSportsActivity.class);
        intent.putExtra(KEY_IS_FROM_REGISTER, isFromRegister);
        context.startActivity(intent);
    }

    /**
     * Maps each index to its view. The same index is the view's tag, so both the listener and
     * renderSportsList recover it from the view itself.
     */
    HashMap<Integer, TextView> likedSportsTextViewMap = new HashMap<>();
    /**
     * Only key membership matters, and each value is true. The keys are what gets sent and stored
     * as likedSports, so the order in init fixes what each stored number means.
     */
    HashMap<Integer, Boolean> selectedSportsMap = new HashMap<>();

    UserInfoDao userInfoDao;
    UserInfoModel userInfoModel;


    private View.OnClickListener onSportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set as a boxed Integer in init, and only views tagged there get this
            // listener.
            int sportItemIndex = (int) v.getTag();
            if (selectedSportsMap.containsKey(sportItemIndex)) {
                selectedSportsMap.remove(sportItemIndex);
            } else {
                if (selectedSportsMap.size()>= MAX_LIKE_COUNT) {
                    showToast("最多选择5个");
                    return;
                }
                selectedSportsMap.put(sportItemIndex, true);
            }
            renderSportsList();
        }
    };


    @Override
    protected void initTitleBar() {
        // Hides the left title button, so the title bar offers no way back.
        titleBar.getLeftImgButton().setVisibility(View.GONE);
        titleBar.setTitleImage(R.drawable.title);
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        // The extra is read here directly rather than through the isFromRegister field.
        titleBar.getRightTxtButton().setTextColor(this.getResources().getColor(R.color.tomato));
        // Skip closes the screen without sending anything. It exists only during registration.
        if (getIntent().getBooleanExtra(KEY_IS_FROM_REGISTER, false)) {
            titleBar.getRightTxtButton().setText("跳过");
            titleBar.getRightTxtButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_liked_sports);
        // Must be set before init(), which branches on it twice.
        isFromRegister = getIntent().getBooleanExtra(KEY_IS_FROM_REGISTER, false);
        init();
    }

    private void init() {
        if (isFromRegister) {
            guideIndicatorView.setVisibility(View.VISIBLE);
            // SelectSexActivity sets the same indicator to 1.
            guideIndicatorView.setGuideIndex(3);
        } else {
            guideIndicatorView.setVisibility(View.GONE);
        }

        //init tags
        int sportItemIndex = 0;
        // Indices follow this sequence: swim 0, running 1, pingpang 2, equip 3, spinning 4, yoga
        // 5, calisthenics 6, boxing 7, badminton 8, crossfit 9. Reordering these blocks changes
        // which sport a saved number points to.
        swimTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, swimTextView);
        swimTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        runningTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, runningTextView);
        runningTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        pingpangTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, pingpangTextView);
        pingpangTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        equipTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, equipTextView);
        equipTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        spinningTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, spinningTextView);
        spinningTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        yogaTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, yogaTextView);
        yogaTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        calisthenicsTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, calisthenicsTextView);
        calisthenicsTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        boxingTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, boxingTextView);
        boxingTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        badmintonTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, badmintonTextView);
        badmintonTextView.setOnClickListener(onSportItemClickListener);

        sportItemIndex++;
        crossfitTextView.setTag(sportItemIndex);
        likedSportsTextViewMap.put(sportItemIndex, crossfitTextView);
        crossfitTextView.setOnClickListener(onSportItemClickListener);


        // These fields only serve the preselection below. doSetLikeSportList queries the record
        // again into its own locals.
        userInfoDao = new UserInfoDao();
        userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());

        if (isFromRegister) {
            entranceTextView.setText("进入Free");
        } else {
            entranceTextView.setText("确定");
        }

        // A missing record or a null likedSports list starts with nothing selected. Stored ids are
        // not checked against the cap of five.
        if (userInfoModel != null && userInfoModel.likedSports != null) {
            for (int sportId : userInfoModel.likedSports) {
                selectedSportsMap.put(sportId, true);
            }
        }
        // Runs after the preload so that saved choices show as selected at once.
        renderSportsList();

        entranceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSetLikeSportList();
            }
        });
    }

    /**
     * Repaints every view from selectedSportsMap rather than only the one tapped, so it must be
     * called after each change to the map.
     */
    private void renderSportsList() {
        for (TextView textView: likedSportsTextViewMap.values()) {
            int tag = (int) textView.getTag();
            if (selectedSportsMap.containsKey(tag)) {
                textView.setBackgroundResource(R.drawable.liked_sport_selected);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.liked_sport_unselected);
                textView.setTextColor(getResources().getColor(R.color.tomato));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In registration mode back does nothing, so the only ways out are skip or a successful
        // save.
        if (!isFromRegister) {
            super.onBackPressed();
        }
    }

    /**
     * Queries a fresh record each time. Without one, it shows a toast and returns before any
     * loading overlay or request.
     */
    private void doSetLikeSportList() {
        final UserInfoDao userInfoDao = new UserInfoDao();
        final UserInfoModel userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());
        if (userInfoModel == null) {
            showToast("UserInfo数据错误");
            return;
        }

        showFullScreenLoading();
        // The request carries the stored record's version.
        ModifyUserInfoRequestInfo requestInfo = new ModifyUserInfoRequestInfo(userInfoModel.version);
        // The list follows the map's iteration order, not the order of taps.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (int sportIndex : selectedSportsMap.keySet()) {
            list.add(sportIndex);
        }
        requestInfo.setLikeSports(list);
        RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> requestTask = new RequestTask<>(requestInfo, ModifyUserInfoResponseInfo.class.getName(), new RequestListener<ModifyUserInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyUserInfoResponseInfo response) {
                showToast("设置成功");
                hideFullScreenLoading();
                userInfoModel.likedSports = list;
                userInfoDao.insertOrUpdate(userInfoModel);
                if (isFromRegister) {
                    // SelectSexActivity finishes itself on this event, so saving here also closes
                    // that earlier registration screen.
                    EventBus.getDefault().post(new RegisterSettingCompleteEvent());
                }
                EventBus.getDefault().post(new LoginUserInfoChangeEvent(userInfoModel));
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideFullScreenLoading();
                // This code closes the screen with no toast and leaves the local record unchanged.
                // Any other code keeps the screen open with the code shown.
                if (errorCode == 20010) {
                    //忽略该错误
                    finish();
                } else {
                    showToast("设置失败：" + errorCode);
                }
            }
        });
        // The listener above handles whatever result NetRequester reports for this task.
        NetRequester.getInstance().send(requestTask);
    }


}
