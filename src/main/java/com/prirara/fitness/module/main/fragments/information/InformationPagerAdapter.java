package com.prirara.fitness.module.main.fragments.information;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirara.fitness.module.main.fragments.information.contacts.ContactsFragment;
import com.prirara.fitness.module.main.fragments.information.message.MessageListFragment;
import com.prirara.fitness.module.main.fragments.information.moments.MomentsFragment;

/**
 * The three pages in title order: messages 0, moments 1, contacts 2.
 */
public class InformationPagerAdapter extends FragmentPagerAdapter {

    public InformationPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MessageListFragment();
            case 1:
                return new MomentsFragment();
            default:
                return new ContactsFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
