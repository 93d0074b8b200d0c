/*
 * Forwards a received chat message to a group and checks it arrives there. The backend first has
 * the two users follow each other and the member post a text message to the owner. The app then
 * syncs it, shows it in the single chat, and sends it on through the long-press menu,
 * FriendSelectActivity and SelectGroupActivity. Finally the member's message box is read from the
 * backend to find the group message and compare its group id and text.
 */
package com.prirara.fitness.module.group;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.friend.FriendSelectActivity;
import com.prirara.fitness.module.message.MessageCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sport.Common;
import sport.Conversation;
import sport.Friend;
import sport.Group;
import sport.Messagebox;

import static org.junit.Assert.assertEquals;

public class SelectGroupActivityTest extends GroupTestBase {

    /** A received chat message, forwarded from the chat's long-press menu to a group picked in SelectGroupActivity. */
    @Test
    public void chatMessageForwardedToAGroupArrivesThere() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE, member);
        call(owner, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(member.uid).build());
        call(member, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(owner.uid).build());
        // Media type 0 with a PBText body as the content bytes, the same encoding decoded at the
        // end.
        call(member, "/sport.ConversationService/PostConversationMessage", Conversation.PBConversationMessagePostReq.newBuilder()
                .setCmsg(Conversation.PBConversationMessage.newBuilder().setFromUid(member.uid).setToUid(owner.uid)
                        .setMedia(Common.PBMedia.newBuilder().setMtype(0).setContent(Common.PBText.newBuilder().setTxt("周六一起跑").build().toByteString())))
                .build());
        loginApp(owner);
        MessageCenter.syncMessage();
        // The message must be stored locally before the chat screen opens, so that the screen has
        // a row to show.
        waitUntil("the message stored", () -> new SingleChatDao().queryLatestMessage(member.uid) != null);
        SingleChatActivity chat = start(SingleChatActivity.class, new Intent().putExtra(SingleChatActivity.KEY_UID, member.uid));
        ListView messages = (ListView) chat.findViewById(R.id.chat_list);
        // The adapter count includes header and footer views, so a message is present only once
        // the count exceeds both.
        waitUntil("the message", () -> messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());

        // The first message row sits right after the headers, so its position is the header count.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, messages.getHeaderViewsCount(), 0);
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Menu entries are found by their label rather than their position.
            if (((TextView) menu.getChildAt(i).findViewById(R.id.menu_text)).getText().toString().equals("转发")) {
                menu.getChildAt(i).performClick();
            }
        }
        FriendSelectActivity friendSelect = next(chat, FriendSelectActivity.class);
        friendSelect.findViewById(R.id.select_group_area).performClick();
        SelectGroupActivity select = next(friendSelect, SelectGroupActivity.class);
        ListView groups = (ListView) select.findViewById(R.id.group_list_view);
        waitUntil("my groups", () -> groups.getAdapter().getCount() == 1);
        groups.performItemClick(null, 0, 0);
        // Picking a group asks for confirmation in a dialog that names the chosen group.
        assertEquals("发送给群:晨跑群", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        confirm();
        // Results are handed back innermost first, so FriendSelectActivity receives the group
        // choice before the chat receives FriendSelectActivity's result. The send toast is awaited
        // only after both.
        returnResult(friendSelect, select);
        returnResult(chat, friendSelect);
        waitToast("发送成功");

        Group.PBGroupMessage arrived = null;
        // Pulls up to 100 messages for the member and keeps the last group chat message among
        // them.
        for (Messagebox.PBMessage message : Messagebox.PBMessageSyncRsp.parseFrom(call(member, "/sport.MessageboxService/SyncMessage",
                Messagebox.PBMessageSyncReq.newBuilder().setUid(member.uid).setCount(100).build())).getMsgsList()) {
            if (message.getMsgtype() == MessageCenter.MESSAGE_TYPE_GROUP_CHAT) {
                arrived = Group.PBGroupMessage.parseFrom(message.getMsgcontent());
            }
        }
        assertEquals(gid, arrived.getGid());
        assertEquals("周六一起跑", Common.PBText.parseFrom(arrived.getMedia().getContent()).getTxt());
    }
}
