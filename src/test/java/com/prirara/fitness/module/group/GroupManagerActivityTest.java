/*
 * Checks the owner-only group manager screen: switching join confirmation, handing ownership to a
 * member, failure when that member has already left, and the remove and hand-over pickers loading
 * members when nothing of the group is stored. openManager reaches the manager by tapping through
 * the settings screen, and pickMember opens the member picker and waits for the expected row
 * count. After a pick and the confirm dialog, returnResult relays the picker's result to the
 * manager, which then sends the hand-over.
 */
package com.prirara.fitness.module.group;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.login.UserManager;

import org.junit.Test;
import org.robolectric.Shadows;

import sport.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GroupManagerActivityTest extends GroupTestBase {

    /**
     * Opens the group's settings and taps its manage area, returning the manager screen that tap
     * started.
     */
    private static GroupManagerActivity openManager(long gid) {
        GroupSettingActivity settings = openSettings(gid);
        settings.findViewById(R.id.group_manage_area).performClick();
        return next(settings, GroupManagerActivity.class);
    }

    /** Opens the member picker from the manager screen and waits for its rows. */
    private static SelectGroupMemberActivity pickMember(GroupManagerActivity manager, int rows) {
        manager.findViewById(R.id.change_group_owner_area).performClick();
        // The picker is started from the intent the manager asked for, so it receives the group's
        // extras.
        SelectGroupMemberActivity select = start(SelectGroupMemberActivity.class, Shadows.shadowOf(manager).getNextStartedActivity());
        ListView list = (ListView) select.findViewById(R.id.group_member_list);
        // Rows are counted without the owner, so a group with one member must show exactly one
        // row.
        waitUntil("members but the owner", () -> list.getAdapter().getCount() == rows);
        return select;
    }

    @Test
    public void ownerTurnsConfirmationOnAndApplicantsThenWait() throws Exception {
        User owner = newUser("群主甲");
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE);
        loginApp(owner);
        GroupManagerActivity manager = openManager(gid);
        Switch confirmSwitch = (Switch) manager.findViewById(R.id.group_confirm_switcher);
        assertFalse(confirmSwitch.isChecked());

        // The switch stays disabled until the service answers, so the wait is on isEnabled and the
        // checked state is read afterwards.
        confirmSwitch.performClick();
        waitUntil("the stand-in's answer", confirmSwitch::isEnabled);
        assertTrue(confirmSwitch.isChecked());
        assertEquals(Group.PBGroupJoinMode.Confirm_VALUE, group(owner, gid).getMeta().getJoinMode());
        User stranger = newUser("路人丁");
        // With confirmation on, a stranger adding itself gets result 1 and does not become a
        // member.
        assertEquals(1, Group.PBGroupAddMembersRsp.parseFrom(call(stranger, "/sport.GroupService/AddGroupMembers",
                Group.PBGroupAddMembersReq.newBuilder().setGid(gid).addMembers(stranger.uid).build())).getResult());
        assertFalse(isMember(group(owner, gid), stranger));

        // A second tap switches back, and the group's join mode returns to Direct.
        confirmSwitch.performClick();
        waitUntil("the stand-in's answer", confirmSwitch::isEnabled);
        assertFalse(confirmSwitch.isChecked());
        assertEquals(Group.PBGroupJoinMode.Direct_VALUE, group(owner, gid).getMeta().getJoinMode());
    }

    @Test
    public void ownerHandsOverAndTheNewOwnerGetsTheOwnerControls() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE, member);
        loginApp(owner);
        GroupManagerActivity manager = openManager(gid);
        SelectGroupMemberActivity select = pickMember(manager, 1);
        ListView list = (ListView) select.findViewById(R.id.group_member_list);
        assertEquals("成员乙", rowText(list.getAdapter(), 0, R.id.user_name_text));

        // The single row is picked, the dialog is confirmed, and only then is the result handed
        // back so that the manager sends the hand-over.
        list.performItemClick(null, 0, 0);
        confirm();
        returnResult(manager, select);
        waitToast("群管理权已转让");
        // A successful hand-over closes the manager, and the service now reports the member as
        // owner.
        assertTrue(manager.isFinishing());
        assertEquals(member.uid, group(owner, gid).getMeta().getOwner());

        // Logging in as the new owner, the settings screen must show the dissolve text and the
        // manage area.
        UserManager.getInstance().logout();
        loginApp(member);
        GroupSettingActivity settings = openSettings(gid);
        assertEquals("解散群", text(settings, R.id.delete_or_enter_group_text));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.group_manage_area).getVisibility());
    }

    @Test
    public void handingOverToAMemberWhoHasLeftFails() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE, member);
        loginApp(owner);
        GroupManagerActivity manager = openManager(gid);
        SelectGroupMemberActivity select = pickMember(manager, 1);
        // The member leaves after the picker has loaded, so its row is still shown when it is
        // picked.
        call(member, "/sport.GroupService/DelGroupMembers", Group.PBGroupDelMembersReq.newBuilder().setGid(gid).addMembers(member.uid).build());

        ((ListView) select.findViewById(R.id.group_member_list)).performItemClick(null, 0, 0);
        confirm();
        returnResult(manager, select);
        // The hand-over fails with code 4005 in the toast, the manager stays open and ownership is
        // unchanged.
        waitToast("群管理权转让失败:4005");
        assertFalse(manager.isFinishing());
        assertEquals(owner.uid, group(owner, gid).getMeta().getOwner());
    }

    /** Nothing of the group is stored yet: both member lists come from the stand-in. */
    @Test
    public void removeAndHandOverScreensOpenWithoutStoredMembers() throws Exception {
        User owner = newUser("群主甲");
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE, newUser("成员乙"));
        loginApp(owner);
        // The same intent, carrying the group id under GroupDeleteMemberActivity's key, is given
        // to both screens.
        Intent intent = new Intent().putExtra(GroupDeleteMemberActivity.KEY_GROUP_ID, gid);

        ListView remove = (ListView) start(GroupDeleteMemberActivity.class, intent).findViewById(R.id.group_member_list);
        waitUntil("members to remove", () -> remove.getAdapter().getCount() == 1);
        // Any group or member records stored while the remove screen loaded are deleted, so the
        // hand-over screen must fetch its members again.
        new GroupInfoDao().deleteByGroupId(gid);
        new GroupUserInfoDao().deleteByGroup(gid);
        ListView handOver = (ListView) start(SelectGroupMemberActivity.class, intent).findViewById(R.id.group_member_list);
        waitUntil("members to pick", () -> handOver.getAdapter().getCount() == 1);
    }
}
