/*
 * Tests the relation controls of UserChatSettingActivity between two users who follow each other.
 * Blocking is checked from the other side: the blocked user's attempt to send must bring up the
 * server's refusal toast. Deleting the friend from settings reached through the chat must finish
 * both screens and leave the relation reported by GetUserInfo at 2.
 */
package com.prirara.fitness.module.chat;

import android.content.Intent;
import android.widget.EditText;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.friend.FriendTestBase;

import org.junit.Test;

import sport.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserChatSettingActivityTest extends FriendTestBase {

    @Test
    public void blacklistedUserCannotSend() throws Exception {
        User me = newUser("拉黑者");
        User b = newUser("被拉黑");
        follow(me, b);
        follow(b, me);
        loginApp(me);
        UserChatSettingActivity settings = start(UserChatSettingActivity.class, new Intent().putExtra(UserChatSettingActivity.KEY_UID, b.uid));
        waitForText(settings, "被拉黑");
        settings.findViewById(R.id.add_black_switcher).performClick();
        waitForToast("已拉黑");

        // Logging out first lets the same process act as the blocked user against the server-side
        // block.
        UserManager.getInstance().logout();
        loginApp(b);
        SingleChatActivity chat = start(SingleChatActivity.class, new Intent().putExtra(SingleChatActivity.KEY_UID, me.uid));
        ((EditText) chat.findViewById(R.id.text_input)).setText("在吗");
        chat.findViewById(R.id.send_button).performClick();
        waitForToast("您已被对方拉黑");
    }

    @Test
    public void deletingFriendClosesChat() throws Exception {
        User me = newUser("删好友");
        User b = newUser("旧好友");
        follow(me, b);
        follow(b, me);
        loginApp(me);
        SingleChatActivity chat = start(SingleChatActivity.class, new Intent().putExtra(SingleChatActivity.KEY_UID, b.uid));
        chat.findViewById(R.id.btn_right_img).performClick();
        UserChatSettingActivity settings = (UserChatSettingActivity) startNext(chat);
        waitForText(settings, "删除好友");
        settings.findViewById(R.id.delete_friend_text).performClick();
        clickDialog("确定");
        // The chat finishing shows that the deletion's result reached it. The settings screen is
        // checked only after this point.
        waitUntil("chat closed", chat::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals(2, Profile.GetUserInfoRsp.parseFrom(call(me, "/sport.ProfileService/GetUserInfo",
                Profile.GetUserInfoReq.newBuilder().setUid(b.uid).build())).getUserInfo().getExt().getRelation());
    }
}
