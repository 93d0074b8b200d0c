/*
 * Builds and posts system notifications through one lazily created instance. The public
 * notification method takes the current value of a static counter as the notification id and then
 * increments it. The private overload builds a NotificationCompat notification with the small app
 * icon, tomato accent color and system defaults, plus a PendingIntent that opens the given intent.
 * Chat and greet entries are held in maps so their clear methods can cancel just those
 * notifications, while clearAllNotification cancels every notification the app posted.
 */
package com.prirara.fitness.module.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;

import java.util.HashMap;

public class Notification {

    /**
     * Type codes stored in NotificationData.type.
     */
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_GREET = 2;
    public static final int TYPE_PK_GAME_RESULT = 3;
    public static final int TYPE_PK_BLACKJACK_REPORT = 4;
    public static final int TYPE_PK_GAME_WEEK_REPORT = 5;

    private static Notification instance;

    /**
     * Shared id counter. Successive public calls post with ids 0, 1, 2 and so on, so a new post
     * does not replace an earlier one.
     */
    private static int notificationId = 0;

    /**
     * System services are taken from the application-wide context when the single instance is
     * created.
     */
    private NotificationManager notificationManager = (NotificationManager) BaseApp.getGlobalContext().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Entries kept per chat and greet so their notifications can be cancelled as a group.
     */
    private HashMap<Long, NotificationData> chatNotificationMap = new HashMap<>();
    private HashMap<Long, NotificationData> greetNotificationMap = new HashMap<>();
    private HashMap<String, NotificationData> pkGameNotificationMap = new HashMap<>();
    private HashMap<String, NotificationData> blackjackNotificationMap = new HashMap<>();
    private HashMap<String, NotificationData> gameWeekNotificationMap = new HashMap<>();

    private Vibrator vibrator = (Vibrator) BaseApp.getGlobalContext().getSystemService(Context.VIBRATOR_SERVICE);


    private Notification() {
    }

    public static Notification getInstance() {
        if (instance == null) {
            instance = new Notification();
        }

        return instance;
    }

    private int notification(int id, String title, String content, Intent intent) {
        // CLEAR_TOP finishes activities above the target if it is already in the task. SINGLE_TOP
        // delivers the intent to an existing top instance instead of creating another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the notification id with FLAG_UPDATE_CURRENT. Each notification
        // keeps its own PendingIntent and opens with its own extras.
        PendingIntent contentIntent = PendingIntent.getActivity(BaseApp.getGlobalContext(),
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.getGlobalContext());
        builder.setTicker(content);
        builder.setAutoCancel(true);

        builder.setContentIntent(contentIntent);
        // DEFAULT_ALL turns on the system default sound, vibration and lights.
        builder.setDefaults(android.app.Notification.DEFAULT_ALL);
        builder.setContentTitle(title);

        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.app_icon_small);
        builder.setColor(BaseApp.getGlobalContext().getResources().getColor(R.color.tomato));
        builder.setLargeIcon(BitmapFactory.decodeResource(
                BaseApp.getGlobalContext().getResources(), R.drawable.app_icon_small));
        android.app.Notification notification = builder.build();
        // Replaces all flags the builder produced with FLAG_AUTO_CANCEL alone, so tapping the
        // notification dismisses it.
        notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;

        // Posting with an id that is already showing updates that notification instead of adding a
        // second one.
        notificationManager.notify(id, notification);
        return notificationId;
    }

    public int notification(String title, String content, Intent intent) {
        notification(notificationId++, title, content, intent);
        return notificationId;
    }

    public void vibrate() {
    }

    /**
     * Cancels only the notifications recorded in the chat map, then forgets them; other
     * notifications stay.
     */
    public void clearAllChatNotification() {
        for (NotificationData notificationData : chatNotificationMap.values()) {
            notificationManager.cancel(notificationData.notificationId);
        }
        chatNotificationMap.clear();
    }

    public void clearAllGreetNotification() {
        for (NotificationData notificationData : greetNotificationMap.values()) {
            notificationManager.cancel(notificationData.notificationId);
        }
        greetNotificationMap.clear();
    }

    /**
     * cancelAll removes every notification this app posted, including ones held in no map, and
     * only the chat and greet maps are emptied afterwards.
     */
    public void clearAllNotification() {
        notificationManager.cancelAll();
        chatNotificationMap.clear();
        greetNotificationMap.clear();
    }



    private class NotificationData {
        public int type;
        public int notificationId;
        public String title;
        /**
         * Starts at 1 for the notification that created the entry.
         */
        public int count = 1;

        public NotificationData(int type, int notificationId, String title) {
            this.type = type;
            this.notificationId = notificationId;
            this.title = title;
        }
    }
}
