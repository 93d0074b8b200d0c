/*
 * Checks the conversation list under the information tab after four kinds of traffic arrive for
 * one user. These are two messages from a friend, a greeting from a stranger, a message in a group
 * the user is in, and a second group the user is added to after it was created. Each row is read
 * as its last text and badge joined by a bar, and the badges must add up on both unread counters.
 */
package com.prirara.fitness.module.main.fragments.information.message;

import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.module.chat.ChatTestBase;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;

import sport.Group;

import static org.junit.Assert.assertEquals;

public class MessageListFragmentTest extends ChatTestBase {

    @Test
    public void conversationsInvitesAndGreetingsShowWithBadges() throws Exception {
        User me = newUser("我");
        User friend = newUser("跑友");
        User stranger = newUser("路人");
        User owner = newUser("团长");
        befriend(me, friend);
        say(friend, me, text("晚上跑步吗"));
        say(friend, me, text("七点"));
        say(stranger, me, text("你好呀"));
        long gid = createGroup(owner, "周末团", me);
        call(owner, "/sport.GroupService/PostGroupMessage", Group.PBGroupMessagePostReq.newBuilder().setGmsg(Group.PBGroupMessage.newBuilder()
                .setFromUid(owner.uid).setGid(gid).setMedia(text("集合"))).build());
        // This group is created with no members and the user is added in a separate call; the list
        // must show that as an invite row.
        long confirmGid = Group.PBGroupCreateRsp.parseFrom(call(owner, "/sport.GroupService/CreateGroup", Group.PBGroupCreateReq.newBuilder()
                .setGroup(Group.PBGroup.newBuilder().setMeta(Group.PBGroupMeta.newBuilder().setName("审核团"))).build())).getGid();
        call(owner, "/sport.GroupService/AddGroupMembers", Group.PBGroupAddMembersReq.newBuilder().setGid(confirmGid).addMembers(me.uid).build());
        loginApp(me);

        MainActivity main = openMessageList();
        // Expects four rows: friend, group, greeting and invite. The friend's row shows the later
        // of the two messages with a badge of 2.
        waitUntil("rows", () -> listCount(main) == 4 && listRow(main, "跑友").equals("七点|2"));
        assertEquals("集合|1", listRow(main, "周末团"));
        assertEquals("[打招呼]你好呀|1", listRow(main, "打招呼"));
        waitUntil("invite", () -> listRow(main, "群邀请").matches("团长 邀请你加入群 .*\\|1"));
        // The invited group's info must reach the local group table before the counters are read.
        waitUntil("invited group fetched", () -> new GroupInfoDao().queryByGroupId(confirmGid) != null);
        // Both counters must show 5, the sum of the row badges 2, 1, 1 and 1.
        assertEquals("5", ((TextView) main.findViewById(R.id.unread_message_text_view)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.unread_total_text)).getText().toString());
    }
}
