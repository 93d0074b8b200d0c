/*
 * Checks the feed list screen opened for a user. With twelve own trends it shows ten, newest
 * first, and loads the last two when scrolled to the end. One more scroll to the end then shows
 * the end-of-data text. Its title differs between one's own list and another user's. The open
 * helper is reused by the detail tests.
 */
package com.prirara.fitness.module.feeds;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedsListActivityTest extends FeedsTesting {

    @Test
    public void ownFeedsPageThroughToTheEnd() throws Exception {
        User me = newUser("翻页者");
        for (int i = 1; i <= 12; i++) {
            publish(me, "第" + i + "条", null);
        }
        loginApp(me);
        FeedsListActivity list = open(me);
        // The first page holds 10 of the 12, newest first, so item 0 is the twelfth.
        waitUntil("first page", () -> list.adapter.getCount() == 10);
        assertTrue(texts(list).contains("我的动态"));
        assertEquals("第12条", list.adapter.getItem(0).text);

        // Scrolling to the end loads the second page, giving 12 items with the oldest at index 11.
        // Scrolling again finds nothing more, shows the end text, and keeps the count at 12.
        scrollToEnd(list.feedsListView.getRefreshableView());
        waitUntil("second page", () -> list.adapter.getCount() == 12);
        assertEquals("第1条", list.adapter.getItem(11).text);
        scrollToEnd(list.feedsListView.getRefreshableView());
        waitUntil("the end", () -> texts(list).contains("已加载完所有数据"));
        assertEquals(12, list.adapter.getCount());
    }

    @Test
    public void anotherUsersListIsTitledAsSuch() throws Exception {
        User other = newUser("别人");
        publish(other, "别人的动态", null);
        loginApp(newUser("看客"));
        FeedsListActivity list = open(other);
        waitUntil("list", () -> list.adapter.getCount() == 1);
        assertTrue(texts(list).contains("动态列表"));
        assertTrue(texts(list).contains("别人的动态"));
    }

    /**
     * setup() runs through resume, so loading has begun when the screen is returned. Callers wait
     * on the adapter's count.
     */
    static FeedsListActivity open(User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedsListActivity.class);
        intent.putExtra(FeedsListActivity.KEY_UID, user.uid);
        return Robolectric.buildActivity(FeedsListActivity.class, intent).setup().get();
    }
}
