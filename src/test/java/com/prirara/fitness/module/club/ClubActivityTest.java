/*
 * Checks a club's page for club 10001: details, coaches, timetable and two articles load, and the
 * article list pages to its end. The follow button follows and, after a confirm dialog, unfollows,
 * with the server's follow list checked after each. A second test opens an unknown club and
 * expects the failure toast. The controller field lets the After hook pause the page after each
 * test, and open is reused by the article detail test.
 */
package com.prirara.fitness.module.club;

import android.content.Intent;

import com.prirara.fitness.R;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sport.Friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClubActivityTest extends AppTestBase {

    private ActivityController<ClubActivity> club;

    /**
     * Both tests assign club before anything can fail, so it is set when this runs.
     */
    @After
    public void pauseCarousel() {
        club.pause();
    }

    /** Opens a club's page as a user does from the club list. */
    static ActivityController<ClubActivity> open(long clubId) {
        // setup() takes the activity through create, start and resume, so the page starts loading
        // as soon as it returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubActivity.class).putExtra(ClubActivity.KEY_CLUB_ID, clubId);
        return Robolectric.buildActivity(ClubActivity.class, intent).setup();
    }

    @Test
    public void pageShowsDetailsCoachesTimetableAndArticlesThenFollowToggles() throws Exception {
        User user = newUser("看俱乐部");
        loginApp(user);
        club = open(10001);
        ClubActivity page = club.get();
        waitUntil("timetable coach", () -> texts(page).contains("王教练 · A厅"));
        waitUntil("articles", () -> page.adapter.getCount() == 2);
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("动感健身俱乐部", "东城区长街12号", "010-60000001",
                "王教练", "运动器械", "力量入门", "关注")));
        assertEquals(2L, page.adapter.getItem(0).id);

        // Selecting a row past the last article makes the list ask for more. The server has no
        // more, so the end text shows and the count stays 2.
        page.clubFeedsListView.getRefreshableView().setSelection(page.adapter.getCount() + 1);
        waitUntil("end of the articles", () -> texts(page).contains("已加载完所有数据"));
        assertEquals(2, page.adapter.getCount());

        page.findViewById(R.id.club_right_btn).performClick();
        waitUntil("followed", () -> "取消关注".equals(page.rightTextView.getText().toString()));
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(10001L), follows(user));

        page.findViewById(R.id.club_right_btn).performClick();
        // Unfollowing asks first; the dialog's positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_text).performClick();
        waitUntil("unfollowed", () -> "关注".equals(page.rightTextView.getText().toString()));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, follows(user).size());
    }

    @Test
    public void unknownClubShowsTheFailure() throws Exception {
        loginApp(newUser("找错俱乐部"));
        // Club 99 does not exist on the server, so loading fails with a toast that starts with the
        // failure prefix.
        club = open(99);
        waitUntil("failure toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("拉取失败："));
    }

    /**
     * Asks the server for the user's follow list and keeps only the uids, in the order the server
     * returns them.
     */
    private static List<Long> follows(User user) throws Exception {
        List<Long> uids = new ArrayList<>();
        for (Friend.FriendInfo info : Friend.GetFollowListRsp.parseFrom(call(user, "/sport.FriendService/GetFollowList",
                Friend.GetFollowListReq.newBuilder().setUid(user.uid).build())).getInfosList()) {
            uids.add(info.getUid());
        }
        return uids;
    }
}
