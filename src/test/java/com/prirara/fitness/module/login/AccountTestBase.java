package com.prirara.fitness.module.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sport.Profile;

/**
 * Helpers of the account area's tests: screens started as the app starts them (destroyed after
 * each test), typing, toasts, the screens a step opened, WeChat's answer, and a user's profile as
 * the stand-in holds it. The WeChat OAuth endpoint is the stand-in's.
 */
public abstract class AccountTestBase extends AppTestBase {

    static {
        System.setProperty("fitness.wx.api", "http://127.0.0.1:" + backend.getHttpPort());
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).create();
        // a screen that finishes while created is never shown
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        screens.add(controller);
        return controller.get();
    }

    private final List<Intent> asked = new ArrayList<>();

    /** Waits until the app asks for a screen of that class, then starts it as the system would. */
    protected <T extends Activity> T startNext(Class<T> activity) {
        return start(activity, asked(activity));
    }

    /** Waits until the app asks for a screen of that class, and takes that request. */
    protected Intent asked(Class<?> activity) {
        // no idling when it is there already: a shown loading layer spins as long as the looper idles
        if (!askedScreens().contains(activity.getSimpleName())) {
            waitUntil(activity.getSimpleName() + " asked for", () -> askedScreens().contains(activity.getSimpleName()));
        }
        Intent intent = asked.get(askedScreens().indexOf(activity.getSimpleName()));
        asked.remove(intent);
        return intent;
    }

    /** The screens the app asked for and no test started yet, oldest first. */
    protected List<String> askedScreens() {
        int oldest = asked.size();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            asked.add(oldest, next);
        }
        List<String> names = new ArrayList<>();
        for (Intent intent : asked) {
            names.add(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs the app in and waits for its own profile row. */
    protected static void login(User user) throws Exception {
        loginApp(user);
        waitUntil("own profile row", () -> new UserInfoDao().queryByUid(user.uid) != null);
    }

    /** Types the number and password on the phone login screen and sends them. */
    protected PhoneNumLoginActivity phoneLogin(String phone, String password) {
        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, null);
        type(login, R.id.login_phone_num, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.submit).performClick();
        return login;
    }

    /** WeChat's answer to the app's sign-in request (code, or an error code), as WeChat re-enters the app. */
    protected void weixinAnswers(int errCode, String code) {
        // the system has destroyed the screens that finished, so they take no WeChat events
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
            }
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // only created: its spinning loading layer would keep the main looper busy until it finishes
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).create();
        screens.add(entry);
        entry.get().onResp(resp);
    }

    protected static Profile.UserInfo onStandIn(User user) throws Exception {
        return Profile.GetUserInfoRsp.parseFrom(call(user, "/sport.ProfileService/GetUserInfo",
                Profile.GetUserInfoReq.newBuilder().setUid(user.uid).build())).getUserInfo();
    }

    /** The logged-in user, as a stand-in user with the app's session. */
    protected static User appUser() {
        User user = new User();
        user.uid = UserManager.getInstance().getLoginUid();
        user.token = UserManager.getInstance().getToken();
        return user;
    }
}
