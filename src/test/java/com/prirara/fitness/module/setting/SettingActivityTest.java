/*
 * Logs out from the settings screen and checks that the session is gone. The login screen must be
 * asked for, the settings and main screens must both finish, the user manager must report uid 0,
 * and no session may be stored. Reloading the user manager from the database and starting the
 * splash must then lead to login again.
 */
package com.prirara.fitness.module.setting;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends AccountTestBase {

    @Test
    public void logoutReturnsToLoginAndRestartStaysLoggedOut() throws Exception {
        User user = newUser("退出");
        login(user);
        MainActivity main = start(MainActivity.class, null);
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals(String.valueOf(user.uid), text(setting, R.id.account_text));

        setting.findViewById(R.id.logout_button).performClick();
        // Logout asks for confirmation; the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        asked(LoginActivity.class);
        // Main was opened first, so logout must also close the screen below settings.
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertEquals(0, UserManager.getInstance().getLoginUid());
        assertEquals(0, UserManager.getInstance().getLoginUserModel().uid);
        assertNull(LoginSessionManager.readLoginSessionFromDB());

        // a restart: the app restores no session and the splash opens the login screen
        UserManager.getInstance().initFromDatabase();
        start(SplashActivity.class, null);
        asked(LoginActivity.class);
    }
}
