/*
 * Sends push broadcasts with the XG push receiver action. A message must post no notification
 * while the main activity is in the foreground, and exactly one once the activity is stopped. The
 * notification's content intent is then replayed into the same activity controller, and the test
 * checks that it lands on the information tab's message list.
 */
package com.prirara.fitness.module.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.module.chat.ChatTestBase;
import com.prirara.fitness.module.main.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;

public class CustomXGPushReceiverTest extends ChatTestBase {

    private static void push(String title, String content) {
        BaseApp.getGlobalContext().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title).putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"L\":\"fitness://app?P=social&SubIndex=0\"}"));
        // The always-true condition is there only so waitUntil lets queued work, such as this
        // broadcast, run before the caller asserts.
        waitUntil("delivered", () -> true);
    }

    @Test
    public void textMessageInTheBackgroundNotifiesAndOpensTheInformationTab() throws Exception {
        loginApp(newUser("收件人"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager)
                BaseApp.getGlobalContext().getSystemService(Context.NOTIFICATION_SERVICE));
        push("阿乙", "在吗");
        // While the main activity is resumed, the first message posts no notification.
        assertEquals(0, notifications.size());

        // Pausing and stopping puts the app in the background, the case where a notification is
        // expected.
        main.pause().stop();
        push("阿乙", "晚上跑步吗");
        assertEquals(1, notifications.size());
        android.app.Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("晚上跑步吗", Shadows.shadowOf(notification).getContentText().toString());
        Intent opened = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Feeding the saved intent back through newIntent, then restart and resume, acts like a
        // tap on the notification bringing the activity back to the front.
        main.newIntent(opened).restart().resume();
        waitUntil("information tab", () -> main.get().findViewById(R.id.message_list) != null
                && main.get().findViewById(R.id.message_list).isShown());
    }
}
