/*
 * Checks that the joined-group list shows only groups the logged-in user belongs to, with each
 * group's name, member count and address. It also checks that tapping a row starts the chat for
 * that group's id.
 */
package com.prirara.fitness.module.group;

import android.widget.ListView;

import com.prirara.fitness.R;

import org.junit.Test;
import org.robolectric.Shadows;

import sport.Group;

import static org.junit.Assert.assertEquals;

public class JoinedGroupListActivityTest extends GroupTestBase {

    @Test
    public void memberSeesGroupsWithMemberCountAndOpensTheChat() throws Exception {
        User owner = newUser("群主甲");
        User member = newUser("成员乙");
        long gid = newGroup(owner, "周末骑行", Group.PBGroupJoinMode.Direct_VALUE, member);
        // The member is not in this second group, so the list should hold exactly one row.
        newGroup(owner, "别人的群", Group.PBGroupJoinMode.Direct_VALUE);
        loginApp(member);

        JoinedGroupListActivity list = start(JoinedGroupListActivity.class, null);
        ListView listView = (ListView) list.findViewById(R.id.group_list_view);
        waitUntil("groups", () -> listView.getAdapter().getCount() == 1);
        assertEquals("周末骑行", rowText(listView.getAdapter(), 0, R.id.group_name_text));
        // The owner plus one member give a count of 2.
        assertEquals("2人", rowText(listView.getAdapter(), 0, R.id.group_member_count_text));
        assertEquals("天安门东", rowText(listView.getAdapter(), 0, R.id.group_location_text));

        listView.performItemClick(null, 0, 0);
        // The started intent carries the tapped group's id under "chatGuid".
        assertEquals(gid, Shadows.shadowOf(list).getNextStartedActivity().getLongExtra("chatGuid", 0));
    }
}
