/*
 * Registration step that records the user's sex. onCreate shows step 1 on the guide indicator,
 * loads the local user record and sends taps on both areas to onClick, which maps the boy area to
 * 1 and the girl area to 2 for setSex. setSex sends the value to the server and, on success, opens
 * SelectHeightAndWeightActivity and updates the local record. This screen stays open after that.
 * It closes on skip or when a RegisterSettingCompleteEvent arrives, which
 * SelectLikedSportsActivity posts after a successful save in registration mode.
 */
package com.prirara.fitness.module.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSexActivity extends TitleBarActivity implements View.OnClickListener {

    @Bind(R.id.guide_indicator)
    GuideIndicatorView guideIndicatorView;

    @Bind(R.id.sex_boy_area)
    View sexBoyArea;

    @Bind(R.id.sex_girl_area)
    View sexGirlArea;


    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectSexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitleImage(R.drawable.title);
        titleBar.getLeftImgButton().setVisibility(View.GONE);

        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setTextColor(this.getResources().getColor(R.color.tomato));
        titleBar.getRightTxtButton().setText("跳过");
        titleBar.getRightTxtButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        // Bound views are usable only after setContentView, so this call must follow it.
        guideIndicatorView.setGuideIndex(1);
        // Loads userInfoModel before the listeners are attached, so a tap always finds the field
        // already set.
        initData();
        sexBoyArea.setOnClickListener(this);
        sexGirlArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.sex_boy_area:
                setSex(1);
                break;
            case R.id.sex_girl_area:
                setSex(2);
                break;
        }
    }


    UserInfoDao userInfoDao;
    UserInfoModel userInfoModel;
    private void initData() {
        userInfoDao = new UserInfoDao();
        userInfoModel = userInfoDao.queryByUid(UserManager.getInstance().getLoginUid());
    }

    private void setSex(final int sex) {
        showFullScreenLoading();
        // With no local record the version is 0 and the request is still sent. Success then skips
        // the local update below.
        long version = userInfoModel == null ? 0 : userInfoModel.version;
        ModifyUserInfoRequestInfo modifyUserInfoRequestInfo = new ModifyUserInfoRequestInfo(version);
        modifyUserInfoRequestInfo.setSex(sex);
        RequestTask<ModifyUserInfoRequestInfo, ModifyUserInfoResponseInfo> requestTask = new RequestTask<>(modifyUserInfoRequestInfo, ModifyUserInfoResponseInfo.class.getName(), new RequestListener<ModifyUserInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyUserInfoResponseInfo response) {
                hideFullScreenLoading();
                // The next registration screen opens even when there is no local record to update.
                SelectHeightAndWeightActivity.launch(SelectSexActivity.this, true);
                if (userInfoModel != null) {
                    userInfoModel.sex = sex;
                    userInfoDao.insertOrUpdate(userInfoModel);
                    EventBus.getDefault().post(new LoginUserInfoChangeEvent(userInfoModel));
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideFullScreenLoading();
                // The screen stays open, so the user can tap again to retry.
                showToast("修改失败：" + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterSettingCompleteEvent event) {
        finish();
    }

}
