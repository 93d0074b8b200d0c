/*
 * Checks that a friend's like and comment on the user's own feed raise the unread-moments badge on
 * the main screen. It then checks that the received-comments screen lists both actions and that
 * opening it hides the badge again. The main activity is built directly, tabs are switched by
 * clicking, and each check polls with waitUntil because the actions arrive asynchronously.
 */
package com.prirara.fitness.module.moments;

import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MomentsActionListActivityTest extends FeedsTesting {

    @Test
    public void likeAndCommentOnMyFeedArriveWithTheirUnreadCount() throws Exception {
        User me = newUser("动态主人");
        User friend = newUser("好友甲");
        long tid = publish(me, "今天跑了十公里", null);
        loginApp(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_information).performClick();
        // Idling the main looper lets the tab switch and its posted work run before the badge view
        // is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        TextView unread = (TextView) main.findViewById(R.id.unread_moments_text_view);

        like(friend, tid);
        comment(friend, tid, "太强了", 0);
        // One like plus one comment, so the badge must read exactly 2 and be visible; this same
        // TextView is checked again at the end.
        waitUntil("unread moments actions", () -> "2".equals(unread.getText().toString()) && unread.isShown());

        main.findViewById(R.id.tab_mine).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.received_comment_view).performClick();
        MomentsActionListActivity actions = next(MomentsActionListActivity.class);
        waitUntil("actions", () -> actions.adapter.getCount() == 2);
        // The assertion expects the comment, the later of the two actions, at position 0.
        assertEquals("太强了", actions.adapter.getItem(0).text);
        waitUntil("names", () -> texts(actions).contains("好友甲") && texts(actions).contains("今天跑了十公里"));
        assertTrue(texts(actions).contains("太强了"));
        // The badge belongs to the main activity, which is still alive, so hiding it shows that
        // opening the list marked the actions read.
        waitUntil("read", () -> !unread.isShown());
    }
}
