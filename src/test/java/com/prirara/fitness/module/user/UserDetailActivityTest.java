/*
 * Drives the user detail page against the local backend for each follow relation between the
 * caller and the shown user. Users are registered and linked with follow() before loginApp, and
 * each page is started by open() with the target's uid in the intent. The tests read the bottom
 * buttons' texts and confirm follow changes through dialogs. They also hand the greet screen's
 * result back to the page and check on the server side that the greeting message arrived.
 */
package com.prirara.fitness.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.protobuf.ByteString;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.friend.FriendTestBase;
import com.prirara.fitness.module.setting.ModifyTextActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import sport.Common;
import sport.Conversation;
import sport.Messagebox;
import sport.Profile;
import sport.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserDetailActivityTest extends FriendTestBase {

    @Test
    public void showsUserGreetsAndChatsWhenMutual() throws Exception {
        User me = newUser("来访者");
        User b = newUser("小红");
        // Fills the profile fields the page shows, each field flag set to 1 paired with its value:
        // a description, a province and city code, and two liked sports.
        call(b, "/sport.ProfileService/ModifyUserInfo", Profile.ModifyUserInfoReq.newBuilder()
                .setFields(Profile.ModifyUserInfoField.newBuilder().setDesc(1).setProvince(1).setCity(1).setLikeSports(1))
                .setValues(Profile.ModifyUserInfoValue.newBuilder().setDesc("爱跑步").setProvince(330000).setCity(330100)
                        .addAllLikeSports(Arrays.asList(1, 2))).build());
        // Publishes one trend with text and one image, so the page's feed list gets one line of
        // content.
        call(b, "/sport.TrendService/PublishTrend", Trends.PBTrendPublishReq.newBuilder().setTrend(Trends.PBTrend.newBuilder()
                .setContent(Common.PBText.newBuilder().setTxt("晨跑"))
                .setMedias(Common.PBMultiMedia.newBuilder().addMedias(Common.PBMedia.newBuilder().setMtype(1)
                        .setContent(Common.PBImage.newBuilder().setContent(ByteString.copyFromUtf8("run.jpg")).build().toByteString())))).build());
        loginApp(me);

        UserDetailActivity page = open(b);
        waitForText(page, "爱跑步");
        // The province and city codes show as joined names, and the left button offers a greeting
        // because the caller does not follow this user.
        assertTrue(texts(page).containsAll(Arrays.asList("小红", "浙江省|杭州市", "打招呼")));
        assertEquals("0", text(page, R.id.fans_count_text));
        // Two liked sports give two sport cells with a visible image.
        assertEquals(2, visibleSports(page.findViewById(R.id.sport_list)));
        ListView feeds = ((PullToRefreshListView) page.findViewById(R.id.user_detail_list)).getRefreshableView();
        // header, one line of feeds, footer
        waitUntil("feeds line", () -> feeds.getAdapter().getCount() == 3);

        page.findViewById(R.id.user_detail_left_btn).performClick();
        Activity greet = startNext(page);
        assertEquals("说句话打个招呼", text(greet, R.id.tv_title));
        greet.findViewById(R.id.btn_right_txt).performClick();
        ShadowActivity shadow = Shadows.shadowOf(greet);
        // The greet screen's result code and intent are fed to the detail page as the result of a
        // ModifyTextActivity launch, which is how the page receives the greeting text to send.
        Shadows.shadowOf(page).receiveResult(new Intent(page, ModifyTextActivity.class), shadow.getResultCode(), shadow.getResultIntent());
        waitForToast("打招呼成功");
        // Sending the greeting also follows the user, so the right text turns to 已关注.
        waitUntil("followed", () -> "已关注".equals(text(page, R.id.user_detail_right_text)));
        Conversation.PBConversationMessage greeting = null;
        // Reads b's message box from the server and keeps the last message of type 3002; if none
        // arrives, greeting stays null and the next assertion fails.
        for (Messagebox.PBMessage m : Messagebox.PBMessageSyncRsp.parseFrom(call(b, "/sport.MessageboxService/SyncMessage",
                Messagebox.PBMessageSyncReq.newBuilder().setCount(100).build())).getMsgsList()) {
            if (m.getMsgtype() == 3002) {
                greeting = Conversation.PBConversationMessage.parseFrom(m.getMsgcontent());
            }
        }
        assertEquals(me.uid, greeting.getFromUid());
        // The test tapped send without typing, so the sent text is the one already filled in on
        // the greet screen.
        assertEquals("你好，能交个朋友吗？", Common.PBText.parseFrom(greeting.getMedia().getContent()).getTxt());

        // Once b follows back, the relation is mutual, and a freshly opened page offers chat
        // instead of a greeting.
        follow(b, me);
        UserDetailActivity mutual = open(b);
        waitForText(mutual, "聊天");
        mutual.findViewById(R.id.user_detail_left_btn).performClick();
        assertEquals("SingleChatActivity", nextScreen(mutual));
    }

    @Test
    public void buttonsFollowCallersRelationAndChangeItThroughConfirm() throws Exception {
        User me = newUser("主角");
        User none = newUser("路人");
        User followed = newUser("偶像");
        User fan = newUser("粉丝");
        User mutual = newUser("好友");
        follow(me, followed);
        follow(fan, me);
        follow(me, mutual);
        follow(mutual, me);
        loginApp(me);

        // Four relations: no link and followed-only both get a greeting button; a fan still shows
        // 关注 because the caller does not follow back; mutual gets 互相关注 with chat.
        assertButtons(none, "路人", "关注", "打招呼");
        assertButtons(followed, "偶像", "已关注", "打招呼");
        UserDetailActivity fanPage = assertButtons(fan, "粉丝", "关注", "打招呼");
        UserDetailActivity mutualPage = assertButtons(mutual, "好友", "互相关注", "聊天");

        // Following a fan goes through a confirm dialog and turns the relation mutual.
        fanPage.findViewById(R.id.user_detail_right_btn).performClick();
        clickDialog("确定");
        waitForText(fanPage, "互相关注");
        mutualPage.findViewById(R.id.user_detail_right_btn).performClick();
        // Unfollowing a mutual friend first shows a warning dialog; after 是 the right text returns
        // to 关注 and the left button falls back to a greeting.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消关注后不能和对方发送消息，且无法订阅对方的动态，是否取消"));
        clickDialog("是");
        waitUntil("unfollowed", () -> "关注".equals(text(mutualPage, R.id.user_detail_right_text)));
        assertEquals("打招呼", text(mutualPage, R.id.user_detail_left_text));

        // On the caller's own page the whole bottom button area is hidden.
        UserDetailActivity own = open(me);
        assertEquals(View.GONE, own.findViewById(R.id.user_detail_bottom_area).getVisibility());
    }

    @Test
    public void unknownUserShowsErrorAndButtonsRefuse() throws Exception {
        loginApp(newUser("找不到"));
        // The server answers uid 42 with error code 20007; with no user loaded, the left button
        // only shows an error toast and starts no screen.
        UserDetailActivity page = start(UserDetailActivity.class, new Intent().putExtra(UserDetailActivity.KEY_UID, 42L));
        waitForToast("拉取失败，错误码20007");
        page.findViewById(R.id.user_detail_left_btn).performClick();
        assertEquals("用户信息错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextScreen(page));
    }

    /**
     * Opens the user's page, waits for the nickname to load, checks the right and left button
     * texts, and returns the page for further taps.
     */
    private UserDetailActivity assertButtons(User user, String nick, String right, String left) {
        UserDetailActivity page = open(user);
        waitForText(page, nick);
        assertEquals(right, text(page, R.id.user_detail_right_text));
        assertEquals(left, text(page, R.id.user_detail_left_text));
        return page;
    }

    private UserDetailActivity open(User user) {
        return start(UserDetailActivity.class, new Intent().putExtra(UserDetailActivity.KEY_UID, user.uid));
    }

    /**
     * Counts child cells whose sport_image is VISIBLE; cells whose image is hidden or gone are not
     * counted.
     */
    private static int visibleSports(ViewGroup group) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            n += group.getChildAt(i).findViewById(R.id.sport_image).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }
}
