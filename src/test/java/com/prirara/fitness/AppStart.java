package com.prirara.fitness;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prirara.fitness.module.login.PhoneNumLoginActivity;
import com.prirara.fitness.module.splash.SplashActivity;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: runs the app from SplashActivity in Robolectric against the backend
 * stand-in and prints each screen that opens with the texts it shows. First start (no session),
 * a phone login of a user registered on the stand-in, then a new start with the stored session.
 * Run with {@code mvn -q test -Dtest=AppStart}.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        show("first start", follow(start(SplashActivity.class, null)));

        User user = newUser("新用户");
        PhoneNumLoginActivity login = start(PhoneNumLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_phone_num)).setText(user.phone);
        ((EditText) login.findViewById(R.id.password)).setText(user.password);
        login.findViewById(R.id.submit).performClick();
        waitUntil("login", login::isFinishing);
        show("after a phone login", follow(login));

        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        show("new start with the stored session", follow(start(SplashActivity.class, null)));
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        Activity activity = next == null ? from : start(classOf(next), next);
        waitUntil("screen settles", () -> true);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String when, Activity activity) {
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName() + "\n   " + String.join("\n   ", texts(activity)));
    }
}
