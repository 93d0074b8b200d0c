/*
 * Checks the recommended-users screen, opened by long-pressing the mine tab's right text button.
 * It must list exactly the users that the server's GetRecommendUser command returns for the
 * caller, in the same order. A user the caller already follows must be left out, and tapping a row
 * must open that user's detail page.
 */
package com.prirara.fitness.module.user;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.module.main.fragments.mine.MineFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RecommendUserListActivityTest extends FriendTestBase {

    @Test
    public void longPressOnEditListsRecommendedUsers() throws Exception {
        User me = newUser("求推荐");
        User followed = newUser("已关注的人");
        follow(me, followed);
        loginApp(me);
        List<Long> expected = new ArrayList<>();
        // The expected uids come from calling the same command directly as the caller, so the test
        // fixes the order and content the screen must mirror without assuming any ranking rule.
        for (Profile.UserInfo info : Profile.GetRecommendUserRsp.parseFrom(call(me, "/sport.ProfileService/GetRecommendUser",
                Profile.GetRecommendUserReq.getDefaultInstance())).getUserInfosList()) {
            expected.add(info.getUid());
        }

        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_mine).performClick();
        // Waits until a view of the mine tab exists, so the MineFragment's view is in place before
        // the loop looks up its button.
        waitUntil("mine tab", () -> main.findViewById(R.id.fans_unread_view) != null);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                tab.getView().findViewById(R.id.btn_right_txt).performLongClick();
            }
        }
        RecommendUserListActivity screen = (RecommendUserListActivity) startNext(main);
        // The pull-to-refresh wrapper holds the real ListView, whose adapter items are read as
        // UserInfoModel below.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.recommend_user_list)).getRefreshableView();
        waitUntil("recommended users", () -> list.getAdapter().getCount() > 0);

        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((UserInfoModel) list.getAdapter().getItem(i)).uid);
        }
        assertEquals(expected, shown);
        assertFalse(shown.contains(followed.uid));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("UserDetailActivity", nextScreen(screen));
    }
}
