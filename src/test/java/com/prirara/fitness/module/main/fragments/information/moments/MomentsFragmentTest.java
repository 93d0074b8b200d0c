/*
 * Checks that the moments page lists only the feeds of followed users, newest first and ten at a
 * time. The followed user publishes eleven feeds and a stranger publishes one. After the first
 * page of ten, scrolling to the end must load the eleventh feed and show the end label.
 */
package com.prirara.fitness.module.main.fragments.information.moments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsListAdapter;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class MomentsFragmentTest extends FeedsTesting {

    @Test
    public void momentsPageThroughTheFeedsOfFollowedUsers() throws Exception {
        User me = newUser("关注者");
        User star = newUser("被关注");
        follow(me, star);
        for (int i = 1; i <= 10; i++) {
            // Ten older feeds fill one page, so once the newest is published after them, the
            // oldest is pushed to the second page.
            publish(star, "旧动态" + i, null);
        }
        // The stranger's feed is published between the followed user's feeds, so a list that
        // ignored follows would include it.
        publish(newUser("陌生人"), "陌生人的动态", null);
        publish(star, "关注的人的动态", null);
        loginApp(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_information).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.moments_area).performClick();
        // moments() idles the main looper before searching, so the fragment is attached by the
        // time its view is read.
        View moments = moments(main).getView();
        ListView list = ((PullToRefreshListView) moments.findViewById(R.id.moments_list)).getRefreshableView();
        FeedsListAdapter adapter = (FeedsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil("moments", () -> adapter.getCount() == 10);
        assertEquals("关注的人的动态", adapter.getItem(0).text);
        assertEquals("被关注", adapter.getItem(0).userInfoModel.userName);
        scrollToEnd(list);
        waitUntil("the end", () -> texts(moments).contains("已加载完所有数据"));
        assertEquals(11, adapter.getCount());
        // All eleven rows must belong to the followed user.
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals(star.uid, adapter.getItem(i).uid);
        }
    }

    /**
     * Returns the first MomentsFragment among the support fragments, and fails the test if none is
     * attached after a 100 ms idle.
     */
    private static MomentsFragment moments(MainActivity main) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MomentsFragment) {
                return (MomentsFragment) fragment;
            }
        }
        throw new AssertionError("no moments page");
    }
}
