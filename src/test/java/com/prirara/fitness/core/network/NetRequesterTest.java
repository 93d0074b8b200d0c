/*
 * Checks two failure paths of the app's requests: a token the server no longer recognizes, and no
 * active network. Each test asserts the toast shown and the login state that UserManager keeps
 * afterwards.
 */
package com.prirara.fitness.core.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.module.setting.AccountBindActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetRequesterTest extends AccountTestBase {

    @Test
    public void unknownSessionAnswerLogsOut() throws Exception {
        login(newUser("过期"));
        // the stand-in no longer knows the app's token
        UserManager.getInstance().getLoginSessionModel().token = "forgotten";
        // Starting this screen sends a request with the stale token. The expected result is a
        // LoginActivity start, this screen finishing and the uid reset to 0.
        AccountBindActivity bind = start(AccountBindActivity.class, null);
        waitForToast("登录态过期，请重新登录");
        asked(LoginActivity.class);
        assertTrue(bind.isFinishing());
        assertEquals(0, UserManager.getInstance().getLoginUid());
    }

    @Test
    public void withoutNetworkRequestsFailAtOnce() throws Exception {
        User user = newUser("断网");
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        try {
            // Clearing the network info alone is not enough: the broadcast is what tells the app.
            // Its toast confirms the app noticed before the login is tried.
            Shadows.shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitForToast("无网络，请检查网络连接");
            phoneLogin(user.phone, user.password);
            waitForToast("服务器繁忙，请稍后再试");
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests offline. The wait
            // below makes sure the app saw the change before the last login.
            Shadows.shadowOf(cm).setActiveNetworkInfo(connected);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitUntil("network back", NetworkUtil::getIsNetworkEnable);
        }
        phoneLogin(user.phone, user.password);
        waitUntil("logged in", () -> UserManager.getInstance().getLoginUid() == user.uid);
    }
}
