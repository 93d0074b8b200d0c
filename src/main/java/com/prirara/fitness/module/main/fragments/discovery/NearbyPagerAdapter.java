/*
 * Supplies the four discovery pages through the activity's support fragment manager, creating a
 * new fragment whenever the pager asks for a position.
 */
package com.prirara.fitness.module.main.fragments.discovery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirara.fitness.module.main.fragments.discovery.activity.NearbyEventFragment;
import com.prirara.fitness.module.main.fragments.discovery.feeds.NearbyFeedsFragment;
import com.prirara.fitness.module.main.fragments.discovery.group.NearbyGroupFragment;
import com.prirara.fitness.module.main.fragments.discovery.person.NearbyPersonFragment;

/**
 * The four nearby pages in tab order: feeds 0, person 1, group 2, activity 3.
 */
public class NearbyPagerAdapter extends FragmentPagerAdapter {

    public NearbyPagerAdapter(FragmentActivity activity) {
        // The pages belong to the activity's fragment manager, not to a fragment's child manager.
        super(activity.getSupportFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NearbyFeedsFragment();
            case 1:
                return new NearbyPersonFragment();
            case 2:
                return new NearbyGroupFragment();
            // Every position other than 0 to 2 falls through to the event page. getCount keeps
            // positions in 0 to 3, so only 3 reaches this case.
            default:
                return new NearbyEventFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of pages getItem returns.
        return 4;
    }
}
