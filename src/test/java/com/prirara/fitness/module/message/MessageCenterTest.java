/*
 * Tests message sync and push behaviour after login. It covers unread counts and local tables for
 * single chats, including a mailbox larger than one page. It checks that likes, replies and new
 * fans are counted apart from messages, and that a refused push connection isn't retried at once.
 * It also checks that a heartbeat goes out each minute only while logged in. unread reads the
 * message unread count from MessageUnreadManager, and cursor reads the stored
 * KEY_MESSAGE_START_ID, defaulting to 0.
 */
package com.prirara.fitness.module.message;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.event.moments.NewFeedsLoadedForMomentsActionEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.sharedpreference.UserSharedPreferenceConstants;
import com.prirara.fitness.module.chat.ChatTestBase;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sport.Friend;
import sport.Messagebox;
import sport.Trends;

import static org.junit.Assert.assertEquals;

public class MessageCenterTest extends ChatTestBase {

    private static int unread() {
        return MessageUnreadManager.getInstance().getMessageUnreadCount();
    }

    private static long cursor() {
        return UserSharedPreference.getLong(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_MESSAGE_START_ID, 0);
    }

    @Test
    public void messagesArriveWhileTheChatIsClosedAndOpenOnceEach() throws Exception {
        User a = newUser("阿甲");
        User b = newUser("阿乙");
        befriend(a, b);
        loginApp(a);
        say(b, a, text("一"));
        // A message sent while no chat is open must raise the unread count to 1 and land in the
        // message list table with its content.
        waitUntil("counted", () -> unread() == 1);
        assertEquals("一", new MessageListDao().queryByMessageID(b.uid).content);

        // Opening the chat shows the one stored message and clears the unread count.
        SingleChatActivity chat = open(SingleChatActivity.class, b.uid);
        assertEquals(1, count(chat));
        assertEquals(0, unread());
        // Messages that arrive while the chat is open must appear in it without raising the unread
        // count.
        say(b, a, text("二"));
        waitUntil("shown in the open chat", () -> count(chat) == 2);
        say(b, a, text("三"));
        waitUntil("shown in the open chat", () -> count(chat) == 3);
        // queryLatestModels with a limit of 50 must return exactly three rows, so no message was
        // stored twice.
        assertEquals(3, new SingleChatDao().queryLatestModels(b.uid, 0, 50).size());
        assertEquals(3, count(chat));
        assertEquals(0, unread());
        // The stored cursor must equal the msgid of the last message in the user's single-chat
        // box.
        List<Messagebox.PBMessage> box = box(a, MessageCenter.MESSAGE_TYPE_SINGLE_CHAT);
        assertEquals(box.get(box.size() - 1).getMsgid(), cursor());
    }

    @Test
    public void aBoxLongerThanAPageArrivesWhole() throws Exception {
        User a = newUser("阿甲");
        User b = newUser("阿乙");
        befriend(a, b);
        // All 25 messages are sent before login, so the whole box must be fetched at sign-in. The
        // latest content expected is the one with index 24.
        for (int i = 0; i < 25; i++) {
            say(b, a, text("第" + i + "条"));
        }
        loginApp(a);
        waitUntil("all synced", () -> unread() == 25);
        assertEquals("第24条", new MessageListDao().queryByMessageID(b.uid).content);
        assertEquals(25, new SingleChatDao().queryLatestModels(b.uid, 0, 50).size());
    }

    /** Told when the trends that likes and replies name are fetched, the last step of their sync. */
    public static class FeedsLoaded {
        /**
         * volatile because the subscriber may set the flag on a different thread from the one
         * polling it.
         */
        volatile boolean loaded;

        @Subscribe
        public void onEvent(NewFeedsLoadedForMomentsActionEvent event) {
            loaded = true;
        }
    }

