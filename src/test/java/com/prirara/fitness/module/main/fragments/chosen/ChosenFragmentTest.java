/*
 * Robolectric test of the chosen tab on the main screen. Twelve published feeds are synced into
 * the handpicked set, and a reader's tab then loads two banners, the article cards and five feed
 * cards. The test scrolls until the end footer and checks that the card count is half the
 * handpicked total, rounded up. open is also used by the chosen-list tests to reach this tab.
 */
package com.prirara.fitness.module.main.fragments.chosen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.widget.carousel.SimpleCarouselWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sport.Homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChosenFragmentTest extends FeedsTesting {

    @Test
    public void chosenTabShowsBannersAndPagesThroughHandpickedFeeds() throws Exception {
        User curator = newUser("精选作者");
        for (int i = 1; i <= 12; i++) {
            publish(curator, "精选" + i, null);
        }
        call(curator, "/sport.HomepageService/SyncHandpickTrends", Homepage.SyncHandpickTrendsReq.getDefaultInstance());
        // Asking for up to 1000 entries returns the whole handpicked set, whose size the paging
        // check below depends on.
        int picked = Homepage.GetHandpickTrendsRsp.parseFrom(call(curator, "/sport.HomepageService/GetHandpickTrends",
                Homepage.GetHandpickTrendsReq.newBuilder().setCount(1000).build())).getTrendsCount();
        loginApp(newUser("读者"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChosenFragment chosen = open(main);
        SimpleCarouselWidget banners = (SimpleCarouselWidget) main.findViewById(R.id.banner_carousel);
        // The first page shows five cards and the carousel two banners, and the first banner links
        // to a club.
        waitUntil("banners and first page", () -> banners.getDataList().size() == 2 && chosen.chosenFeedsCardsAdapter.getCount() == 5);
        assertEquals("sport://club/10003", banners.getItem(0).data);
        // the header's blocks: the first handpicked articles' cards, and the feeds block's title
        assertTrue(texts(main).contains("精选动态"));
        // Pending answers are run first so the article cards are filled in before one is clicked.
        waitForAnswers();
        main.findViewById(R.id.chosen_article_second_card).performClick();
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=1",
                next(BrowserActivity.class).getIntent().getStringExtra(BrowserActivity.KEY_URL));

        ListView list = (ListView) main.findViewById(android.R.id.list);
        for (int i = 0; i < 5 && !texts(main).contains("已加载完所有数据"); i++) {
            scrollToEnd(list);
            waitUntil("page", () -> !texts(main).contains("加载中..."));
        }
        // Each card holds two feeds, so an odd total gets a half-filled last card. For example, 11
        // handpicked feeds give (11 + 1) / 2 = 6 cards.
        assertEquals((picked + 1) / 2, chosen.chosenFeedsCardsAdapter.getCount());

        // getView builds a fresh row for position 0, and a click on its first card opens that
        // feed's detail.
        chosen.chosenFeedsCardsAdapter.getView(0, null, list).findViewById(R.id.first_card).performClick();
        FeedsDetailActivity detail = next(FeedsDetailActivity.class);
        assertFalse(detail.isFinishing());
        ((ViewPager) banners.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        next(ClubActivity.class);
    }

    /** The chosen tab, which the main screen opens on. */
    public static ChosenFragment open(MainActivity main) {
        // The looper is idled first so that the main screen's fragments have been added before
        // they are scanned.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChosenFragment) {
                assertTrue(fragment.isVisible());
                return (ChosenFragment) fragment;
            }
        }
        // No ChosenFragment among the added fragments fails the calling test here.
        throw new AssertionError("no chosen tab");
    }
}
