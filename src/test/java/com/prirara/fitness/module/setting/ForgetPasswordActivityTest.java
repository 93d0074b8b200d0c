/*
 * Covers password reset. From the phone login screen the user verifies by SMS code and sets a new
 * password; afterwards the old password is refused and the new one logs in. A second test checks
 * that an unknown number is refused when a code is asked for, and that a wrong code is refused on
 * commit. verify is the shared helper that runs up to the commit tap.
 */
package com.prirara.fitness.module.setting;

import android.app.Activity;
import android.content.Intent;

import com.prirara.fitness.R;
import com.prirara.fitness.module.login.AccountTestBase;
import com.prirara.fitness.module.login.PhoneNumLoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends AccountTestBase {

    /** Asks for a code for the number and types it (the right one, or a wrong one). */
    private ForgetPasswordActivity verify(String phone, boolean rightCode) {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.mobile_edit_text, phone);
        forget.findViewById(R.id.resend_text).performClick();
        // The resend label turning into a countdown shows the code was sent; only then does the
        // backend hold a code to read.
        waitUntil("code sent", () -> text(forget, R.id.resend_text).startsWith("重新发送 ("));
        // The wrong code is a fixed text the backend never sent.
        type(forget, R.id.verify_code_edit_text, rightCode ? backend.lastSmsCode("86-" + phone) : "abcdef");
        forget.findViewById(R.id.commit_text).performClick();
        return forget;
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        User user = newUser("忘记密码");
        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, null);
        login.findViewById(R.id.forgot_password_text).performClick();
        asked(ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = verify(user.phone, true);
        Intent request = asked(SetPasswordActivity.class);
        SetPasswordActivity set = start(SetPasswordActivity.class, request);
        type(set, R.id.password, "newpass");
        set.findViewById(R.id.submit).performClick();
        waitForToast("密码已重置，请使用新密码登录");
        // Delivering RESULT_OK to the kept request finishes the reset screen as well as the
        // password screen.
        Shadows.shadowOf(forget).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(set.isFinishing() && forget.isFinishing());

        // The old password must now be refused.
        phoneLogin(user.phone, user.password);
        waitForToast("账号或密码错误");
        PhoneNumLoginActivity again = phoneLogin(user.phone, "newpass");
        // The login screen finishing marks a successful login with the new password.
        waitUntil("logged in", again::isFinishing);
    }

    @Test
    public void unknownNumberAndWrongCodeAreRefused() throws Exception {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        type(forget, R.id.mobile_edit_text, "13599999999");
        forget.findViewById(R.id.resend_text).performClick();
        // The toast shows the server's error code run together with its message.
        waitForToast("20007no such user");

        verify(newUser("验证码错").phone, false);
        waitForToast("验证码错误，请检查后重试");
    }
}
