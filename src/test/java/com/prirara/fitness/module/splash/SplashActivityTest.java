/*
 * Checks the splash screen's choice: with no stored session it starts the login screen, and after
 * a login it starts the main screen. It then waits for the stored token to change and copies the
 * new token to the user. Finally it makes an authenticated profile call with that token.
 */
package com.prirara.fitness.module.splash;

import android.content.Intent;

import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import sport.Profile;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsLoginThenStoredSessionOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getNextStartedActivity reads the intent the splash started during setup.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        User user = newUser("小明");
        loginApp(user);
        String oldToken = UserManager.getInstance().getToken();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the stored token is exchanged for a new one the stand-in accepts
        waitUntil("token refreshed", () -> !oldToken.equals(LoginSessionManager.readLoginSessionFromDB().token));
        // The user object takes the new token so the call below authenticates with it.
        user.token = LoginSessionManager.readLoginSessionFromDB().token;
        assertEquals(user.token, UserManager.getInstance().getToken());
        // A profile call made with the refreshed token shows the server accepts it.
        call(user, "/sport.ProfileService/GetOwnUserInfo", Profile.GetOwnUserInfoReq.getDefaultInstance());
    }
}
