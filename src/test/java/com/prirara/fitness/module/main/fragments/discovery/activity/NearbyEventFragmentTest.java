/*
 * Checks the events page of the nearby tab on first use. Once the location permission is granted,
 * the page must list two events with their texts and reach the end of the list without loading
 * more. A tap on an event must open it in BrowserActivity. It relies on NearbyFragmentTest to open
 * the tab and to settle it at the end.
 */
package com.prirara.fitness.module.main.fragments.discovery.activity;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.main.fragments.discovery.NearbyFragmentTest;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NearbyEventFragmentTest extends AppTestBase {

    /** A short screen, so the end of the list is reached by scrolling. */
    @Config(qualifiers = "w320dp-h300dp")
    @Test
    public void firstUseListsEventsNearTheFixOnceLocationIsGranted() throws Exception {
        loginApp(newUser("看活动"));
        ActivityController<MainActivity> main = NearbyFragmentTest.openNearbyTab();
        main.get().findViewById(R.id.activity_tab).performClick();
        waitUntil("events page", () -> main.get().findViewById(R.id.nearby_event_list) != null);
        ListView list = ((PullToRefreshListView) main.get().findViewById(R.id.nearby_event_list)).getRefreshableView();
        answerPermission(main.get(), true);

        // The ListView's adapter wraps the events with header or footer views, so a count of 3
        // here is the two events plus one extra view. The wrapped adapter alone reports 2 further
        // down.
        waitUntil("events", () -> list.getAdapter().getCount() == 3);
        ArticleEventAdapter adapter = (ArticleEventAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row adds four texts, and the rows are read in order, giving the eight strings
            // compared below.
            rows.addAll(texts(adapter.getView(i, null, list)));
        }
        assertEquals(Arrays.asList("周六体能公开课", "免费体验，名额有限", "免费", "12人报名",
                "夏季游泳班招生", "成人和儿童班", "￥399", "5人报名"), rows);

        list.setSelection(0);
        waitUntil("top of the events", () -> !texts(list).contains("上拉加载更多"));
        // The end label must appear after jumping to the last row while the wrapped count stays at
        // 2, so reaching the end fetched no further events.
        list.setSelection(list.getCount() - 1);
        waitUntil("end of the events", () -> texts(list).contains("已加载完所有数据"));
        assertEquals(2, adapter.getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity returns the intent recorded for the tap, whose extras must carry
        // the article URL with id 2.
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(String.valueOf(next.getExtras()).contains("/app/article.html?article_id=2"));
        NearbyFragmentTest.settle(main);
    }
}
