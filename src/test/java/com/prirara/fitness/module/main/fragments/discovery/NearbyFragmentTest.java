/*
 * Robolectric tests for the nearby tab, plus two static helpers that the other nearby page tests
 * reuse. openNearbyTab builds and sets up MainActivity, then switches to the tab. settle waits for
 * the pages to finish loading and then pauses the activity. One test checks that after a location
 * grant, opening the tab makes the logged-in user appear in a NearPerson query made by a second
 * user. The other checks the toast shown when the location request is denied.
 */
package com.prirara.fitness.module.main.fragments.discovery;

import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.R;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import sport.Common;
import sport.Discover;

public class NearbyFragmentTest extends AppTestBase {

    /** Opens the main screen's nearby tab as the user does. */
    public static ActivityController<MainActivity> openNearbyTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_nearby).performClick();
        // Returns only once the tab's view pager is in the hierarchy, so callers can look up page
        // views straight away.
        waitUntil("nearby tab", () -> main.get().findViewById(R.id.nearby_view_pager) != null);
        return main;
    }

    /** Waits until the tab's pages have loaded and stored what they fetched. */
    public static void settle(ActivityController<MainActivity> main) {
        // The first wait ends once no view under the activity shows the refreshing label any more.
        waitUntil("pages loaded", () -> !texts(main.get()).contains("正在刷新..."));
        AtomicBoolean stored = new AtomicBoolean();
        // A marker task goes through the same ThreadUtils.post queue, and settle goes on only
        // after that task has run.
        ThreadUtils.post(() -> stored.set(true));
        waitUntil("pages stored", stored::get);
        main.pause();
    }

    @Test
    public void openingTheTabReportsThePositionSoOthersFindTheUser() throws Exception {
        User user = newUser("附近的人");
        loginApp(user);
        FeedsTesting.grantLocation();
        ActivityController<MainActivity> main = openNearbyTab();
        User other = newUser("找附近");
        // The second user makes the NearPerson query, and the test polls until the first user
        // shows up in its reply.
        waitUntil("user among nearby people", () -> nearby(other, user.uid));
        settle(main);
    }

    @Test
    public void deniedLocationShowsTheCodesMessage() throws Exception {
        loginApp(newUser("不给定位"));
        ActivityController<MainActivity> main = openNearbyTab();
        answerPermission(main.get(), false);
        waitUntil("denied", () -> ShadowToast.showedToast("请开启定位权限"));
        settle(main);
    }

    private static boolean nearby(User user, long uid) {
        try {
            // Asks for up to 1000 people around 39.9087, 116.3975 and scans the reply for the uid.
            // A reply that doesn't parse is rethrown unchecked, so the method declares no throws
            // and can sit inside a waitUntil condition.
            for (Discover.PBDiscoverPersonInfo person : Discover.PBDiscoverPersonNearRsp.parseFrom(call(user, "/sport.DiscoverService/NearPerson",
                    Discover.PBDiscoverPersonNearReq.newBuilder().setCount(1000).setPos(Common.PBPosition.newBuilder()
                            .setLat(39.9087).setLon(116.3975)).build())).getPersonsList()) {
                if (person.getUid() == uid) {
                    return true;
                }
            }
            return false;
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }
}
