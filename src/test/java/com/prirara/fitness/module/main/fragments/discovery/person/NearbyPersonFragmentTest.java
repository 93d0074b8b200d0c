/*
 * Checks that the people page of the nearby tab lists users who reported a position, nearest first
 * and a page at a time, and never lists the viewer. Eleven users report positions before the
 * viewer logs in with coarse location granted. The test then opens the page, pages to the end and
 * compares the order of those eleven against the order of their distances.
 */
package com.prirara.fitness.module.main.fragments.discovery.person;

import android.Manifest;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import sport.Common;
import sport.Discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NearbyPersonFragmentTest extends FriendTestBase {

    @Test
    public void reportedUsersListedByDistanceInPages() throws Exception {
        User me = newUser("找附近");
        List<Long> mine = new ArrayList<>();
        // User i reports latitude 39.9087 + i * 0.0001, so user 1 is nearest and user 11 farthest.
        // Creating them from 11 down and prepending each uid leaves mine ordered 1 to 11, nearest
        // first.
        for (int i = 11; i >= 1; i--) {
            User near = newUser("近邻" + i);
            call(near, "/sport.DiscoverService/ReportPosition", Discover.PBDiscoverPositionReportReq.newBuilder().setUid(near.uid)
                    .setPos(Common.PBPosition.newBuilder().setLat(39.9087 + i * 0.0001).setLon(116.3975)).build());
            mine.add(0, near.uid);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        loginApp(me);

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_nearby).performClick();
        waitUntil("nearby tab", () -> main.findViewById(R.id.person_tab) != null);
        main.findViewById(R.id.person_tab).performClick();
        waitUntil("people page", () -> main.findViewById(R.id.nearby_person_list) != null);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.nearby_person_list)).getRefreshableView();
        NearbyPersonAdapter adapter = (NearbyPersonAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil("first page", () -> adapter.getCount() > 0);
        // The first page holds 10 rows, so at least one of the eleven users has to come from a
        // later page.
        assertEquals(10, adapter.getCount());

        // Each round records the count, then waits until the count grows or the end label shows.
        // The loop stops only when the end label is present.
        while (!texts(list).contains("已加载完所有数据")) {
            int count = adapter.getCount();
            // scrolls up, then down to the last row
            list.setSelection(0);
            waitUntil("top", () -> list.getFirstVisiblePosition() == 0);
            list.setSelection(list.getAdapter().getCount() - 1);
            waitUntil("next page", () -> adapter.getCount() > count || texts(list).contains("已加载完所有数据"));
        }
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i).uid);
            // Compares neighbours, so the whole list must be in non-decreasing distance.
            assertTrue(i == 0 || adapter.getItem(i - 1).distance <= adapter.getItem(i).distance);
        }
        assertFalse(shown.contains(me.uid));
        // retainAll keeps the shown order but drops anyone not created here, so the list must hold
        // the eleven in exactly the order of mine.
        shown.retainAll(mine);
        assertEquals(mine, shown);
    }
}
