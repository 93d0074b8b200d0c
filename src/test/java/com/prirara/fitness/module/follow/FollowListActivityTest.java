/*
 * Exercises the follow list screen against follows made through FriendService calls: the caller's
 * own list, another user's list as seen by the caller, and cached rows being replaced by a fresh
 * answer. Relations are set up before loginApp, screens are opened through start so they are torn
 * down after each test, and the checks wait on shown texts, toasts and the counts on user detail
 * pages.
 */
package com.prirara.fitness.module.follow;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.module.fans.FansListActivity;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.user.UserDetailActivity;

import org.junit.Test;

import sport.Friend;

import static org.junit.Assert.assertEquals;

public class FollowListActivityTest extends FriendTestBase {

    @Test
    public void mutualShowsAndUnfollowChangesCounts() throws Exception {
        User me = newUser("关注者");
        User b = newUser("互关好友");
        // The follow goes both ways, so the row is expected to read "互相关注".
        follow(me, b);
        follow(b, me);
        loginApp(me);

        FollowListActivity screen = start(FollowListActivity.class, null);
        waitForText(screen, "互相关注");
        ListView list = screen.findViewById(R.id.follow_list_view);
        tapRow(list, "互关好友");
        // Tapping the row asks for the user detail page, and startNext opens it the way the system
        // would; b has one fan, namely me.
        UserDetailActivity page = (UserDetailActivity) startNext(screen);
        waitUntil("fans of b", () -> "1".equals(text(page, R.id.fans_count_text)));

        // The row's own follow button unfollows b; the toast arrives first, then the button
        // changes back to "+ 加关注".
        row(list, "互关好友").findViewById(R.id.follow_text).performClick();
        waitForToast("已取消关注");
        waitForText(screen, "+ 加关注");
        // A fresh detail page for b shows 0 fans but still 1 follow, because b still follows me.
        UserDetailActivity again = start(UserDetailActivity.class, new Intent().putExtra(UserDetailActivity.KEY_UID, b.uid));
        waitUntil("fans of b", () -> "0".equals(text(again, R.id.fans_count_text)));
        assertEquals("1", text(again, R.id.follows_count_text));
    }

    @Test
    public void buttonsShowCallersRelationOnAnotherUsersList() throws Exception {
        User me = newUser("看客");
        User host = newUser("主人");
        User followed = newUser("我关注的");
        User mutual = newUser("互相的");
        User none = newUser("陌生的");
        // The host follows all four users, including the caller, so every one of them appears on
        // the host's list.
        for (User u : new User[]{me, followed, mutual, none}) {
            follow(host, u);
        }
        follow(me, followed);
        follow(me, mutual);
        follow(mutual, me);
        loginApp(me);

        FollowListActivity screen = start(FollowListActivity.class, new Intent().putExtra(FollowListActivity.KEY_HOST_UID, host.uid));
        waitForText(screen, "陌生的");
        ListView list = screen.findViewById(R.id.follow_list_view);
        assertEquals("Ta的关注", text(screen, R.id.tv_title));
        // Each button shows the caller's relation to that row, not the host's: the caller's own
        // row reads "自己", and the unrelated user gets "+ 加关注".
        assertEquals("自己", buttonOf(list, "看客"));
        assertEquals("已关注", buttonOf(list, "我关注的"));
        assertEquals("互相关注", buttonOf(list, "互相的"));
        assertEquals("+ 加关注", buttonOf(list, "陌生的"));
    }

    @Test
    public void emptyAnswerReplacesCachedRowsAndFailuresSayWhichList() throws Exception {
        User me = newUser("善变者");
        User b = newUser("曾关注");
        follow(me, b);
        loginApp(me);
        FollowListActivity first = start(FollowListActivity.class, null);
        waitForText(first, "曾关注");
        // The wait ensures the first screen's row is cached before the unfollow is made behind the
        // app's back.
        waitUntil("row cached", () -> new UserInfoDao().queryFollowedList().size() == 1);
        call(me, "/sport.FriendService/UnFollow", Friend.UnFollowReq.newBuilder().setUid(b.uid).build());

        FollowListActivity second = start(FollowListActivity.class, null);
        ListView list = second.findViewById(R.id.follow_list_view);
        // The second screen may first show the cached row; it must drop to 0 rows once the empty
        // answer arrives.
        waitUntil("cached row replaced", () -> list.getAdapter().getCount() == 0);

        // A follow list and a fans list for host uid 99 are each expected to fail, each with a
        // toast that names its own list.
        start(FollowListActivity.class, new Intent().putExtra(FollowListActivity.KEY_HOST_UID, 99L));
        waitForToast("拉取关注列表失败");
        start(FansListActivity.class, new Intent().putExtra(FansListActivity.KEY_HOST_UID, 99L));
        waitForToast("拉取粉丝列表失败");
    }

    /**
     * row returns null when no shown row holds the nick, and the findViewById call on that null
     * then throws.
     */
    private static String buttonOf(ListView list, String nick) {
        return ((TextView) row(list, nick).findViewById(R.id.follow_text)).getText().toString();
    }
}
