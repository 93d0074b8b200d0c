package com.prirara.fitness.module.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prirara.fitness.testing.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import sport.Friend;

/**
 * Helpers of the friends area's tests: screens started as the app starts them (and destroyed
 * after each test), the texts a screen shows, dialog buttons, toasts and follows set up on the
 * stand-in.
 */
public abstract class FriendTestBase extends AppTestBase {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the screen the activity asked for last, as the system would. */
    protected Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static String nextScreen(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The shown row of the list that holds the text, or null. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the list's row that holds the text, as a user's tap does. */
    protected static void tapRow(ListView list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName() + " " + texts(activity),
                () -> texts(activity).contains(text));
    }

    /** a follows b on the stand-in. */
    protected static void follow(User a, User b) throws Exception {
        call(a, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(b.uid).build());
    }
}
