/*
 * Drives the one-to-one chat screen end to end. Each test logs the app in as a, opens the chat
 * with b, and sends text, pictures, voice, video or a message that fails. It then logs in as b, or
 * uses a third friend, and checks what arrived, what the unread counts and local tables hold, and
 * what tapping a row starts. The helpers share the fields a and b, so chatAsA must run first in
 * each test before waitSent or chatAsB.
 */
package com.prirara.fitness.module.chat.singlechat;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.module.chat.AbstractChatActivity;
import com.prirara.fitness.module.chat.ChatTestBase;
import com.prirara.fitness.module.friend.FriendSelectActivity;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.module.video.VideoPlayerActivity;
import com.prirara.fitness.util.audio.AudioUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SingleChatActivityTest extends ChatTestBase {

    /**
     * Set by chatAsA and read by chatAsB, so both are valid only after chatAsA has run in the same
     * test.
     */
    private User a;
    private User b;

    /** a and b are friends; the app runs as a in a chat with b. */
    private SingleChatActivity chatAsA() throws Exception {
        a = newUser("阿甲");
        b = newUser("阿乙");
        befriend(a, b);
        loginApp(a);
        SingleChatActivity chat = open(SingleChatActivity.class, b.uid);
        // Waits until the title shows b's name, so each test starts from a screen that has loaded
        // the peer.
        waitUntil("title", () -> "阿乙".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()));
        return chat;
    }

    private void waitSent(SingleChatActivity chat, int i) {
        // A row counts as sent once its model's state reaches 3; the failure test waits for state
        // 2 instead. Rows are indexed oldest first, in the order the test sent them.
        waitUntil("row " + i + " sent", () -> ((SingleChatModel) item(chat, i)).state == 3);
    }

    /** The app logs out and in again as b, and opens the chat with a. */
    private SingleChatActivity chatAsB(int messages) throws Exception {
        // Logging out first makes the next login a fresh one as b. The wait polls b's local chat
        // table with a (first 50 rows) until it holds exactly the expected count, so too many or
        // too few messages time out instead of passing.
        UserManager.getInstance().logout();
        loginApp(b);
        waitUntil("synced", () -> new SingleChatDao().queryLatestModels(a.uid, 0, 50).size() == messages);
        return open(SingleChatActivity.class, a.uid);
    }

    @Test
    public void textAndTwoImagesReachTheFriendAndOpen() throws Exception {
        SingleChatActivity chat = chatAsA();
        // An empty text must add no row at all.
        typeAndSend(chat, "");
        assertEquals(0, count(chat));

        // Two pictures, 40 and 30 pixels wide, are picked at once; each gets its own row with a
        // distinct id.
        pickImages(chat, picture("a.png", 40, 30), picture("b.png", 30, 40));
        assertEquals(2, count(chat));
        assertNotEquals(((SingleChatModel) item(chat, 0)).id, ((SingleChatModel) item(chat, 1)).id);
        waitSent(chat, 0);
        waitSent(chat, 1);
        typeAndSend(chat, "你好");
        // The spinner shows while the text is in flight and is hidden once the row reaches the
        // sent state.
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.progress).getVisibility());
        waitSent(chat, 2);
        assertEquals(View.GONE, row(chat, 2).findViewById(R.id.progress).getVisibility());

        UserManager.getInstance().logout();
        loginApp(b);
        // b's unread count reaches 3 after login: two pictures plus the text. The message list
        // entry for a holds the last content.
        waitUntil("synced", () -> MessageUnreadManager.getInstance().getMessageUnreadCount() == 3);
        assertEquals("你好", new MessageListDao().queryByMessageID(a.uid).content);
        SingleChatActivity bChat = open(SingleChatActivity.class, a.uid);
        // Opening the chat clears b's unread count.
        assertEquals(0, MessageUnreadManager.getInstance().getMessageUnreadCount());
        assertEquals(3, count(bChat));
        // The widths are 40 + 30 = 70 in either arrival order, so the sum checks both pictures
        // without fixing their order.
        assertEquals(70, ((SingleChatModel) item(bChat, 0)).imageWidth + ((SingleChatModel) item(bChat, 1)).imageWidth);
        assertEquals("你好", ((TextView) row(bChat, 2).findViewById(R.id.content_text)).getText().toString());
        tap(bChat, 1);
        Intent viewer = Shadows.shadowOf(bChat).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void voiceOfASecondOrMoreReachesTheFriendAndPlays() throws Exception {
        SingleChatActivity chat = chatAsA();
        // Recording needs the microphone permission, so it is granted before switching the input
        // to voice.
        Shadows.shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.voice_switch_button).performClick();
        // 800 ms is refused with the too-short toast and adds no row; the 1500 ms recording is
        // accepted.
        record(chat, new byte[]{1, 2}, 800);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(chat));
        byte[] voice = {7, 8, 9};
        record(chat, voice, 1500);
        assertEquals(1, count(chat));
        waitSent(chat, 0);

        SingleChatActivity bChat = chatAsB(1);
        SingleChatModel received = (SingleChatModel) item(bChat, 0);
        assertEquals(1500, received.voiceDuration);
        // The unread-voice dot stays visible until b plays the message.
        assertEquals(View.VISIBLE, row(bChat, 0).findViewById(R.id.voice_unread_view).getVisibility());
        String path = AudioUtil.getMp3CachePath(b.uid, a.uid, received.id);
        // Robolectric's ShadowMediaPlayer prepares only data sources it has been told about. The
        // cached mp3 path for this message is therefore registered, with a 1500 ms duration,
        // before the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bChat, Uri.fromFile(new File(path))), new ShadowMediaPlayer.MediaInfo(1500, 0));
        tap(bChat, 0);
        waitUntil("playing", AbstractChatActivity::isPlayingAudio);
        // The playing key is the file path. The file holds exactly the bytes a recorded, and
        // playing marks the message as read in b's table.
        assertEquals(path, AbstractChatActivity.getPlayingAudioKey());
        assertArrayEquals(voice, AudioUtil.readFromMp3File(path));
        assertTrue(new SingleChatDao().queryLatestMessage(a.uid).voiceReaded);
    }

    @Test
    public void videoReachesTheFriendAndOpens() throws Exception {
        SingleChatActivity chat = chatAsA();
        File video = picture("clip.mp4", 4, 4);
        pickVideo(chat, video);
        // The video row appears later than the pick, so the count is awaited rather than asserted.
        waitUntil("row", () -> count(chat) == 1);
        waitSent(chat, 0);

        SingleChatActivity bChat = chatAsB(1);
        // A received video row carries type 3.
        assertEquals(3, ((SingleChatModel) item(bChat, 0)).type);
        tap(bChat, 0);
        Intent player = Shadows.shadowOf(bChat).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    @Test
    public void messageFailedWhileTheStandInWasDownIsResent() throws Exception {
        SingleChatActivity chat = chatAsA();
        String server = System.getProperty("fitness.server");
        // Binding port 0 takes a free port, and closing it leaves nothing listening there.
        // Pointing the server address at it makes every request fail, and rebuilding the channel
        // makes the new address take effect.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("fitness.server", "127.0.0.1:" + closed.getLocalPort());
        NetRequester.getInstance().rebuildHttpChannel();
        try {
            typeAndSend(chat, "在吗");
            waitUntil("failed", () -> ((SingleChatModel) item(chat, 0)).state == 2);
        } finally {
            // Restored in finally, so the resend and later tests reach the real server even if the
            // wait times out.
            System.setProperty("fitness.server", server);
            NetRequester.getInstance().rebuildHttpChannel();
        }
        // The failed send reports error code -100 in the toast.
        assertEquals("发送失败，错误码-100", ShadowToast.getTextOfLatestToast());
        View fail = row(chat, 0).findViewById(R.id.fail_image);
        assertEquals(View.VISIBLE, fail.getVisibility());
        // Tapping the fail icon resends the same row. The count stays 1 and c is not involved; b's
        // inbox holding one single-chat message shows nothing was duplicated.
        fail.performClick();
        waitSent(chat, 0);
        assertEquals(1, count(chat));
        assertEquals(1, box(b, MessageCenter.MESSAGE_TYPE_SINGLE_CHAT).size());
    }

    @Test
    public void deleteForwardAndCopy() throws Exception {
        SingleChatActivity chat = chatAsA();
        // c is a's second friend and the target of the forward.
        User c = newUser("阿丙");
        befriend(a, c);
        typeAndSend(chat, "第一句");
        typeAndSend(chat, "第二句");
        waitSent(chat, 0);
        waitSent(chat, 1);

        // Copying row 0 puts its text on the system clipboard and shows the copied toast.
        longPressAndChoose(chat, 0, "复制消息");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一句", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPressAndChoose(chat, 0, "转发");
        Intent picker = Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Returns the picker's result as type 1 with c's uid as the only selection. The text then
        // reaches c's inbox, and the chat itself keeps its two rows.
        Shadows.shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(FriendSelectActivity.DATA_SELECTED_TYPE, 1)
                .putExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST, new ArrayList<>(Arrays.asList(c.uid))));
        waitUntil("forwarded", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("第一句", SingleChatModel.parseFrom(box(c, MessageCenter.MESSAGE_TYPE_SINGLE_CHAT).get(0)).content);
        assertEquals(2, count(chat));

        // Deleting the second text leaves one row. The message list entry for b falls back to the
        // first text, and b's local chat table holds one message.
        longPressAndChoose(chat, 1, "删除");
        assertEquals(1, count(chat));
        assertEquals("第一句", new MessageListDao().queryByMessageID(b.uid).content);
        assertEquals(1, new SingleChatDao().queryLatestModels(b.uid, 0, 50).size());
    }
}