    @Test
    public void likesRepliesAndNewFansAreNotCountedAsMessages() throws Exception {
        User me = newUser("作者");
        User fan = newUser("粉丝");
        call(me, "/sport.TrendService/PublishTrend", Trends.PBTrendPublishReq.newBuilder().setTrend(Trends.PBTrend.newBuilder()
                .setContent(sport.Common.PBText.newBuilder().setTxt("晨跑五公里"))).build());
        // Reads the trend's tid back from the author's own list by asking for one entry and taking
        // the first.
        long tid = Trends.PBTrendPersonalRsp.parseFrom(call(me, "/sport.TrendService/PersonalTrend",
                Trends.PBTrendPersonalReq.newBuilder().setUid(me.uid).setCount(1).build())).getDetails(0).getTrend().getTid();
        call(fan, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(me.uid).build());
        call(fan, "/sport.TrendService/LikeTrend", Trends.PBTrendLikeReq.newBuilder().setLike(Trends.PBLike.newBuilder().setTid(tid)).build());
        call(fan, "/sport.TrendService/ReplyTrend", Trends.PBTrendReplyReq.newBuilder().setReply(Trends.PBReply.newBuilder()
                .setTid(tid).setContent(text("加油"))).build());
        FeedsLoaded feedsLoaded = new FeedsLoaded();
        // Registered before login so the event raised by the sync after login can't be missed, and
        // unregistered once the wait ends.
        EventBus.getDefault().register(feedsLoaded);
        loginApp(me);
        waitUntil("counted and the trend fetched", () -> feedsLoaded.loaded
                && UserSharedPreference.getBoolean(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_UNREAD_FANS_FLAG, false));
        EventBus.getDefault().unregister(feedsLoaded);
        // The like and the reply must count as two moments actions, with nothing added to the
        // message count.
        assertEquals(2, MessageUnreadManager.getInstance().getMomentsActionUnreadCount());
        assertEquals(0, unread());
    }

    @Test
    public void aRefusedPushConnectionIsNotRetriedAtOnce() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so a connection to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = System.getProperty("fitness.push.url");
        // Points fitness.push.url at that port for this test only; the finally block puts the
        // previous value back.
        System.setProperty("fitness.push.url", "ws://127.0.0.1:" + port + "/listen");
        try {
            loginApp(newUser("推送断开"));
            Thread.sleep(1000);
            // After a second, exactly one onError entry must be logged under the PushController
            // tag; a second entry would mean an immediate retry.
            assertEquals(1, ShadowLog.getLogsForTag("PushController").stream().filter(log -> log.msg.startsWith("webSocket onError")).count());
        } finally {
            System.setProperty("fitness.push.url", url);
        }
    }

    @Test
    public void heartbeatIsSentEachMinuteWhileLoggedIn() throws Exception {
        User u = newUser("心跳");
        // The line expected on standard output for each heartbeat call, including the user's uid
        // and 0 after the arrow.
        String beat = "/sport.HeartbeatService/heartbeat uid " + u.uid + " -> 0";
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Swaps System.out for an autoflushing stream into a buffer so the printed calls can be
        // counted; the finally block restores it.
        System.setOut(new PrintStream(log, true));
        try {
            loginApp(u);
            start(MainActivity.class, new android.content.Intent(BaseApp.getGlobalContext(), MainActivity.class));
            // split with limit -1 keeps trailing empty parts, so the number of parts is one more
            // than the number of heartbeats: 2 means one, 3 means two.
            waitUntil("first heartbeat", () -> log.toString().split(beat, -1).length == 2);
            // Advancing the main looper clock by 60 seconds must produce exactly one more
            // heartbeat.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            waitUntil("second heartbeat", () -> log.toString().split(beat, -1).length == 3);
            // After logout and another simulated minute, the count must still be 3, so no
            // heartbeat follows logout.
            UserManager.getInstance().logout();
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            waitUntil("a moment", () -> true);
            assertEquals(3, log.toString().split(beat, -1).length);
        } finally {
            System.setOut(out);
        }
    }
}
