package com.prirara.fitness.module.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.push.XGPushUtils;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.lib.util.EnvironmentUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import sport.Common;
import sport.Conversation;
import sport.Friend;
import sport.Group;
import sport.Messagebox;

/**
 * Helpers of the chat tests: friends on the stand-in, messages sent as the other user, the chat
 * screens, their rows and the photo picker.
 */
public abstract class ChatTestBase extends AppTestBase {

    protected final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Lets the app's queued background work end before the logout closes its database.
        for (int i = 0; i < 2; i++) {
            AtomicBoolean done = new AtomicBoolean();
            ThreadUtils.post(() -> done.set(true));
            waitUntil("background work", done::get);
        }
    }

    /** Makes a and b follow each other. */
    protected static void befriend(User a, User b) {
        call(a, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(b.uid).build());
        call(b, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(a.uid).build());
    }

    protected static Common.PBMedia text(String text) {
        return Common.PBMedia.newBuilder().setMtype(0).setContent(Common.PBText.newBuilder().setTxt(text).build().toByteString()).build();
    }

    /** The other user sends a message to the app's user, as that user's app does. */
    protected static void say(User from, User to, Common.PBMedia media) {
        call(from, "/sport.ConversationService/PostConversationMessage", Conversation.PBConversationMessagePostReq.newBuilder()
                .setCmsg(Conversation.PBConversationMessage.newBuilder().setFromUid(from.uid).setToUid(to.uid).setMedia(media)).build());
    }

    /** The owner makes a group (join mode direct) with the members, and returns its id. */
    protected static long createGroup(User owner, String name, User... members) throws Exception {
        Group.PBGroup.Builder group = Group.PBGroup.newBuilder().setMeta(Group.PBGroupMeta.newBuilder().setName(name)
                .setJoinMode(Group.PBGroupJoinMode.Direct_VALUE));
        for (User member : members) {
            group.addMembers(Group.PBGroupMember.newBuilder().setUid(member.uid));
        }
        return Group.PBGroupCreateRsp.parseFrom(call(owner, "/sport.GroupService/CreateGroup",
                Group.PBGroupCreateReq.newBuilder().setGroup(group).build())).getGid();
    }

    /** The messages of the given type in the user's box on the stand-in, oldest first. */
    protected static List<Messagebox.PBMessage> box(User user, int type) throws Exception {
        List<Messagebox.PBMessage> messages = new ArrayList<>();
        for (Messagebox.PBMessage m : Messagebox.PBMessageSyncRsp.parseFrom(call(user, "/sport.MessageboxService/SyncMessage",
                Messagebox.PBMessageSyncReq.newBuilder().setUid(user.uid).setCount(1000).build())).getMsgsList()) {
            if (m.getMsgtype() == type) {
                messages.add(m);
            }
        }
        return messages;
    }

    /** Starts a screen with the chat id extra; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> activity, long chatGuid) {
        return start(activity, new Intent(BaseApp.getGlobalContext(), activity).putExtra(AbstractChatActivity.KEY_CHAT_ID, chatGuid));
    }

    /** Starts the screen the intent names; it is closed after the test. */
    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the main screen on the message page of the Information tab, as a social push does. */
    protected MainActivity openMessageList() {
        return start(MainActivity.class, new Intent(BaseApp.getGlobalContext(), MainActivity.class)
                .putExtra(XGPushUtils.PAGE_KEY, XGPushUtils.PAGE_SOCIAL).putExtra(XGPushUtils.SOCIAL_PAGE_SUB_INDEX_KEY, 0));
    }

    /** The text the message list shows in the view of row i, "" when hidden. */
    protected static String listRow(Activity main, int i, int id) {
        ListView list = (ListView) main.findViewById(R.id.message_list);
        View view = list.getAdapter().getView(i, null, list).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    protected static int listCount(Activity main) {
        return ((ListView) main.findViewById(R.id.message_list)).getAdapter().getCount();
    }

    /** The message list's row with the name: its content and badge, "" for no row. */
    protected static String listRow(Activity main, String name) {
        for (int i = 0; i < listCount(main); i++) {
            if (listRow(main, i, R.id.name_text).equals(name)) {
                return listRow(main, i, R.id.content_text) + "|" + listRow(main, i, R.id.unread_text);
            }
        }
        return "";
    }

    protected static ListView chatList(Activity chat) {
        return (ListView) chat.findViewById(R.id.chat_list);
    }

    protected static Object item(Activity chat, int i) {
        return chatList(chat).getAdapter().getItem(i);
    }

    protected static int count(Activity chat) {
        return chatList(chat).getAdapter().getCount();
    }

    /** The row view the list shows for item i. */
    protected static View row(Activity chat, int i) {
        ListView list = chatList(chat);
        return list.getAdapter().getView(i, null, list);
    }

    protected static void typeAndSend(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.text_input)).setText(text);
        chat.findViewById(R.id.send_button).performClick();
    }

    /** A picture file of the given size in the app's cache. */
    protected static File picture(String name, int width, int height) throws Exception {
        File file = new File(BaseApp.getGlobalContext().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Taps plus and the image button, and picks the files in the picker. */
    protected static void pickImages(Activity chat, File... files) {
        chat.findViewById(R.id.plus_button).performClick();
        chat.findViewById(R.id.addition_image).performClick();
        ShadowActivity.IntentForResult toPicker = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, toPicker.intent).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        Shadows.shadowOf(picker).receiveResult(Shadows.shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, picked);
        Shadows.shadowOf(chat).receiveResult(toPicker.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** Long-presses item i and picks the menu item with the given text. */
    protected static void longPressAndChoose(Activity chat, int i, String menuItem) {
        ListView list = chatList(chat);
        list.getOnItemLongClickListener().onItemLongClick(list, null, i + list.getHeaderViewsCount(), 0);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, menuItem, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    protected static void tap(Activity chat, int i) {
        ListView list = chatList(chat);
        list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
    }

    /**
     * Holds the voice button while the microphone gives the bytes, and releases it; the recording's
     * file then says it lasts durationMs.
     */
    protected static void record(Activity chat, byte[] voice, long durationMs) throws Exception {
        View button = chat.findViewById(R.id.voice_button);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitUntil("recording", () -> true);
        // The recorder names its file by the time it starts.
        File[] files = new File(EnvironmentUtil.getUserDirectoryExternal(chat) + "/chat/mp3/local/").listFiles();
        Arrays.sort(files);
        File file = files[files.length - 1];
        FileOutputStream out = new FileOutputStream(file);
        out.write(voice);
        out.close();
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + durationMs, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil("recording stops", () -> true);
    }

    /** The media store, holding the picked video's path. */
    public static class MediaProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps plus and the video button, and picks the file in the platform's video picker. */
    protected static void pickVideo(Activity chat, File file) {
        MediaProvider.path = file.getPath();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        chat.findViewById(R.id.plus_button).performClick();
        chat.findViewById(R.id.addition_video).performClick();
        Shadows.shadowOf(chat).receiveResult(Shadows.shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")));
    }
}
