/*
 * Runs group chats end to end: a group is created on the server through call, the app logs in as
 * one user, and GroupChatActivity is opened on the group id. The first test sends from the app and
 * from another member, then drives membership, rename and destroy notices into the open chat, and
 * reopens it to see rows rebuilt from the database. The second test checks that a member added by
 * others sees the group's name and its later rename.
 */
package com.prirara.fitness.module.chat.groupchat;

import android.content.Intent;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.module.chat.ChatTestBase;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.message.MessageCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sport.Group;

import static org.junit.Assert.assertEquals;

public class GroupChatActivityTest extends ChatTestBase {

    /**
     * row builds a fresh view for item i from the adapter, so the text is what the list would
     * render now.
     */
    private static String text(GroupChatActivity chat, int i, int id) {
        return ((TextView) row(chat, i).findViewById(id)).getText().toString();
    }

    /**
     * True only once the user is stored locally under the expected name.
     */
    private static boolean known(User user, String name) {
        UserInfoModel stored = new UserInfoDao().queryByUid(user.uid);
        return stored != null && name.equals(stored.userName);
    }

    private static String title(GroupChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void messagesReachTheOtherMembersAndNoticesShowAsRows() throws Exception {
        User a = newUser("群主甲");
        User b = newUser("成员乙");
        User c = newUser("成员丙");
        User d = newUser("新人丁");
        long gid = createGroup(a, "跑团", b, c);
        loginApp(a);
        // Waits for the login sync to store the group before the chat is opened on its id.
        waitUntil("group stored", () -> new GroupInfoDao().queryByGroupId(gid) != null);
        GroupChatActivity chat = open(GroupChatActivity.class, gid);
        assertEquals("跑团", title(chat));
        // Row 0 is the creation notice, so the message sent next becomes item 1.
        assertEquals("群创建成功啦", text(chat, 0, R.id.system_text));

        typeAndSend(chat, "大家好");
        // Waits for item 1's state to reach 3, the value this test treats as sent.
        waitUntil("sent", () -> ((GroupChatModel) item(chat, 1)).state == 3);
        // Each other member's box holds one group chat message, and the sender's box holds none.
        assertEquals(1, box(b, MessageCenter.MESSAGE_TYPE_GROUP_CHAT).size());
        assertEquals(1, box(c, MessageCenter.MESSAGE_TYPE_GROUP_CHAT).size());
        assertEquals(0, box(a, MessageCenter.MESSAGE_TYPE_GROUP_CHAT).size());

        call(b, "/sport.GroupService/PostGroupMessage", Group.PBGroupMessagePostReq.newBuilder().setGmsg(Group.PBGroupMessage.newBuilder()
                .setFromUid(b.uid).setGid(gid).setMedia(text("收到"))).build());
        call(a, "/sport.GroupService/AddGroupMembers", Group.PBGroupAddMembersReq.newBuilder().setGid(gid).addMembers(d.uid).build());
        call(a, "/sport.GroupService/DelGroupMembers", Group.PBGroupDelMembersReq.newBuilder().setGid(gid).addMembers(d.uid).build());
        call(a, "/sport.GroupService/UpdateGroupMeta", Group.PBGroupMetaUpdateReq.newBuilder()
                .setMeta(Group.PBGroupMeta.newBuilder().setGid(gid).setName("夜跑团")).setFilter(Group.PBGroupMetaFilter.newBuilder().setName(1)).build());
        call(a, "/sport.GroupService/DestroyGroup", Group.PBGroupDestroyReq.newBuilder().setGid(gid).build());
        // Seven rows, in call order: creation, own message, the reply, join, leave, rename notice
        // and destroy notice.
        waitUntil("all arrived", () -> count(chat) == 7);
        assertEquals("收到", text(chat, 2, R.id.content_text));
        assertEquals("群信息已更新", text(chat, 5, R.id.system_text));
        assertEquals("群已被群主解散", text(chat, 6, R.id.system_text));

        // clearing another group's history leaves this chat's rows
        long other = createGroup(a, "别的群", b);
        waitUntil("other stored", () -> new GroupInfoDao().queryByGroupId(other) != null);
        GroupSettingActivity settings = start(GroupSettingActivity.class, new Intent().putExtra(GroupSettingActivity.KEY_GROUP_ID, other));
        settings.findViewById(R.id.delete_message_list_area).performClick();
        clickDialog("确定");
        waitForAnswers();
        // Clearing the other group's history must leave this chat's rows untouched, so the count
        // stays 7.
        assertEquals(7, count(chat));
        typeAndSend(chat, "还在吗");
        // After the destroy, a new send at item 7 ends in state 2 and brings up the server's
        // refusal toast.
        waitUntil("refused", () -> ((GroupChatModel) item(chat, 7)).state == 2);
        assertEquals("群不存在或已被解散", ShadowToast.getTextOfLatestToast());

        // Reopened, the rows read back from the database keep their senders, fetched meanwhile.
        waitUntil("members fetched", () -> known(b, "成员乙") && known(d, "新人丁"));
        // The title shows the rename, and rows 3 and 4 now carry the added member's fetched name.
        GroupChatActivity reopened = open(GroupChatActivity.class, gid);
        assertEquals("夜跑团", title(reopened));
        assertEquals("成员乙", text(reopened, 2, R.id.group_member_name_text));
        assertEquals("新人丁 加入了群聊", text(reopened, 3, R.id.system_text));
        assertEquals("新人丁 离开了群聊", text(reopened, 4, R.id.system_text));
    }

    @Test
    public void aMemberAddedByOthersSeesTheGroupsNameAndItsRename() throws Exception {
        User a = newUser("建群人");
        User b = newUser("被拉人");
        long gid = createGroup(a, "晨跑群");
        // The group is created and filled by a alone, so b's app can learn the group's name only
        // from the server after login.
        call(a, "/sport.GroupService/AddGroupMembers", Group.PBGroupAddMembersReq.newBuilder().setGid(gid).addMembers(b.uid).build());
        call(a, "/sport.GroupService/PostGroupMessage", Group.PBGroupMessagePostReq.newBuilder().setGmsg(Group.PBGroupMessage.newBuilder()
                .setFromUid(a.uid).setGid(gid).setMedia(text("早"))).build());
        loginApp(b);
        MainActivity main = openMessageList();
        // Uses startsWith because the row text is content|badge and the badge count is not fixed
        // here.
        waitUntil("named row", () -> listRow(main, "晨跑群").startsWith("早"));
        GroupChatActivity chat = open(GroupChatActivity.class, gid);
        assertEquals("晨跑群", title(chat));

        call(a, "/sport.GroupService/UpdateGroupMeta", Group.PBGroupMetaUpdateReq.newBuilder()
                .setMeta(Group.PBGroupMeta.newBuilder().setGid(gid).setName("夜跑群")).setFilter(Group.PBGroupMetaFilter.newBuilder().setName(1)).build());
        // Both the open chat's title and the message list row must pick up the rename made after
        // login.
        waitUntil("renamed", () -> title(chat).equals("夜跑群") && !listRow(main, "夜跑群").isEmpty());
    }
}
