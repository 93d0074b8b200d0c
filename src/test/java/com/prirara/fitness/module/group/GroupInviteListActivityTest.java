/*
 * Checks the group invite list in two cases: a user invited to a confirm-mode group accepts
 * through the main screen's message list, and an owner accepts join applications where one of the
 * two groups has been dissolved. Invites and applications are made by GroupService calls, and the
 * tests wait until the local DAOs hold the invites, groups and user records before opening or
 * reading the list. Each row's button is tapped on a freshly built row view, and rowText then
 * reads the updated text.
 */
package com.prirara.fitness.module.group;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupInviteDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.message.MessageCenter;

import org.junit.Test;

import sport.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupInviteListActivityTest extends GroupTestBase {

    /**
     * Finds the row index whose messageListId matches, or -1 when there is none; callers wait for
     * a non-negative result before tapping.
     */
    private static int position(ListAdapter adapter, long messageListId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MessageListModel) adapter.getItem(i)).messageListId == messageListId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void invitedFriendAcceptsFromTheMessageListsInvitesRow() throws Exception {
        User owner = newUser("群主甲");
        User friend = newUser("好友丙");
        long gid = newGroup(owner, "确认群", Group.PBGroupJoinMode.Confirm_VALUE);
        // With confirm mode, the owner adding a friend only counts as membership after the friend
        // accepts, which is asserted at the end.
        call(owner, "/sport.GroupService/AddGroupMembers", Group.PBGroupAddMembersReq.newBuilder().setGid(gid).addMembers(friend.uid).build());
        loginApp(friend);

        MainActivity main = start(MainActivity.class, null);
        // The message list exists only after the tab is shown, so its view is waited for before it
        // is read.
        main.findViewById(R.id.tab_information).performClick();
        waitUntil("the message list", () -> main.findViewById(R.id.message_list) != null);
        ListView messages = (ListView) main.findViewById(R.id.message_list);
        waitUntil("the invites row", () -> position(messages.getAdapter(), ChatConstants.MESSAGE_LIST_ID_GROUP_INVITE) >= 0);
        waitUntil("the group and the inviter stored", () -> new GroupInfoDao().queryByGroupId(gid) != null
                && new UserInfoDao().queryByUid(owner.uid) != null);
        // A null view is passed because only the position is needed to select the invites row.
        messages.performItemClick(null, position(messages.getAdapter(), ChatConstants.MESSAGE_LIST_ID_GROUP_INVITE), 0);
        GroupInviteListActivity invites = next(main, GroupInviteListActivity.class);
        ListAdapter list = ((ListView) invites.findViewById(R.id.group_invite_list)).getAdapter();
        assertEquals(1, list.getCount());
        assertEquals("群主甲 邀请你加入群 确认群", rowText(list, 0, R.id.content_text_view));

        // getView with no recycled view builds a fresh row, whose accept button is tapped.
        list.getView(0, null, null).findViewById(R.id.accept_text).performClick();
        waitToast("入群成功");
        assertEquals("已同意", rowText(list, 0, R.id.accept_text));
        assertTrue(isMember(group(owner, gid), friend));
    }

    @Test
    public void ownerAcceptsAnApplicationButNotOneForADissolvedGroup() throws Exception {
        User owner = newUser("群主甲");
        User applicant = newUser("路人丁");
        long kept = newGroup(owner, "确认一", Group.PBGroupJoinMode.Confirm_VALUE);
        long dissolved = newGroup(owner, "确认二", Group.PBGroupJoinMode.Confirm_VALUE);
        for (long gid : new long[]{kept, dissolved}) {
            // The applicant adds itself to both groups, which yields an application for each
            // group.
            call(applicant, "/sport.GroupService/AddGroupMembers", Group.PBGroupAddMembersReq.newBuilder().setGid(gid).addMembers(applicant.uid).build());
        }
        call(owner, "/sport.GroupService/DestroyGroup", Group.PBGroupDestroyReq.newBuilder().setGid(dissolved).build());
        loginApp(owner);
        // A sync is forced so that both applications reach GroupInviteDao without waiting for a
        // push.
        MessageCenter.syncMessage();
        waitUntil("both applications and the applicant's name", () -> new GroupInviteDao().queryAllInviteModels().size() == 2
                && new UserInfoDao().queryByUid(applicant.uid) != null);

        GroupInviteListActivity invites = start(GroupInviteListActivity.class, null);
        ListAdapter list = ((ListView) invites.findViewById(R.id.group_invite_list)).getAdapter();
        // The row order is not fixed: if row 0 holds the kept group it is kept, otherwise row 1
        // is, and 1 - keptRow is the dissolved group's row.
        int keptRow = ((GroupInviteModel) list.getItem(0)).groupId == kept ? 0 : 1;
        list.getView(1 - keptRow, null, null).findViewById(R.id.accept_text).performClick();
        // Accepting for the dissolved group fails with code 4001 in the toast, and the button
        // stays "同意".
        waitToast("入群失败:4001");
        assertEquals("同意", rowText(list, 1 - keptRow, R.id.accept_text));

        assertEquals("路人丁 申请加入群 确认一", rowText(list, keptRow, R.id.content_text_view));
        list.getView(keptRow, null, null).findViewById(R.id.accept_text).performClick();
        waitToast("入群成功");
        assertEquals("已同意", rowText(list, keptRow, R.id.accept_text));
        assertTrue(isMember(group(owner, kept), applicant));
    }
}
