/*
 * Checks that the contacts page under the information tab lists only mutual follows, grouped under
 * the initial of each name's pinyin, and that tapping a contact opens the user detail screen.
 */
package com.prirara.fitness.module.main.fragments.information.contacts;

import android.widget.ExpandableListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ContactsFragmentTest extends FriendTestBase {

    @Test
    public void mutualFriendsGroupedByPinyinInitial() throws Exception {
        User me = newUser("通讯录");
        for (String nick : new String[]{"张三", "李四", "alice", "刘备"}) {
            User friend = newUser(nick);
            follow(me, friend);
            follow(friend, me);
        }
        // A one-way follow, which must not show up in the list.
        follow(me, newUser("单向关注"));
        loginApp(me);

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_information).performClick();
        waitUntil("information tab", () -> main.findViewById(R.id.contacts_area) != null);
        main.findViewById(R.id.contacts_area).performClick();
        waitUntil("contacts page", () -> main.findViewById(R.id.contacts_list) != null);
        ExpandableListView list = main.findViewById(R.id.contacts_list);
        // The four friends fall under three initials: A for alice, L for 李四 and 刘备, and Z for 张三.
        waitUntil("friends", () -> list.getExpandableListAdapter().getGroupCount() == 3);

        List<String> shown = new ArrayList<>();
        ContactsAdapter adapter = (ContactsAdapter) list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Takes the first text of each group header as its initial, followed by its children's
            // names, giving one flat list to compare.
            shown.add(texts(adapter.getGroupView(g, true, null, list)).get(0));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                shown.add(adapter.getChild(g, c).userName);
            }
        }
        // Within L, 李四 (li) comes before 刘备 (liu).
        assertEquals(Arrays.asList("A", "alice", "L", "李四", "刘备", "Z", "张三"), shown);

        // Turns the packed position of the first group's first child into a flat list position,
        // then into a child view index by subtracting the first visible position.
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getChildAt(child - list.getFirstVisiblePosition()), child, 0);
        assertEquals("UserDetailActivity", nextScreen(main));
    }
}
