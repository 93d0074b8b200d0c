/*
 * Robolectric test of MainActivity's tab switching. A social push Intent opens the information tab
 * with the requested page, and a tab button moves to the club tab. A second push, delivered
 * through newIntent to the running activity, brings the information tab back. Two tab taps in a
 * row must leave only the second tab visible.
 */
package com.prirara.fitness.module.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.prirara.fitness.R;
import com.prirara.fitness.module.main.fragments.club.ClubFragment;
import com.prirara.fitness.module.main.fragments.discovery.NearbyFragment;
import com.prirara.fitness.module.main.fragments.information.InformationFragment;
import com.prirara.fitness.module.main.fragments.mine.MineFragment;
import com.prirara.fitness.module.push.XGPushUtils;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.widget.fragment.FragmentSwitcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestBase {

    @Test
    public void socialPushOpensInformationPageAndTabsSwitch() throws Exception {
        loginApp(newUser("主页"));
        // The push extras select the social page, with sub-index 1 as the information pager's
        // starting item.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, socialPush(1)).setup();
        MainActivity main = controller.get();
        waitUntil("information tab", () -> shown(main, InformationFragment.class));
        ViewPager pages = (ViewPager) main.findViewById(R.id.information_view_pager);
        assertEquals(1, pages.getCurrentItem());

        main.findViewById(R.id.tab_club).performClick();
        waitUntil("club tab", () -> shown(main, ClubFragment.class) && !shown(main, InformationFragment.class));

        // newIntent hands the second push to the running activity instead of creating another one,
        // so pages still refers to the same pager.
        controller.newIntent(socialPush(2));
        waitUntil("information tab again", () -> shown(main, InformationFragment.class) && !shown(main, ClubFragment.class));
        assertEquals(2, pages.getCurrentItem());

        // two taps before the first tab's transaction has run
        main.findViewById(R.id.tab_nearby).performClick();
        main.findViewById(R.id.tab_mine).performClick();
        // Only the mine tab may end up visible, not nearby.
        waitUntil("mine tab only", () -> shown(main, MineFragment.class) && !shown(main, NearbyFragment.class));
    }

    private static Intent socialPush(int page) {
        // This builds an Intent carrying the social-page extras with the given pager sub-index.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(XGPushUtils.PAGE_KEY, XGPushUtils.PAGE_SOCIAL).putExtra(XGPushUtils.SOCIAL_PAGE_SUB_INDEX_KEY, page);
    }

    private static boolean shown(MainActivity main, Class<?> tab) {
        // Tabs are looked up by FragmentSwitcher's tag. A tab that was never added gives null and
        // counts as not shown, and an added but hidden tab fails isVisible.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(FragmentSwitcher.getFragmentTag(tab));
        return fragment != null && fragment.isVisible();
    }
}
