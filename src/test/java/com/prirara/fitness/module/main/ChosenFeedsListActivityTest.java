/*
 * Robolectric test of the chosen-feeds list screen's paging. A curator publishes 31 feeds, which
 * is more than one page of 30. The backend then syncs the handpicked feeds and reports how many
 * there are. A reader opens the list from the chosen tab and scrolls until the end footer. The
 * test checks that the row count equals that total and that the last row opens its detail screen.
 */
package com.prirara.fitness.module.main;

import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.fragments.chosen.ChosenFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import sport.Homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChosenFeedsListActivityTest extends FeedsTesting {

    @Test
    public void chosenFeedsOpenFromTheChosenTabAndOpenTheirDetail() throws Exception {
        User curator = newUser("精选多");
        for (int i = 1; i <= 31; i++) {
            publish(curator, "多" + i, null);
        }
        call(curator, "/sport.HomepageService/SyncHandpickTrends", Homepage.SyncHandpickTrendsReq.getDefaultInstance());
        // Asking for up to 1000 entries gets the whole handpicked set, whose size is the count the
        // list must reach.
        int picked = Homepage.GetHandpickTrendsRsp.parseFrom(call(curator, "/sport.HomepageService/GetHandpickTrends",
                Homepage.GetHandpickTrendsReq.newBuilder().setCount(1000).build())).getTrendsCount();
        loginApp(newUser("精选读者"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChosenFragmentTest.open(main);
        main.findViewById(R.id.more).performClick();
        ChosenFeedsListActivity list = next(ChosenFeedsListActivity.class);
        // The first page holds 30 rows.
        waitUntil("first page", () -> list.adapter.getCount() == 30);
        assertTrue(texts(list).contains("精选动态"));

        // the further pages, up to the last handpicked feed
        ListView rows = list.chosenFeedsListView.getRefreshableView();
        // At most five scrolls are made, and the loop stops once the footer reads that all data is
        // loaded. Each scroll waits for the loading text to go away before the next one.
        for (int i = 0; i < 5 && !texts(list).contains("已加载完所有数据"); i++) {
            scrollToEnd(rows);
            waitUntil("page", () -> !texts(list).contains("加载中..."));
        }
        assertEquals(picked, list.adapter.getCount());
        int last = list.adapter.getCount() - 1;
        String text = list.adapter.getItem(last).text;
        scrollToEnd(rows);
        // ListView children cover only the visible rows, so the child index is the adapter
        // position minus the first visible position.
        rows.getChildAt(last - rows.getFirstVisiblePosition()).performClick();
        FeedsDetailActivity detail = next(FeedsDetailActivity.class);
        assertFalse(detail.isFinishing());
        assertTrue(texts(detail).contains(text));
    }
}
