/*
 * Follows the new-fans flow from the mine tab. No dot shows at first, and another user's follow on
 * the server brings the dot and a fans count of 1. Opening the fans list hides the dot, and
 * following back from the fan's row shows the mutual label.
 */
package com.prirara.fitness.module.fans;

import android.view.View;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FansListActivityTest extends FriendTestBase {

    @Test
    public void newFanShowsDotUntilListOpensAndFollowBackIsMutual() throws Exception {
        User me = newUser("有粉丝");
        User fan = newUser("新粉丝");
        loginApp(me);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_mine).performClick();
        // The dot view is null until the mine tab has been built, hence the wait before looking it
        // up.
        waitUntil("mine tab", () -> main.findViewById(R.id.fans_unread_view) != null);
        View dot = main.findViewById(R.id.fans_unread_view);
        assertEquals(View.GONE, dot.getVisibility());

        follow(fan, me);
        waitUntil("new-fans dot", () -> dot.getVisibility() == View.VISIBLE);
        waitUntil("fans count", () -> "1".equals(text(main, R.id.fans_count_text)));

        main.findViewById(R.id.fans_count_area).performClick();
        FansListActivity screen = (FansListActivity) startNext(main);
        waitForText(screen, "新粉丝");
        waitUntil("dot hidden", () -> dot.getVisibility() == View.GONE);

        ListView list = screen.findViewById(R.id.fans_list_view);
        // Following back from the fan's row makes the follow mutual, which the row's label then
        // shows.
        row(list, "新粉丝").findViewById(R.id.follow_text).performClick();
        waitForToast("已关注");
        waitForText(screen, "互相关注");
    }
}
