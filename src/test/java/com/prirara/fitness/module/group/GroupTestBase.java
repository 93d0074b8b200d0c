package com.prirara.fitness.module.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import sport.Common;
import sport.Group;

import static org.junit.Assert.assertEquals;

/** Groups made on the stand-in (the app never creates one) and the screen steps the group tests share. */
public abstract class GroupTestBase extends AppTestBase {

    /** A group owned by owner with the given members, near the test location fix. */
    public static long newGroup(User owner, String name, int joinMode, User... members) throws Exception {
        return newGroup(owner, name, joinMode, 39.9100, 116.3980, members);
    }

    public static long newGroup(User owner, String name, int joinMode, double lat, double lon, User... members) throws Exception {
        Group.PBGroup.Builder group = Group.PBGroup.newBuilder().setMeta(Group.PBGroupMeta.newBuilder().setName(name).setJoinMode(joinMode)
                .setPosition(Common.PBPosition.newBuilder().setLat(lat).setLon(lon).setAddr("天安门东")));
        for (User member : members) {
            group.addMembers(Group.PBGroupMember.newBuilder().setUid(member.uid));
        }
        return Group.PBGroupCreateRsp.parseFrom(call(owner, "/sport.GroupService/CreateGroup",
                Group.PBGroupCreateReq.newBuilder().setGroup(group).build())).getGid();
    }

    /** The group as the stand-in holds it (any caller may ask). */
    public static Group.PBGroup group(User asker, long gid) throws Exception {
        return Group.PBGroupGetRsp.parseFrom(call(asker, "/sport.GroupService/GetGroup",
                Group.PBGroupGetReq.newBuilder().setGid(gid).setNeedMembers(1).build())).getGroup();
    }

    public static boolean isMember(Group.PBGroup group, User user) {
        for (Group.PBGroupMember member : group.getMembersList()) {
            if (member.getUid() == user.uid) {
                return true;
            }
        }
        return false;
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Destroys the test's screens, so that none of them hears a later test's events. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    public static GroupSettingActivity openSettings(long gid) {
        GroupSettingActivity settings = start(GroupSettingActivity.class,
                new Intent().putExtra(GroupSettingActivity.KEY_GROUP_ID, gid));
        waitUntil("group settings", () -> text(settings, R.id.group_name_text).length() > 0
                && ((TextView) settings.findViewById(R.id.delete_or_enter_group_text)).getText().length() > 0
                && ((android.view.ViewGroup) settings.findViewById(R.id.group_user_list)).getChildCount() > 0);
        return settings;
    }

    /** The activity that from started (asserting its class), set up as the next screen. */
    public static <T extends Activity> T next(Activity from, Class<T> activity) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return start(activity, intent);
    }

    /** Hands a finished child's result back to the parent that started it. */
    public static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadow = Shadows.shadowOf(child);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Taps "确定" in the dialog on screen. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
    }

    public static String rowText(ListAdapter adapter, int position, int id) {
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void waitToast(String toast) {
        waitUntil("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
