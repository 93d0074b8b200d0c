/*
 * Robolectric tests of phone-and-password login. The phone screen is reached from the login screen
 * or through the phoneLogin helper, and the tests check the session row that LoginSessionManager
 * stores.
 */
package com.prirara.fitness.module.login;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.LoginSessionManager;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneNumLoginActivityTest extends AccountTestBase {

    @Test
    public void phoneAndPasswordOpenMain() throws Exception {
        User user = newUser("手机登录");
        LoginActivity start = start(LoginActivity.class, null);
        start.findViewById(R.id.login_with_phonenum).performClick();
        PhoneNumLoginActivity login = startNext(PhoneNumLoginActivity.class);
        type(login, R.id.login_phone_num, user.phone);
        type(login, R.id.password, user.password);
        login.findViewById(R.id.submit).performClick();
        waitUntil("logged in", login::isFinishing);
        asked(MainActivity.class);
        // A successful login also closes the LoginActivity that opened the phone screen.
        assertTrue(start.isFinishing());
        assertEquals(user.uid, LoginSessionManager.readLoginSessionFromDB().userId);
        // The stored login id is the phone number with an "86-" prefix, e.g. "86-13700000001".
        assertEquals("86-" + user.phone, LoginSessionManager.readLoginSessionFromDB().loginId);
    }

    @Test
    public void wrongOrEmptyPasswordIsRefused() throws Exception {
        User user = newUser("密码错");
        PhoneNumLoginActivity login = phoneLogin(user.phone, "wrong");
        waitForToast("账号或密码错误");
        phoneLogin(user.phone, "");
        waitForToast("密码不能为空");
        // Neither refusal may close the screen or write a session.
        assertTrue(!login.isFinishing() && LoginSessionManager.readLoginSessionFromDB() == null);
    }
}
