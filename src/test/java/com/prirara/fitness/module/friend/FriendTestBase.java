package com.prirara.fitness.module.friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.fitness.testing.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import sport.Friend;

import static org.junit.Assert.assertEquals;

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

    /** The visible texts under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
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

    protected static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName() + " " + texts(activity),
                () -> texts(activity).contains(text));
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the button of the dialog shown last. */
    protected static void clickDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !button.equals(((TextView) view).getText().toString()));
        assertEquals("button " + button, 1, found.size());
        found.get(0).performClick();
    }

    /** a follows b on the stand-in. */
    protected static void follow(User a, User b) throws Exception {
        call(a, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(b.uid).build());
    }
}
