/*
 * Picks the first screen at launch and always finishes itself. With FLAG_ACTIVITY_CLEAR_TOP set it
 * starts nothing. Otherwise, if a login uid is stored and this is the only tracked activity, it
 * opens MainActivity and re-sends the stored session in the background. With no uid it opens
 * LoginActivity. login turns the stored session into a fresh token and expiry and writes them back
 * to the database.
 */
package com.prirara.fitness.module.splash;

import android.content.Intent;
import android.os.Bundle;

import com.prirara.fitness.core.activity.ActivityManager;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.database.model.LoginSessionModel;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.protocol.profile.LoginRequestInfo;
import com.prirara.fitness.protocol.profile.LoginResponseInfo;
import com.prirara.fitness.util.Logger;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This branch is empty on purpose in effect: nothing is started, and control falls through
        // to finish.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
        } else {

            if (UserManager.getInstance().getLoginUid() != 0) {
                // When other activities are already open, no screen is started and the splash just
                // finishes.
                if (ActivityManager.getInstance().getActivityCount() == 1) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // MainActivity is started before the login request is sent, so navigation
                    // never waits on the network.
                    login(LoginSessionManager.readLoginSessionFromDB());
                }
            } else {//跳转登录页
                Intent intent;
                if (UserManager.getInstance().getLoginUid() != 0) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    login(UserManager.getInstance().getLoginSessionModel());
                } else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                }
                startActivity(intent);
            }
        }
        // Reached on every path, so the splash never stays in the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A null session sends no request.
     */
    private void login(final LoginSessionModel loginSessionModel) {
        if (loginSessionModel != null) {
            Logger.d(TAG, "start to login");
            LoginRequestInfo loginRequestInfo = new LoginRequestInfo();
            loginRequestInfo.setExchangeSession(loginSessionModel);
            RequestTask<LoginRequestInfo, LoginResponseInfo> requestTask = new RequestTask<>(loginRequestInfo, LoginResponseInfo.class.getName(), new RequestListener<LoginResponseInfo>() {
                @Override
                public void onSuccess(LoginResponseInfo response) {
                    Logger.d(TAG, "login success from splashActivity");
                    loginSessionModel.token = response.data.getToken();
                    // The server value is in seconds and is stored in milliseconds, e.g. 3600
                    // becomes 3600000. The 1000L makes the product a long.
                    loginSessionModel.expiredTime = response.data.getExpired() * 1000L;
                    // The same model passed in is updated and saved back.
                    LoginSessionManager.saveLoginSessionToDB(loginSessionModel);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On failure the stored session is left as it was, and the user stays on the
                    // screen already opened.
                    Logger.d(TAG, "login failed from splashActivity,errorCode:" + errorCode);
                }
            });
            NetRequester.getInstance().send(requestTask);
        }
    }
}
