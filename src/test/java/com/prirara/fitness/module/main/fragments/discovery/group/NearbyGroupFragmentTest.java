/*
 * Tests the groups page of the nearby tab. openNearbyGroups opens the tab, switches to its group
 * page and returns the activity. answerPermission then delivers the location permission answer
 * straight into the activity, after which the page lists groups. The main test creates two groups:
 * one that includes the logged-in user, and one 0.0001 degrees of latitude away that doesn't. It
 * checks their order, row texts and what a tap on each opens. The other test checks the toast
 * shown when location is denied.
 */
package com.prirara.fitness.module.main.fragments.discovery.group;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.module.group.GroupTestBase;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sport.Group;

import static org.junit.Assert.assertEquals;

public class NearbyGroupFragmentTest extends GroupTestBase {

    /** Opens the nearby tab's group page; the location permission is then asked for. */
    private static MainActivity openNearbyGroups() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_nearby).performClick();
        waitUntil("the nearby tabs", () -> main.findViewById(R.id.group_tab) != null);
        main.findViewById(R.id.group_tab).performClick();
        waitUntil("the group page", () -> main.findViewById(R.id.nearby_group_list) != null);
        return main;
    }

    private static void answerPermission(MainActivity main, boolean granted) {
        if (granted) {
            // The coarse location permission is granted on the shadow application only for a
            // positive answer.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Delivers a single permission and its result to the activity with request code 100.
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /**
     * Scans the whole adapter, headers included, and matches only GroupInfoModel items, so header
     * rows never match. It returns -1 when the group isn't listed; otherwise the position includes
     * the header rows.
     */
    private static int position(ListAdapter adapter, long gid) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GroupInfoModel && ((GroupInfoModel) adapter.getItem(i)).groupId == gid) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void nearestGroupsFirstAndATapOpensChatOrSettings() throws Exception {
        User owner = newUser("群主甲");
        User user = newUser("路人丁");
        // The first group is also created with the user who logs in below; the second group is
        // not.
        long joined = newGroup(owner, "脚下的群", Group.PBGroupJoinMode.Direct_VALUE, 39.9087, 116.3975, user);
        long other = newGroup(owner, "隔壁的群", Group.PBGroupJoinMode.Direct_VALUE, 39.9088, 116.3975);
        loginApp(user);
        MainActivity main = openNearbyGroups();
        answerPermission(main, true);

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.nearby_group_list)).getRefreshableView();
        // Waits for the second group's row. A position above 0 also rules out the -1 returned
        // while that row is missing.
        waitUntil("nearby groups", () -> position(list.getAdapter(), other) > 0);
        // Subtracting the header count turns the adapter position into a data row index, so the
        // first group must be the first data row.
        assertEquals(0, position(list.getAdapter(), joined) - list.getHeaderViewsCount());
        assertEquals("脚下的群", rowText(list.getAdapter(), position(list.getAdapter(), joined), R.id.group_name_text));
        assertEquals("2人", rowText(list.getAdapter(), position(list.getAdapter(), joined), R.id.group_member_count_text));
        // The first group must show 0m, and the second, 0.0001 degrees of latitude further, must
        // show 12m.
        assertEquals("0m", rowText(list.getAdapter(), position(list.getAdapter(), joined), R.id.distance_text));
        assertEquals("12m", rowText(list.getAdapter(), position(list.getAdapter(), other), R.id.distance_text));

        // A tap on the group the user is in must open GroupChatActivity. A tap on the other group
        // must open GroupSettingActivity with that group's id under KEY_GROUP_ID.
        list.performItemClick(null, position(list.getAdapter(), joined), 0);
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        list.performItemClick(null, position(list.getAdapter(), other), 0);
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(GroupSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(other, settings.getLongExtra(GroupSettingActivity.KEY_GROUP_ID, 0));
    }

    @Test
    public void deniedLocationShowsHowToTurnItOn() throws Exception {
        loginApp(newUser("路人丁"));
        answerPermission(openNearbyGroups(), false);
        waitToast("未获得定位权限，请去设置中开启");
    }
}
