/*
 * Tests the feeds page of the nearby tab against feeds published at chosen coordinates. openNearby
 * grants location, logs in a fresh user, opens the tab and stores the page's inner ListView and
 * wrapped adapter in the two fields. find reads those fields and pages through the list, so it
 * must run after openNearby. One test checks that a nearby feed comes before a distant one and
 * that all rows are in non-decreasing distance. The other checks that liking one of an author's
 * feeds from the detail screen changes only that card.
 */
package com.prirara.fitness.module.main.fragments.discovery.feeds;

import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sport.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NearbyFeedsFragmentTest extends FeedsTesting {

    /**
     * Set by openNearby and read by find and both tests.
     */
    private NearbyFeedsAdapter adapter;
    private ListView list;

    @Test
    public void nearbyFeedsAreListedByDistanceFromTheFix() throws Exception {
        User runner = newUser("附近跑者");
        // The far feed is about 0.04 degrees of latitude and 0.05 of longitude away from the near
        // one.
        long far = publish(runner, "远处", at(39.95, 116.45));
        long near = publish(runner, "近处", at(39.9095, 116.3985));
        openNearby();
        int nearAt = find(near);
        int farAt = find(far);
        assertTrue(nearAt < farAt);
        // Checks every neighbouring pair, so the whole loaded list must be sorted by distance, not
        // just the two test feeds; equal distances are allowed.
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(adapter.getItem(i - 1).feedsModel.distance <= adapter.getItem(i).feedsModel.distance);
        }
    }

    @Test
    public void likingOneFeedLeavesTheAuthorsOtherCardsAlone() throws Exception {
        User author = newUser("同一作者");
        long first = publish(author, "第一条附近", at(39.9092, 116.3982));
        // Both feeds share author and coordinates, so only their tids tell the two cards apart.
        long second = publish(author, "第二条附近", at(39.9092, 116.3982));
        openNearby();
        int firstAt = find(first);
        int secondAt = find(second);
        // Scrolls to the earlier of the two rows and idles the main looper so the cards are laid
        // out. Child views are indexed from the first visible row, which is why its position is
        // subtracted.
        list.setSelection(Math.min(firstAt, secondAt));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        NearbyFeedsCard firstCard = (NearbyFeedsCard) list.getChildAt(firstAt - list.getFirstVisiblePosition());
        NearbyFeedsCard secondCard = (NearbyFeedsCard) list.getChildAt(secondAt - list.getFirstVisiblePosition());

        firstCard.performClick();
        FeedsDetailActivity detail = next(FeedsDetailActivity.class);
        detail.findViewById(R.id.like_image_view).performClick();
        // The first card must come to show a like count of 1 after the like made on the detail
        // screen. The second card must keep its own text and a like count of 0.
        waitUntil("liked", () -> texts(firstCard).contains("1"));
        assertTrue(texts(secondCard).contains("第二条附近"));
        assertEquals(0, adapter.getItem(secondAt).feedsModel.likeCount);
    }

    private static Common.PBPosition at(double lat, double lon) {
        return Common.PBPosition.newBuilder().setLat(lat).setLon(lon).setAddr("附近").build();
    }

    /** The main screen's nearby tab, on its feeds page, once its first page shows. */
    private void openNearby() throws Exception {
        grantLocation();
        loginApp(newUser("附近的人"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_nearby).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Walks the support fragments for the feeds page and takes the inner list of its
        // pull-to-refresh view. If there is more than one such fragment, the last one found wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NearbyFeedsFragment) {
                list = ((NearbyFeedsFragment) fragment).nearbyFeedsListView.getRefreshableView();
            }
        }
        adapter = (NearbyFeedsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil("nearby feeds", () -> adapter.getCount() > 0);
    }

    /** The row of the feed, paging on until it shows. */
    private int find(long tid) {
        // Checks the loaded rows; if the feed is absent, loads the next page by scrolling to the
        // end and waiting for the loading label to go. After five rounds it fails with an
        // AssertionError naming the tid.
        for (int page = 0; page < 5; page++) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).feedsModel.tid == tid) {
                    return i;
                }
            }
            scrollToEnd(list);
            waitUntil("next page", () -> !texts(list).contains("加载中..."));
        }
        throw new AssertionError("feed " + tid + " not listed");
    }
}
