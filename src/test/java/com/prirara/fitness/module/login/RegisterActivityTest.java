package com.prirara.fitness.module.login;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirara.fitness.R;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.setting.SelectHeightAndWeightActivity;
import com.prirara.fitness.module.setting.SelectLikedSportsActivity;
import com.prirara.fitness.module.setting.SelectSexActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AccountTestBase {

    /**
     * This counter is shared by every test in the class, so each registration gets a number not
     * used before, starting at 13700000000.
     */
    private static long nextPhone = 13700000000L;

    /**
     * This field is set by sendPhone, and typeCode and the tests read the screen it last opened.
     */
    private RegisterActivity register;

    /**
     * This opens a new login screen on each call, so a test can start over with a fresh
     * RegisterActivity.
     */
    private void sendPhone(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.login_register).performClick();
        register = startNext(RegisterActivity.class);
        type(register, R.id.phone_number, phone);
        register.findViewById(R.id.get_code).performClick();
    }

    private void typeCode(String phone, boolean right) {
        // The code field only exists once the screen has moved to its code step, so typing earlier
        // would find no view.
        waitUntil("code step", () -> register.findViewById(R.id.verify_code) != null);
        // right=true reads the code the backend last sent to the "86-" prefixed number, and false
        // types the fixed wrong code "abcdef".
        type(register, R.id.verify_code, right ? backend.lastSmsCode("86-" + phone) : "abcdef");
    }

    @Test
    public void registerThenOnboardingSavesProfile() throws Exception {
        String phone = String.valueOf(nextPhone++);
        sendPhone(phone);
        typeCode(phone, true);
        waitUntil("password step", () -> register.findViewById(R.id.password) != null);
        type(register, R.id.password, "secret1");
        register.findViewById(R.id.finish).performClick();
        waitUntil("registered", register::isFinishing);
        asked(MainActivity.class);

        // onboarding: sex, height/weight, sports; the last two show their skip button
        SelectSexActivity sex = startNext(SelectSexActivity.class);
        sex.findViewById(R.id.sex_boy_area).performClick();
        SelectHeightAndWeightActivity body = startNext(SelectHeightAndWeightActivity.class);
        assertEquals("跳过", body.getTitleBar().getRightTxtButton().getText().toString());
        // Wheel positions 80 and 55 come back from the backend as height 1800 and weight 75000, as
        // the assertions below check.
        body.<WheelPicker>findViewById(R.id.height_wheel).setSelectedItemPosition(80);
        body.<WheelPicker>findViewById(R.id.weight_wheel).setSelectedItemPosition(55);
        body.findViewById(R.id.next_btn).performClick();
        SelectLikedSportsActivity sports = startNext(SelectLikedSportsActivity.class);
        assertEquals("跳过", sports.getTitleBar().getRightTxtButton().getText().toString());
        sports.findViewById(R.id.running_text).performClick();
        sports.findViewById(R.id.yoga_text).performClick();
        sports.findViewById(R.id.entrance_btn).performClick();
        waitForToast("设置成功");
        assertTrue(sex.isFinishing() && body.isFinishing() && sports.isFinishing());

        Profile.UserInfo info = onStandIn(appUser());
        assertEquals("86-" + phone, info.getMobile());
        assertEquals(1, info.getSex());
        assertEquals(1800, info.getHeight());
        assertEquals(75000, info.getWeight());
        // Both lists are compared as sets, so the order in which the sports were tapped does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList(1, 5)), new HashSet<>(info.getLikeSportsList()));
    }

    @Test
    public void aSecondCodeRequestLeavesTheNewestCodeValid() throws Exception {
        String phone = String.valueOf(nextPhone++);
        sendPhone(phone);
        waitUntil("code step", () -> register.findViewById(R.id.verify_code) != null);
        register.findViewById(R.id.get_code).performClick();
        // The second request must be answered first, so that lastSmsCode returns the newer code.
        waitForAnswers();
        typeCode(phone, true);
        waitUntil("password step", () -> register.findViewById(R.id.password) != null);
    }

    @Test
    public void answersLandingAfterTheScreenClosedAreIgnored() throws Exception {
        String phone = String.valueOf(nextPhone++);
        sendPhone(phone);
        // No assertion follows: the test only checks that answers arriving after closeScreens do
        // not fail while the looper runs them.
        closeScreens();
        // the code request's answer lands on the detached phone step
        waitForAnswers();

        sendPhone(phone);
        waitUntil("code step", () -> register.findViewById(R.id.verify_code) != null);
        // Another account registers this number first, so the resend brings back a refusal.
        newUser("抢先注册", phone);
        register.findViewById(R.id.resend_text).performClick();
        closeScreens();
        // the refusal lands on the detached code step
        waitForAnswers();
    }

    @Test
    public void wrongCodeRegisteredAndInvalidNumbersAreRefused() throws Exception {
        String phone = String.valueOf(nextPhone++);
        sendPhone(phone);
        typeCode(phone, false);
        // The toast shows the error number and then the server's message, joined with no space.
        waitForToast("20003wrong code");

        sendPhone(newUser("已注册").phone);
        waitForToast("此手机号已经注册过");
        // "12345" is too short for a phone number and is refused with the invalid-number toast.
        sendPhone("12345");
        waitForToast("无效手机号码");
    }
}
