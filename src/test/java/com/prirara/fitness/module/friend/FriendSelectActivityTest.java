/*
 * Checks the friend picker's two modes, with friends made by mutual follows: multi-select returns
 * the chosen uids, and single select confirms one friend through a dialog. Results are read from
 * the screen's shadow result intent and result code rather than from a calling screen.
 */
package com.prirara.fitness.module.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.prirara.fitness.R;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendSelectActivityTest extends FriendTestBase {

    @Test
    public void multiSelectReturnsChosenFriends() throws Exception {
        User me = newUser("挑选者");
        User a = newUser("甲友");
        User b = newUser("乙友");
        // Three mutual friends are created but only two are picked, so the result must leave out
        // the third.
        for (User u : new User[]{a, b, newUser("丙友")}) {
            follow(me, u);
            follow(u, me);
        }
        loginApp(me);

        FriendSelectActivity screen = start(FriendSelectActivity.class, null);
        ExpandableListView list = screen.findViewById(R.id.friend_select_list);
        waitForText(screen, "丙友");
        row(list, "甲友").performClick();
        row(list, "乙友").performClick();
        // The title button counts the selection: two taps give "确定(2)".
        assertEquals("确定(2)", text(screen, R.id.btn_right_txt));
        screen.findViewById(R.id.btn_right_txt).performClick();

        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals(FriendSelectActivity.DATA_TYPE_PERSON, result.getIntExtra(FriendSelectActivity.DATA_SELECTED_TYPE, 0));
        // Both sides become sets, so the order of the returned uid list does not matter.
        assertEquals(new HashSet<>(Arrays.asList(a.uid, b.uid)),
                new HashSet<>((List<?>) result.getSerializableExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST)));
    }

    @Test
    public void singleShareConfirmsOneFriendAndOffersGroups() throws Exception {
        User me = newUser("分享者");
        User a = newUser("收件人");
        follow(me, a);
        follow(a, me);
        loginApp(me);

        // Single select with the mixed data type is expected to show the group area straight away,
        // before any friend rows load.
        FriendSelectActivity screen = start(FriendSelectActivity.class, new Intent()
                .putExtra(FriendSelectActivity.KEY_SUPPORT_MULTI_SELECT, false)
                .putExtra(FriendSelectActivity.KEY_DATA_TYPE, FriendSelectActivity.DATA_TYPE_MIX));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.select_group_area).getVisibility());
        waitForText(screen, "收件人");
        row(screen.findViewById(R.id.friend_select_list), "收件人").performClick();
        // In single mode a tap opens a dialog naming the friend instead of toggling a check; only
        // pressing "确定" sets the result.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发送给好友:收件人"));
        clickDialog("确定");
        assertEquals(Arrays.asList(a.uid), Shadows.shadowOf(screen).getResultIntent().getSerializableExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST));
    }
}
