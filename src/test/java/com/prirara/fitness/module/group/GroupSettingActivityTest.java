/*
 * Drives GroupSettingActivity end to end against the backend. Each test creates users and groups
 * through backend calls, logs the app in as one of them, opens the settings screen and works it by
 * clicks, confirmation dialogs and hand-delivered activity results. It then checks both the screen
 * and the group as the backend now reports it. The static helpers read the member grid, fetch the
 * caller's own member record and run the ModifyTextActivity round trip that renaming and nick
 * changes share. Screen work finishes asynchronously, so assertions come after waitUntil or
 * waitToast rather than straight after a click.
 */
package com.prirara.fitness.module.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.friend.FriendSelectActivity;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.module.setting.ModifyTextActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sport.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GroupSettingActivityTest extends GroupTestBase {

    /**
     * Join modes passed to newGroup. In these tests a Confirm group leaves invitees and applicants
     * outside until approved, while a Direct group adds them at once.
     */
    private static final int CONFIRM = Group.PBGroupJoinMode.Confirm_VALUE;
    private static final int DIRECT = Group.PBGroupJoinMode.Direct_VALUE;

    /** The cells of the member grid in order: members, then the invite and delete cells. */
    static List<View> cells(GroupSettingActivity settings) {
        List<View> cells = new ArrayList<>();
        ViewGroup grid = (ViewGroup) settings.findViewById(R.id.group_user_list);
        // The grid holds row layouts whose children are the cells, so both levels are walked in
        // order to keep grid order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) grid.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                // Only cells with a visible avatar count, so unused slots in a partly filled row
                // are skipped. A member's view of a two-member group yields three cells: two
                // members and the invite cell.
                if (line.getChildAt(j).findViewById(R.id.user_avatar).getVisibility() == View.VISIBLE) {
                    cells.add(line.getChildAt(j));
                }
            }
        }
        return cells;
    }

    /**
     * Member names in grid order. The invite and delete cells have an empty name and are dropped
     * by the length check below.
     */
    static List<String> memberNames(GroupSettingActivity settings) {
        List<String> names = new ArrayList<>();
        for (View cell : cells(settings)) {
            CharSequence name = ((TextView) cell.findViewById(R.id.user_name_text)).getText();
            if (name.length() > 0) {
                names.add(name.toString());
            }
        }
        return names;
    }

    /**
     * Fetches the group from the backend on every call and returns this user's own member record,
     * or null when the user is not a member.
     */
    static Group.PBGroupMember memberOnStandIn(User user, long gid) throws Exception {
        for (Group.PBGroupMember member : group(user, gid).getMembersList()) {
            if (member.getUid() == user.uid) {
                return member;
            }
        }
        return null;
    }

    /** Types text into the ModifyTextActivity the settings screen opened and taps "完成". */
    static ModifyTextActivity modifyText(GroupSettingActivity settings, String text) {
        // next asserts that the started screen really is ModifyTextActivity before setting it up.
        ModifyTextActivity modify = next(settings, ModifyTextActivity.class);
        ((EditText) modify.findViewById(R.id.edit_text)).setText(text);
        // Empty text is refused here with a toast and no result; otherwise the screen sets the
        // result the settings screen reads.
        modify.findViewById(R.id.btn_right_txt).performClick();
        return modify;
    }

    /** Changes the nick in the group through ModifyTextActivity. */
    static void changeNick(GroupSettingActivity settings, String nick) {
        settings.findViewById(R.id.modify_nick_area).performClick();
        // Robolectric does not pass a child's result back by itself, so returnResult delivers it
        // before waiting for the success toast.
        returnResult(settings, modifyText(settings, nick));
        waitToast("修改成功");
    }

    @Test
    public void memberSeesNameMembersOwnerFirstOwnNickAndSwitch() throws Exception {
        User member = newUser("成员乙");
        User owner = newUser("群主甲");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        // The nickname and the push flag are set on the backend before login, so the screen can
        // only show them by loading them from there.
        call(member, "/sport.GroupService/SetGroupMemberInfo", Group.PBGroupMemberSetReq.newBuilder().setGid(gid)
                .setMember(Group.PBGroupMember.newBuilder().setUid(member.uid).setNickname("小乙").setDisableOfflinePush(1)).build());
        loginApp(member);

        GroupSettingActivity settings = openSettings(gid);
        // Members arrive asynchronously after openSettings returns, so the grid is polled until
        // both are present.
        waitUntil("members", () -> memberNames(settings).size() == 2);
        assertEquals("晨跑群", text(settings, R.id.group_name_text));
        // The owner comes first, and the member appears under the nickname set above rather than
        // the user name.
        assertEquals("[群主甲, 小乙]", memberNames(settings).toString());
        assertEquals("小乙", text(settings, R.id.group_user_nick_text));
        // A disabled-offline-push value of 1 shows as a checked do-not-disturb switch.
        assertTrue(((Switch) settings.findViewById(R.id.disturb_switcher)).isChecked());
        // a member: invite cell but no delete cell, no manage row, leave instead of dissolve, no rename
        assertEquals(3, cells(settings).size());
        assertEquals(View.GONE, settings.findViewById(R.id.group_manage_area).getVisibility());
        assertEquals("删除并退出", text(settings, R.id.delete_or_enter_group_text));
        settings.findViewById(R.id.modify_group_name_area).performClick();
        // No started activity means the rename row does nothing for a plain member.
        assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void ownerRenamesTheGroupButNotToEmpty() throws Exception {
        User owner = newUser("群主甲");
        long gid = newGroup(owner, "晨跑群", DIRECT, newUser("成员乙"));
        loginApp(owner);
        GroupSettingActivity settings = openSettings(gid);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.group_manage_area).getVisibility());
        assertEquals("解散群", text(settings, R.id.delete_or_enter_group_text));

        settings.findViewById(R.id.modify_group_name_area).performClick();
        // Empty text is refused, and the same ModifyTextActivity stays in use for the second
        // attempt.
        ModifyTextActivity modify = modifyText(settings, "");
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) modify.findViewById(R.id.edit_text)).setText("夜跑群");
        modify.findViewById(R.id.btn_right_txt).performClick();
        waitToast("修改成功");
        assertEquals("夜跑群", text(settings, R.id.group_name_text));
        // The new name is checked on the open screen, on the backend and on a freshly opened
        // screen.
        assertEquals("夜跑群", group(owner, gid).getMeta().getName());
        assertEquals("夜跑群", text(openSettings(gid), R.id.group_name_text));
    }

    @Test
    public void nickInGroupIsKeptAndShownOnReopening() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(member);
        GroupSettingActivity settings = openSettings(gid);
        // With no nickname set, the user's own name is shown as the nick.
        assertEquals("成员乙", text(settings, R.id.group_user_nick_text));

        changeNick(settings, "阿乙");
        assertEquals("阿乙", text(settings, R.id.group_user_nick_text));
        // The nick is stored on the backend and read back by a new screen.
        assertEquals("阿乙", memberOnStandIn(member, gid).getNickname());
        assertEquals("阿乙", text(openSettings(gid), R.id.group_user_nick_text));
    }

    /** Turned on, kept through a nick change, turned off again: the stand-in follows the switch. */
    @Test
    public void doNotDisturbFollowsTheSwitchThroughANickChange() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(member);
        GroupSettingActivity settings = openSettings(gid);
        Switch disturb = (Switch) settings.findViewById(R.id.disturb_switcher);

        // Clicking the switch toggles it and sends the change, which the toast confirms.
        disturb.performClick();
        waitToast("已设置为免打扰");
        assertEquals(1, memberOnStandIn(member, gid).getDisableOfflinePush());
        // A freshly opened screen reads the flag back from the backend as checked.
        assertTrue(((Switch) openSettings(gid).findViewById(R.id.disturb_switcher)).isChecked());

        changeNick(settings, "阿乙");
        // After the nick change the flag is still 1 on the backend.
        assertEquals(1, memberOnStandIn(member, gid).getDisableOfflinePush());

        disturb.performClick();
        waitToast("已取消免打扰");
        assertFalse(disturb.isChecked());
        assertEquals(0, memberOnStandIn(member, gid).getDisableOfflinePush());
    }

    @Test
    public void invitedFriendWaitsInConfirmGroupAndJoinsDirectGroupAtOnce() throws Exception {
        User owner = newUser("群主甲");
        User friend = newUser("好友丙");
        long confirmGid = newGroup(owner, "确认群", CONFIRM);
        long directGid = newGroup(owner, "直接群", DIRECT);
        loginApp(owner);

        // The same invite flow runs once per join mode; only the outcome differs.
        for (long gid : new long[]{confirmGid, directGid}) {
            GroupSettingActivity settings = openSettings(gid);
            cells(settings).get(1).performClick();   // owner, invite, delete
            Intent pick = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(FriendSelectActivity.class.getName(), pick.getComponent().getClassName());
            // Stands in for the friend picker returning RESULT_OK with a list of one uid.
            Shadows.shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent()
                    .putExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST, new ArrayList<>(Arrays.asList(friend.uid))));
            if (gid == confirmGid) {
                waitToast("邀请成功，请等待被邀请人确认");
                // In the Confirm group the invite succeeds, but the friend is not yet a member.
                assertFalse(isMember(group(owner, gid), friend));
            } else {
                waitToast("邀请成功");
                assertTrue(isMember(group(owner, gid), friend));
                // In the Direct group the friend is a member at once and appears in the grid after
                // a refresh.
                waitUntil("friend in the grid", () -> memberNames(settings).contains("好友丙"));
            }
        }
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member, newUser("成员丙"));
        loginApp(owner);
        GroupSettingActivity settings = openSettings(gid);
        waitUntil("members", () -> memberNames(settings).size() == 3);

        cells(settings).get(4).performClick();   // three members, invite, delete
        GroupDeleteMemberActivity remove = next(settings, GroupDeleteMemberActivity.class);
        ListView list = (ListView) remove.findViewById(R.id.group_member_list);
        // The removal list leaves the owner out, so three members give two rows.
        waitUntil("members but the owner", () -> list.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Rows are built straight from the adapter, and tapping a row's container marks it for
            // removal.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.name_text)).getText().toString().equals("成员乙")) {
                row.findViewById(R.id.container).performClick();
            }
        }
        // The done button shows how many rows are selected, here one.
        assertEquals("完成(1)", text(remove, R.id.btn_right_txt));
        remove.findViewById(R.id.btn_right_txt).performClick();
        waitToast("移除成功");
        assertTrue(remove.isFinishing());
        assertFalse(isMember(group(owner, gid), member));
        assertEquals("[群主甲, 成员丙]", memberNames(settings).toString());
    }

    /** The member's way in: the group chat's title bar; leaving closes that chat. */
    @Test
    public void memberLeavesAndTheChatCloses() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(member);
        // The chat screen is opened with the group id under "chatGuid". The settings screen is
        // reached from its title bar, so the chat is the screen that must close after leaving.
        GroupChatActivity chat = start(GroupChatActivity.class, new Intent().putExtra("chatGuid", gid));
        chat.findViewById(R.id.btn_right_img).performClick();
        GroupSettingActivity settings = next(chat, GroupSettingActivity.class);
        // The leave label shows only once the screen knows the user is a member.
        waitUntil("settings", () -> text(settings, R.id.delete_or_enter_group_text).equals("删除并退出"));

        settings.findViewById(R.id.delete_or_enter_group_text).performClick();
        // Leaving asks for confirmation in a dialog, and confirm taps its positive button.
        confirm();
        waitToast("退出成功");
        assertTrue(chat.isFinishing());
        assertFalse(isMember(group(owner, gid), member));
    }

    @Test
    public void ownerDissolvesAndTheChatCloses() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(owner);
        GroupChatActivity chat = start(GroupChatActivity.class, new Intent().putExtra("chatGuid", gid));
        chat.findViewById(R.id.btn_right_img).performClick();
        GroupSettingActivity settings = next(chat, GroupSettingActivity.class);
        waitUntil("settings", () -> text(settings, R.id.delete_or_enter_group_text).equals("解散群"));

        settings.findViewById(R.id.delete_or_enter_group_text).performClick();
        confirm();
        waitToast("解散成功");
        assertTrue(chat.isFinishing());
        // After dissolving, the backend lists no groups for the former member.
        assertEquals(0, Group.PBGroupUserListRsp.parseFrom(call(member, "/sport.GroupService/ListUserGroups",
                Group.PBGroupUserListReq.newBuilder().setUid(member.uid).build())).getGroupsCount());
    }

    @Test
    public void nonMemberAppliesAndWaitsInConfirmGroupOrJoinsDirectGroup() throws Exception {
        User owner = newUser("群主甲");
        User stranger = newUser("路人丁");
        long confirmGid = newGroup(owner, "确认群", CONFIRM);
        long directGid = newGroup(owner, "直接群", DIRECT);
        loginApp(stranger);

        GroupSettingActivity settings = openSettings(confirmGid);
        // A non-member sees the apply label, and the do-not-disturb row is hidden.
        assertEquals("申请加群", text(settings, R.id.delete_or_enter_group_text));
        assertEquals(View.GONE, settings.findViewById(R.id.disturb_area).getVisibility());
        settings.findViewById(R.id.delete_or_enter_group_text).performClick();
        waitToast("申请成功，请等待管理员确认");
        // After applying to a Confirm group, the label changes and the applicant stays outside.
        assertEquals("已申请", text(settings, R.id.delete_or_enter_group_text));
        assertFalse(isMember(group(owner, confirmGid), stranger));

        GroupSettingActivity direct = openSettings(directGid);
        direct.findViewById(R.id.delete_or_enter_group_text).performClick();
        waitToast("已加入群");
        assertTrue(isMember(group(owner, directGid), stranger));
        // After a Direct join, the screen reloads into member controls with the leave label.
        waitUntil("member controls", () -> text(direct, R.id.delete_or_enter_group_text).equals("删除并退出"));
    }

    @Test
    public void memberClearsTheHistory() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(member);
        // Syncing stores the group's chat row locally, so there is history to clear.
        MessageCenter.syncMessage();
        waitUntil("the group's chat row", () -> new MessageListDao().queryByMessageID(gid) != null);

        GroupSettingActivity settings = openSettings(gid);
        settings.findViewById(R.id.delete_message_list_area).performClick();
        confirm();
        assertEquals("删除完成", ShadowToast.getTextOfLatestToast());
        // Clearing removes both the chat list row and the group's stored messages.
        assertNull(new MessageListDao().queryByMessageID(gid));
        assertNull(new GroupChatDao().queryLatestMessage(gid));
    }

    @Test
    public void staleScreensShowTheStandInsRefusal() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long applyGid = newGroup(owner, "确认群", CONFIRM);
        long leaveGid = newGroup(owner, "晨跑群", DIRECT, member);
        loginApp(member);
        GroupSettingActivity apply = openSettings(applyGid);
        GroupSettingActivity leave = openSettings(leaveGid);
        // Both groups are destroyed after their screens have loaded, so each screen still shows a
        // group the backend no longer has.
        for (long gid : new long[]{applyGid, leaveGid}) {
            call(owner, "/sport.GroupService/DestroyGroup", Group.PBGroupDestroyReq.newBuilder().setGid(gid).build());
        }

        apply.findViewById(R.id.delete_or_enter_group_text).performClick();
        // A failed application shows the error code the backend returned, and the label stays
        // unchanged.
        waitToast("申请失败:4003");
        assertEquals("申请加群", text(apply, R.id.delete_or_enter_group_text));
        leave.findViewById(R.id.delete_or_enter_group_text).performClick();
        confirm();
        // A failed leave shows the backend's message, which names the group id, and the screen
        // stays open.
        waitToast("退出失败,no group " + leaveGid);
        assertFalse(leave.isFinishing());
        // A screen opened for the destroyed group cannot load it and reports that in a toast.
        start(GroupSettingActivity.class, new Intent().putExtra(GroupSettingActivity.KEY_GROUP_ID, leaveGid));
        waitToast("拉取群信息失败");

        // Without a group id extra, the screen shows an error toast and finishes at once.
        GroupSettingActivity none = start(GroupSettingActivity.class, new Intent());
        assertTrue(ShadowToast.showedToast("数据错误"));
        assertTrue(none.isFinishing());
    }
}
