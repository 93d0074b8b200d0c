/*
 * Types keywords into the search screen and fires the search editor action. A matching keyword
 * must fill the club list with one club, and an unknown one must empty the list and show a toast.
 * Location permission is granted first through the feeds helper.
 */
package com.prirara.fitness.module.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.fragments.club.ClubListAdapter;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestBase {

    @Test
    public void keywordFindsClubsAnywhereAndNoMatchIsTold() throws Exception {
        loginApp(newUser("搜俱乐部"));
        FeedsTesting.grantLocation();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = (EditText) screen.findViewById(R.id.edit_text);
        // The adapter is fetched once, so the same instance must reflect both searches.
        ClubListAdapter clubs = (ClubListAdapter) ((ListView) screen.findViewById(R.id.club_list)).getAdapter();

        keyword.setText("游泳");
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key rather
        // than a button tap.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("result", () -> clubs.getCount() == 1);
        assertEquals("蓝湖游泳馆", clubs.getItem(0).getName());

        keyword.setText("没有这家");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no match", () -> "没有找到相关俱乐部".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier result must be cleared, not kept, when the second search finds nothing.
        assertEquals(0, clubs.getCount());
    }
}
