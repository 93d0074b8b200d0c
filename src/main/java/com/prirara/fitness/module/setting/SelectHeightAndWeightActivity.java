/*
 * Lets the user pick a height and a weight on two wheel pickers, either as one step of a
 * registration flow or as a standalone setting. On start it loads the login user's stored profile
 * and fills the wheels with whole values from 100 to 250 and from 20 to 200. It then preselects
 * the stored values, or defaults of 170 and 70. Stored values are scaled, height by ten and weight
 * by a thousand, and the next button converts wheel positions back to that scale. If anything
 * changed, it sends a user-info change, saves the profile locally and posts an event. In
 * registration mode it then opens the liked-sports step; otherwise it closes.
 */
package com.prirara.fitness.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.WheelPicker;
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
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.ModifyUserInfoResponseInfo;
import com.prirara.fitness.widget.GuideIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择身高、体重
 */
public class SelectHeightAndWeightActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Boolean extra that selects registration mode, which changes the button text, shows the guide
     * indicator and leads on to the next setup step.
     */
    public static final String KEY_IS_FROM_REGISTER = "is_from_register";

    @Bind(R.id.height_wheel)
    WheelPicker heightWheel;

    @Bind(R.id.weight_wheel)
    WheelPicker weightWheel;

    @Bind(R.id.guide_indicator)
    GuideIndicatorView guideIndicatorView;

    @Bind(R.id.next_btn)
    TextView nextTextView;

    /**
     * Copied from the Intent in onCreate; defaults to false.
     */
    private boolean isFromRegister = false;

    /**
     * userInfoModel is null when the login user has no local row; every use below checks for that.
     */
    UserInfoDao userInfoDao;
    UserInfoModel userInfoModel;
    /**
     * Values shown on the wheels; a wheel position indexes these lists directly.
     */
    ArrayList<Integer> heightList = new ArrayList<>();
    ArrayList<Integer> weightList = new ArrayList<>();

    public static void launch(Context context, boolean isFromRegister) {
        Intent intent = new Intent(context, SelectHeightAndWeightActivity.class);
        intent.putExtra(KEY_IS_FROM_REGISTER, isFromRegister);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.getLeftImgButton().setVisibility(View.GONE);
        titleBar.setTitleImage(R.drawable.title);
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.tomato));
        // Only in registration mode does the right button get the skip text and a click action,
        // which closes this step without saving. Otherwise the button is made visible but given
        // neither here.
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
        setContentView(R.layout.activity_select_height_and_weight);

        isFromRegister = getIntent().getBooleanExtra(KEY_IS_FROM_REGISTER, false);
        // Marks this screen as guide index 2; initUI hides the indicator outside registration
        // mode.
        guideIndicatorView.setGuideIndex(2);

        // initData must run before initWheel, whose posted Runnable reads userInfoModel.
        initData();
        initUI();
        bindEvent();
        initWheel();
    }

    private void initData() {
        userInfoDao = new UserInfoDao();
        userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());
    }

    private void bindEvent() {
        // Clicks on the next button go to this activity's onClick, which matches the view by id.
        nextTextView.setOnClickListener(this);
        heightWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        weightWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {

            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void initUI() {
        weightWheel.setCurved(false);
        heightWheel.setCurved(false);

        if (isFromRegister) {
            nextTextView.setText("下一步");
            guideIndicatorView.setVisibility(View.VISIBLE);
        } else {
            nextTextView.setText("确定");
            guideIndicatorView.setVisibility(View.GONE);
        }
    }

    private void initWheel() {
        int startValue, endValue;
        heightList.clear();
        startValue = 10 * 100;
        endValue = 25 * 100;
        // i runs from 1000 to 2500 in steps of 10, and i/10 gives 100 to 250, which is 151
        // entries.
        for (int i = startValue; i <= endValue; i += 10) {
            heightList.add(i / 10);
        }
        heightWheel.setData(heightList);

        weightList.clear();
        startValue = 20 * 1000;
        endValue = 200 * 1000;
        // i runs from 20000 to 200000 in steps of 1000, and i/1000 gives 20 to 200, which is 181
        // entries.
        for (int i = startValue; i <= endValue; i += 1000) {
            weightList.add(i / 1000);
        }
        weightWheel.setData(weightList);

        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                // The defaults are in the stored scale: 1700 shows as 170 and 70000 shows as 70.
                int height = 170 * 10;// 默认170cm
                int weight = 70 * 1000;// 默认的70kg
                if (userInfoModel != null) {
                    // A stored height is used only if it is above 1000 and at most 2500, and a
                    // stored weight only if it is from 20000 to 200000 inclusive; anything outside
                    // keeps the default.
                    if (userInfoModel.height > 10 * 100
                            && userInfoModel.height <= 25 * 100) {
                        height = (int) userInfoModel.height;
                    }

                    if (userInfoModel.weight >= 20*1000
                            && userInfoModel.weight <= 200*1000) {
                        weight = (int) userInfoModel.weight;
                    }
                }

                if (height >= 10 * 100 && height <= 25 * 100) {
                    // The position is the offset from the first entry: height 1700 gives
                    // (1700-1000)/10 = 70, the entry showing 170. Integer division maps 1705 to 70
                    // as well.
                    int position = (height - 10 * 100) / 10;
                    heightWheel.setSelectedItemPosition(position);
                }

                if (weight >= 20*1000 && weight <= 200*1000) {
                    // Weight 70000 gives (70000-20000)/1000 = 50, the entry showing 70.
                    int position = (weight - 20 * 1000) / 1000;
                    weightWheel.setSelectedItemPosition(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                setWeightAndHeight();
                break;
            default:
                break;
        }
    }

    private void setWeightAndHeight() {
        // This is the inverse of the preselection: position 70 gives 70*10+1000 = 1700, and
        // position 50 gives 50*1000+20000 = 70000, the scale the profile stores.
        final int height = heightWheel.getCurrentItemPosition() * 10 + 10 * 100;
        final int weight = weightWheel.getCurrentItemPosition() * 1000 + 20 * 1000;

        // If nothing changed, no request is sent; the flow moves on or closes just as after a
        // successful save.
        if (userInfoModel != null && height == userInfoModel.height && weight == userInfoModel.weight) {
            if (isFromRegister) {
                SelectLikedSportsActivity.launch(this, isFromRegister);
            } else {
                finish();
            }
            return;
        }

        // The full-screen loading stays until one of the two listener callbacks hides it.
        showFullScreenLoading();

        // With no local profile the request is sent with version 0, and on success nothing is
        // saved locally.
        long version = userInfoModel == null ? 0L : userInfoModel.version;
        ModifyUserInfoRequestInfo modifyUserInfoRequestInfo = new ModifyUserInfoRequestInfo(version);
        modifyUserInfoRequestInfo.setHeight(height).setWeight(weight);
        RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> requestTask = new RequestTask<>(modifyUserInfoRequestInfo, ModifyUserInfoResponseInfo.class.getName(), new RequestListener<ModifyUserInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyUserInfoResponseInfo response) {
                hideFullScreenLoading();
                if (userInfoModel != null) {
                    // The local copy takes the values that were sent, then it is saved and
                    // broadcast with LoginUserInfoChangeEvent.
                    userInfoModel.weight = weight;
                    userInfoModel.height = height;
                    userInfoDao.insertOrUpdate(userInfoModel);
                    EventBus.getDefault().post(new LoginUserInfoChangeEvent(userInfoModel));
                }
                if (isFromRegister) {
                    SelectLikedSportsActivity.launch(SelectHeightAndWeightActivity.this, isFromRegister);
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideFullScreenLoading();
                // Outside registration mode the screen stays open after an error, so the user can
                // try again.
                showToast("修改失败：" + errorCode);
                // In the registration flow, the flow moves to the next step even after an error.
                if (isFromRegister) {
                    SelectLikedSportsActivity.launch(SelectHeightAndWeightActivity.this, isFromRegister);
                }
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Closes this screen when a RegisterSettingCompleteEvent is delivered, which happens on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterSettingCompleteEvent event) {
        finish();
    }
}
