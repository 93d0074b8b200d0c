/*
 * Sets up the main screen: five tab views, each bound to a fragment class through
 * FragmentSwitcher, with onTabSwitchListener recolouring the tab titles as the selection changes.
 * The intent is checked both in onCreate and in onNewIntent, so a social push both picks the tab
 * and passes its sub-page index to the InformationFragment. The unread badge is drawn once from
 * MessageUnreadManager at start and then redrawn from TotalUnreadCountChangeEvent on the main
 * thread. onCreate also starts the MessageCenter loop.
 */
package com.prirara.fitness.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.event.message.TotalUnreadCountChangeEvent;
import com.prirara.fitness.module.main.fragments.chosen.ChosenFragment;
import com.prirara.fitness.module.main.fragments.club.ClubFragment;
import com.prirara.fitness.module.main.fragments.discovery.NearbyFragment;
import com.prirara.fitness.module.main.fragments.information.InformationFragment;
import com.prirara.fitness.module.main.fragments.mine.MineFragment;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.module.push.XGPushUtils;
import com.prirara.fitness.widget.fragment.FragmentItem;
import com.prirara.fitness.widget.fragment.FragmentSwitcher;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen that every login and the stored session open: five tabs over a bottom tab bar, the
 * information tab carrying the unread total. A push for the social page (extras page_key and
 * SubIndex) opens the information tab on page SubIndex.
 */
public class MainActivity extends BaseActivity {

    /**
     * The position of InformationFragment in fragmentItems; it must match the order of the adds in
     * onCreate.
     */
    private static final int INDEX_INFORMATION = 3;

    /**
     * Order in this list is tab order, and FragmentSwitcher selects tabs by index into it.
     */
    private ArrayList<FragmentItem> fragmentItems = new ArrayList<>();
    private FragmentSwitcher fragmentSwitcher;
    private TextView unreadTotalTextView;

    /**
     * Colours the title, the first child of each tab.
     */
    private FragmentSwitcher.OnSwitcherListener onTabSwitchListener = new FragmentSwitcher.OnSwitcherListener() {
        // No extra action on click; colouring happens in onSelect and onUnSelect.
        @Override
        public void onClick(View view) {
        }

        // The casts require each tab view to be a ViewGroup whose first child is a TextView.
        @Override
        public void onSelect(View view) {
            ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(0xffff6347);
        }

        @Override
        public void onUnSelect(View view) {
            ((TextView) ((ViewGroup) view).getChildAt(0)).setTextColor(0xff999999);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unreadTotalTextView = (TextView) findViewById(R.id.unread_total_text);

        // The order of these adds fixes each tab's index; the information tab must stay fourth to
        // match INDEX_INFORMATION.
        fragmentItems.add(new FragmentItem(ChosenFragment.class, findViewById(R.id.tab_chosen), onTabSwitchListener));
        fragmentItems.add(new FragmentItem(ClubFragment.class, findViewById(R.id.tab_club), onTabSwitchListener));
        fragmentItems.add(new FragmentItem(NearbyFragment.class, findViewById(R.id.tab_nearby), onTabSwitchListener));
        fragmentItems.add(new FragmentItem(InformationFragment.class, findViewById(R.id.tab_information), onTabSwitchListener));
        fragmentItems.add(new FragmentItem(MineFragment.class, findViewById(R.id.tab_mine), onTabSwitchListener));
        // The first tab is passed in rather than selected afterwards.
        fragmentSwitcher = new FragmentSwitcher(this, R.id.main_container, fragmentItems,
                isSocialPush(getIntent()) ? INDEX_INFORMATION : 0);
        // Runs after the switcher is built because it reads the fragment held by the information
        // item.
        showSocialPage(getIntent());

        // Draws the total known now; later totals arrive through onEvent.
        renderUnreadTotal(MessageUnreadManager.getInstance().getTotalUnreadCount());

        // Logging out finishes this screen and pauses the loop; the next login opens it again.
        MessageCenter.startLoop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        // An intent that is not a social push leaves the current tab as it is.
        if (isSocialPush(intent)) {
            fragmentSwitcher.select(INDEX_INFORMATION);
            showSocialPage(intent);
        }
    }

    private static boolean isSocialPush(Intent intent) {
        // The constant is put first in equals, so an intent without page_key gives false rather
        // than a NullPointerException.
        return XGPushUtils.PAGE_SOCIAL.equals(intent.getStringExtra(XGPushUtils.PAGE_KEY));
    }

    /**
     * The information fragment keeps the page until its pager exists.
     */
    private void showSocialPage(Intent intent) {
        if (isSocialPush(intent)) {
            InformationFragment fragment = (InformationFragment) fragmentItems.get(INDEX_INFORMATION).fragment;
            // The sub index defaults to 0, the first page, when the push carries none.
            fragment.setCurrentPage(intent.getIntExtra(XGPushUtils.SOCIAL_PAGE_SUB_INDEX_KEY, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TotalUnreadCountChangeEvent event) {
        renderUnreadTotal(event.totalUnreadCount);
    }

    private void renderUnreadTotal(int totalUnreadCount) {
        // Zero hides the badge. Any other value, negative ones included, is shown as its number;
        // for example, 12 shows "12".
        if (totalUnreadCount == 0) {
            unreadTotalTextView.setVisibility(View.GONE);
        } else {
            unreadTotalTextView.setText(String.valueOf(totalUnreadCount));
            unreadTotalTextView.setVisibility(View.VISIBLE);
        }
    }
}
