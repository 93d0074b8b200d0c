/*
 * Follows a one-to-one chat from the message list into UserChatSettingActivity. Turning on
 * do-not-disturb must reach the server, which GetDisableOfflinePush reads back, and must show
 * again as a checked switch on a freshly opened settings screen. Clearing the history must empty
 * the open chat's list and remove its row from the message list.
 */
package com.prirara.fitness.module.chat;

import android.widget.Switch;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sport.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChatSettingsTest extends ChatTestBase {

    private UserChatSettingActivity openSettings(SingleChatActivity chat) {
        chat.findViewById(R.id.btn_right_img).performClick();
        // Built from the intent the chat's title-bar button started. The wait covers the
        // asynchronous user lookup that fills in the name.
        UserChatSettingActivity settings = start(UserChatSettingActivity.class, Shadows.shadowOf(chat).getNextStartedActivity());
        waitUntil("user shown", () -> ((TextView) settings.findViewById(R.id.user_name_text)).getText().length() > 0);
        return settings;
    }

    @Test
    public void doNotDisturbIsKeptAndClearingEmptiesTheChatAndItsRow() throws Exception {
        User a = newUser("阿甲");
        User b = newUser("阿乙");
        befriend(a, b);
        say(b, a, text("在吗"));
        loginApp(a);
        MainActivity main = openMessageList();
        // The row reads content|badge, so this waits for the one incoming message with an unread
        // count of 1.
        waitUntil("row", () -> listRow(main, "阿乙").equals("在吗|1"));
        SingleChatActivity chat = open(SingleChatActivity.class, b.uid);
        UserChatSettingActivity settings = openSettings(chat);
        settings.findViewById(R.id.disturb_switcher).performClick();
        waitUntil("set", () -> "已设置为免打扰".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Conversation.PBConversationOfflinePushDisableGetRsp.parseFrom(call(a, "/sport.ConversationService/GetDisableOfflinePush",
                Conversation.PBConversationOfflinePushDisableGetReq.newBuilder().setUid(a.uid).setPeerUid(b.uid).build())).getDisable());
        // A new chat and settings pair shows that the switch state is restored, not merely still
        // set on the first screen.
        assertTrue(((Switch) openSettings(open(SingleChatActivity.class, b.uid)).findViewById(R.id.disturb_switcher)).isChecked());

        settings.findViewById(R.id.delete_message_list_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        // Checked without a wait, so this toast must appear during the dialog click itself.
        assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(chat));
        waitUntil("row gone", () -> listRow(main, "阿乙").isEmpty());
    }
}
