/*
 * Searches users by part of a nickname, follows one from its result row, and checks that clearing
 * the text empties the list, even when a reply comes in after the text was cleared.
 */
package com.prirara.fitness.module.friend;

import android.widget.EditText;
import android.widget.ListView;

import com.prirara.fitness.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchFriendActivityTest extends FriendTestBase {

    @Test
    public void partOfNickListsUserAndTapFollows() throws Exception {
        User me = newUser("找朋友");
        // The nanoTime suffix makes the nick unlikely to match earlier users; substring(1) drops
        // its first character so that the search is only partial.
        String nick = "阿甘" + System.nanoTime() % 1000000;
        newUser(nick);
        loginApp(me);

        SearchFriendActivity screen = start(SearchFriendActivity.class, null);
        EditText edit = screen.findViewById(R.id.edit_text);
        edit.setText(nick.substring(1));
        waitForText(screen, nick);
        assertTrue(texts(screen).contains("添加"));

        ListView list = screen.findViewById(R.id.user_list);
        // Tapping the first row follows that user, confirmed first by a toast and then by the
        // row's text.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForToast("已关注");
        waitForText(screen, "已关注");

        edit.setText("");
        waitUntil("list cleared", () -> list.getAdapter().getCount() == 0);
        assertFalse(texts(screen).contains(nick));

        // a reply for text that was cleared before it came back stays unshown
        edit.setText(nick.substring(1));
        edit.setText("");
        waitForAnswers();
        assertEquals(0, list.getAdapter().getCount());
    }
}
