/*
 * Robolectric tests of Weixin login, run through the login screen and helpers from
 * AccountTestBase. A tap on the Weixin button starts WXEntryActivity, which finishes while a
 * not-installed toast shows. weixinAnswers then hands a login code back. The tests check that a
 * new code leads on to the sex screen, a repeated code returns the same uid, and an empty code
 * fails.
 */
package com.prirara.fitness.module.login;

import android.view.View;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.SelectSexActivity;
import com.prirara.fitness.wxapi.WXEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AccountTestBase {

    @Test
    public void weixinLoginOfNewUserOpensMainAndSexScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.login_weixin).performClick();
        WXEntryActivity entry = startNext(WXEntryActivity.class);
        waitForToast(login.getString(R.string.weixin_not_installed));
        assertTrue(entry.isFinishing());
        assertEquals(View.GONE, login.getFullScreenLoadingVisibility());

        // System.nanoTime makes the code unique, so the backend treats it as a new account on
        // every run.
        weixinAnswers(0, "new-" + System.nanoTime());
        waitUntil("logged in", login::isFinishing);
        asked(MainActivity.class);
        asked(SelectSexActivity.class);
        assertEquals(2, LoginSessionManager.readLoginSessionFromDB().type);
        assertTrue(onStandIn(appUser()).getUid() != 0);
    }

    @Test
    public void knownWeixinUserSkipsSexScreenAndBadCodeFails() throws Exception {
        String code = "known-" + System.nanoTime();
        start(LoginActivity.class, null);
        weixinAnswers(0, code);
        asked(SelectSexActivity.class);
        long uid = UserManager.getInstance().getLoginUid();
        // Logging out keeps the code known to the backend, so the next login with it finds the
        // existing user.
        UserManager.getInstance().logout();

        LoginActivity login = start(LoginActivity.class, null);
        weixinAnswers(0, code);
        waitUntil("second login", login::isFinishing);
        assertEquals(uid, UserManager.getInstance().getLoginUid());
        assertFalse(askedScreens().contains("SelectSexActivity"));
        UserManager.getInstance().logout();

        login = start(LoginActivity.class, null);
        // An empty code leaves the login screen open with the failure toast instead of finishing
        // it.
        weixinAnswers(0, "");
        waitForToast("登录失败");
        assertFalse(login.isFinishing());
    }
}
