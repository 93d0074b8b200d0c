package com.prirara.fitness.module.main.fragments.club;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirara.fitness.R;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.main.fragments.discovery.NearbyFragmentTest;
import com.prirara.fitness.module.search.SearchActivity;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.widget.carousel.SimpleCarouselWidget;
import com.prirara.fitness.widget.fragment.FragmentSwitcher;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClubFragmentTest extends AppTestBase {

    /**
     * These are the names of the three clubs the backend returns, listed in order of distance.
     */
    private static final String NEAR = "动感健身俱乐部", SWIM = "蓝湖游泳馆", BOXING = "铁拳搏击馆";

    /**
     * These fields are set by openClubTab and read by the helpers and by settle.
     */
    private ActivityController<MainActivity> main;
    private ClubFragment tab;
    private ListView list;

    /** Lets the tabs finish their work and stops the banner carousel's timer. */
    @After
    public void settle() {
        NearbyFragmentTest.settle(main);
    }

    @Test
    public void tabListsLocatedDistrictWithBannersThenNearbyByDistanceUntilTheEnd() throws Exception {
        // With location granted, the tab starts on the located district, where only NEAR is
        // listed.
        openClubTab(true);
        waitForClubs(NEAR);
        assertEquals("东城区", tab.cityNameTextView.getText().toString());
        assertEquals("东城区", text(R.id.header_district_text));
        assertEquals(2, ((SimpleCarouselWidget) list.findViewById(R.id.club_banner)).getDataList().size());

        list.findViewById(R.id.filter_distance_view).performClick();
        // The district filter offers nearby plus the located district, in that order.
        assertEquals(Arrays.asList("附近", "东城区"), texts(tab.filterByDistanceList));
        pickDistrict("附近");
        waitForClubs(NEAR, SWIM, BOXING);
        assertEquals("附近", text(R.id.header_district_text));
        // The rows show heat, address and distance texts.
        assertTrue(texts(list).containsAll(Arrays.asList("热度86", "东城区长街12号", "894m")));

        // Selecting the last row scrolls to the end, which loads more until the footer says all
        // data is loaded.
        list.setSelection(list.getCount() - 1);
        waitUntil("end of the list", () -> texts(list).contains("已加载完所有数据"));
        assertEquals(Arrays.asList(NEAR, SWIM, BOXING), clubs());
    }

    @Test
    public void sportFilterAndKeywordNarrowTheNearbyList() throws Exception {
        openClubTab(true);
        waitForClubs(NEAR);
        list.findViewById(R.id.filter_distance_view).performClick();
        pickDistrict("附近");
        waitForClubs(NEAR, SWIM, BOXING);

        list.findViewById(R.id.filter_type_view).performClick();
        tab.filterTypeFlowLayout.getChildAt(0).performClick();
        // Tapping sport children 0 and 7 and then confirming narrows the list to SWIM and BOXING.
        tab.filterTypeFlowLayout.getChildAt(7).performClick();
        tab.confirmTypeTextView.performClick();
        waitForClubs(SWIM, BOXING);
        tab.resetTypeTextView.performClick();
        // Reset followed by confirm clears the sport filter and brings back all three clubs.
        tab.confirmTypeTextView.performClick();
        waitForClubs(NEAR, SWIM, BOXING);

        EditText keyword = (EditText) tab.clubSearchBar.findViewById(R.id.edit_text);
        keyword.setText("湖畔");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForClubs(SWIM);
        keyword.setText("没有这家");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match empties the list, which waitForClubs with no names expects.
        waitForClubs();
    }

    @Test
    public void pickedCityListsItsFirstDistrict() throws Exception {
        openClubTab(true);
        waitForClubs(NEAR);
        tab.filterCityView.performClick();
        WheelPicker cityWheel = (WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.city_wheel);
        // The looper is idled on every poll, because the wheel only moves to position 1 after its
        // data is loaded.
        waitUntil("city wheel", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return cityWheel.getCurrentItemPosition() == 1;
        });
        // 全部, 东城区, 西城区, 朝阳区: two rows down
        float step = 36 * cityWheel.getResources().getDisplayMetrics().scaledDensity;
        // The touch drags upward from 3×step to 1×step, a distance of two rows. With scaledDensity
        // 1.0 that is y=108 to y=36, which moves from 东城区 to 朝阳区.
        cityWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * step, 0));
        cityWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, step, 0));
        cityWheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, step, 0));
        clickDialog("确定");
        waitForClubs(SWIM);
        assertEquals("北京市", tab.cityNameTextView.getText().toString());
        assertEquals("朝阳区", text(R.id.header_district_text));
    }

    @Test
    public void deniedLocationShowsTheCodesMessage() throws Exception {
        openClubTab(false);
        // Denying the permission dialog shows the permission toast, and no clubs are listed.
        answerPermission(main.get(), false);
        waitUntil("denied", () -> "请允许定位权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, clubs().size());
    }

    @Test
    public void failedFixEndsTheListWithoutAsking() throws Exception {
        System.setProperty("fitness.lbs.error", "12");
        try {
            openClubTab(true);
            waitUntil("footer", () -> texts(list).contains("已加载完所有数据"));
        } finally {
            System.clearProperty("fitness.lbs.error");
        }
        // When the fix fails, the footer appears without any club request being answered, so the
        // list stays empty.
        assertEquals(0, clubs().size());
    }

    @Test
    public void bannerOpensItsClubAndSearchOpensTheSearchScreen() throws Exception {
        openClubTab(true);
        waitForClubs(NEAR);
        View banner = findBanner(list.findViewById(R.id.club_banner), 0);
        banner.performClick();
        Intent next = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ClubActivity.class.getName(), next.getComponent().getClassName());
        // The first banner opens club 10001 through its Intent extra.
        assertEquals(10001L, next.getLongExtra(ClubActivity.KEY_CLUB_ID, 0));

        list.findViewById(R.id.search_view).performClick();
        assertEquals(SearchActivity.class.getName(), Shadows.shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private void openClubTab(boolean located) throws Exception {
        loginApp(newUser("找俱乐部"));
        // Location is granted before the activity is built, so the tab sees the permission when it
        // starts.
        if (located) {
            FeedsTesting.grantLocation();
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_club).performClick();
        // The club list view only exists once the tab's fragment has been added, so the fragment
        // lookup must wait for it.
        waitUntil("club tab", () -> main.get().findViewById(R.id.club_list) != null);
        tab = (ClubFragment) main.get().getSupportFragmentManager().findFragmentByTag(FragmentSwitcher.getFragmentTag(ClubFragment.class));
        list = tab.clubListView.getRefreshableView();
    }

    private List<String> clubs() {
        // The list has header views, so its adapter is a HeaderViewListAdapter. Unwrapping it
        // leaves only club rows, in adapter order.
        ClubListAdapter adapter = (ClubListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    private void waitForClubs(String... names) {
        // The comparison requires the same names in the same order and size. With no names, it
        // waits for an empty list.
        waitUntil("clubs " + Arrays.toString(names), () -> clubs().equals(Arrays.asList(names)));
    }

    private String text(int id) {
        // The id is searched inside the list, whose header holds the district text.
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    private void pickDistrict(String name) {
        // This clicks every row whose text matches. If no row matches, nothing is clicked.
        for (int i = 0; i < tab.filterByDistanceList.getChildCount(); i++) {
            View row = tab.filterByDistanceList.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.filter_item_text)).getText().toString())) {
                row.performClick();
            }
        }
    }

    private static View findBanner(View view, int position) {
        // This is a depth-first search for the view tagged with this list position. Integer.equals
        // returns false for a missing tag, so untagged views are passed over.
        if (Integer.valueOf(position).equals(view.getTag(R.id.list_position))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findBanner(((ViewGroup) view).getChildAt(i), position);
            if (found != null) {
                return found;
            }
        }
        // null means no view under this one carries the position tag.
        return null;
    }
}
