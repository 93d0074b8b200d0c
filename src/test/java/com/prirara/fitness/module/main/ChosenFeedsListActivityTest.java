package com.prirara.fitness.module.main;

import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.fragments.chosen.ChosenFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import sport.Homepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChosenFeedsListActivityTest extends FeedsTesting {

    @Test
    public void chosenFeedsOpenFromTheChosenTabAndOpenTheirDetail() throws Exception {
        User curator = newUser("精选多");
        for (int i = 1; i <= 11; i++) {
            publish(curator, "多" + i, null);
        }
        call(curator, "/sport.HomepageService/SyncHandpickTrends", Homepage.SyncHandpickTrendsReq.getDefaultInstance());
        loginApp(newUser("精选读者"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChosenFragmentTest.open(main);
        main.findViewById(R.id.more).performClick();
        ChosenFeedsListActivity list = next(ChosenFeedsListActivity.class);
        waitUntil("chosen feeds", () -> list.adapter.getCount() >= 14);
        assertTrue(texts(list).contains("精选动态"));

        // a feed past the chosen tab's first page, which only this list has loaded
        ListView rows = list.chosenFeedsListView.getRefreshableView();
        scrollToEnd(rows);
        int last = list.adapter.getCount() - 1;
        String text = list.adapter.getItem(last).text;
        rows.getChildAt(last - rows.getFirstVisiblePosition()).performClick();
        FeedsDetailActivity detail = next(FeedsDetailActivity.class);
        assertFalse(detail.isFinishing());
        assertTrue(texts(detail).contains(text));
    }
}
