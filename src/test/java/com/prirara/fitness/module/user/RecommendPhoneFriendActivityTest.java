/*
 * Checks the phone-contacts recommendation screen against the local backend: contacts go into the
 * phone book, the app logs in, and the screen must list only contacts whose numbers belong to
 * registered users other than the caller. The first test follows a listed user by tapping its row,
 * then opens that user's detail page with a second tap. The second test checks that contacts are
 * read only after READ_CONTACTS is granted, calling the permission callback by hand.
 */
package com.prirara.fitness.module.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecommendPhoneFriendActivityTest extends FriendTestBase {

    @Test
    public void phoneBookNumbersOfUsersListedAndFollowed() throws Exception {
        User me = newUser("通讯录用户");
        User known = newUser("老同学");
        // Three name/number pairs: a known user's number with a space after the third digit, so
        // matching must ignore the space; a 130 number outside the 139 range newUser hands out;
        // and the caller's own number, which must not be listed.
        PhoneBook.fill("同学小王", known.phone.substring(0, 3) + " " + known.phone.substring(3), "陌生号码", "13012345678",
                "自己", me.phone);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        loginApp(me);

        RecommendPhoneFriendActivity screen = start(RecommendPhoneFriendActivity.class, null);
        waitForText(screen, "老同学");
        ListView list = screen.findViewById(R.id.recommend_phone_friend_list);
        // Exactly one data row after the header: the unknown number and the caller's own number
        // are both left out.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(texts(row(list, "老同学")).contains("添加"));

        tapRow(list, "老同学");
        waitForToast("已关注");
        waitUntil("followed row", () -> texts(row(list, "老同学")).contains("已关注"));
        // A second tap on the row, now followed, opens the detail page instead of following again.
        tapRow(list, "老同学");
        assertEquals("UserDetailActivity", nextScreen(screen));
    }

    @Test
    public void contactsReadOnlyAfterPermissionGranted() throws Exception {
        User me = newUser("谨慎者");
        User known = newUser("老邻居");
        PhoneBook.fill("邻居", known.phone);
        loginApp(me);

        RecommendPhoneFriendActivity screen = start(RecommendPhoneFriendActivity.class, null);
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        // The screen asks for contacts at start with request code 120, and both answers below
        // reuse that code.
        assertEquals(120, Shadows.shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(120, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("已禁止权限");
        // After a denial the known user's name must not appear anywhere on screen.
        assertFalse(texts(screen).contains("老邻居"));

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.onRequestPermissionsResult(120, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForText(screen, "老邻居");
    }
}
