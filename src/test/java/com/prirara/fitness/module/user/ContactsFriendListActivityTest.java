/*
 * Fills the phone book with two contacts, one whose number belongs to a registered user, grants
 * contacts permission and opens the contacts list from the recommend screen. The registered
 * contact shows as nick (contact name) with an add button, and turns to followed when tapped. The
 * other contact shows its number and an SMS invite; tapping it starts an SMS to that number with a
 * non-empty body.
 */
package com.prirara.fitness.module.user;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactsFriendListActivityTest extends FriendTestBase {

    @Test
    public void usersGetFollowButtonsOthersSmsInvite() throws Exception {
        User me = newUser("邀请者");
        User known = newUser("球友");
        // The known user's number is stored as +86 with dashes, so 13812345678 becomes +86
        // 138-1234-5678 and the match must see past that format.
        PhoneBook.fill("阿强", "+86 " + known.phone.substring(0, 3) + "-" + known.phone.substring(3, 7) + "-" + known.phone.substring(7), "二舅", "13012345678");
        // Contacts permission is granted before the list opens so it can read the phone book.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        loginApp(me);

        RecommendPhoneFriendActivity start = start(RecommendPhoneFriendActivity.class, null);
        start.findViewById(R.id.contacts_area).performClick();
        ContactsFriendListActivity screen = (ContactsFriendListActivity) startNext(start);
        // The row label pairs the user's nickname with the name saved in the phone book.
        waitForText(screen, "球友(阿强)");
        ListView list = screen.findViewById(R.id.contacts_friend_list);
        assertTrue(texts(row(list, "球友(阿强)")).contains("添加"));
        assertTrue(texts(row(list, "二舅")).containsAll(Arrays.asList("电话:13012345678", "短信邀请")));

        tapRow(list, "球友(阿强)");
        waitForToast("已关注");
        waitUntil("followed row", () -> texts(row(list, "球友(阿强)")).contains("已关注"));

        tapRow(list, "二舅");
        Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13012345678", sms.getDataString());
        // Only a non-empty body is checked, not its text.
        assertTrue(sms.getStringExtra("sms_body").length() > 0);
    }
}
