/*
 * Checks the feed detail screen reached from a feed list. Content, pictures and location show, and
 * likes and comments reach the server and show in both the detail and the list. Own comments and
 * feeds can be deleted, while others' feeds can be reported and shared to WeChat. Each test builds
 * trends on the server as other users, logs in, and opens the detail through openFromList. That
 * helper leaves the list screen in the list field so both screens can be checked, and detail()
 * reads the server's copy to confirm each change.
 */
package com.prirara.fitness.module.feeds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sport.Common;
import sport.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FeedsDetailActivityTest extends FeedsTesting {

    /**
     * Set by openFromList or directly by a test; later checks read it after actions on the detail.
     */
    private FeedsListActivity list;

    @Test
    public void detailShowsTheFeedAndLikingChangesCountAndIconEverywhere() throws Exception {
        User owner = newUser("作者");
        User fan = newUser("粉丝");
        User me = newUser("读者");
        // The same picture is published twice, so the detail's pager has two pages.
        String picture = System.getProperty("fitness.media.url") + "/seed/p.png";
        long tid = publish(owner, "周末登山", Common.PBPosition.newBuilder().setLat(39.99).setLon(116.19).setAddr("香山").build(),
                picture, picture);
        // One like from fan makes the count start at 1, so the reader's like takes it to 2.
        like(fan, tid);
        for (String text : new String[]{"加油", "不错", "厉害", "风景真好"}) {
            comment(fan, tid, text, 0);
        }
        loginApp(me);
        FeedsDetailActivity detail = openFromList(owner);
        // the card holds the first three comments, the detail fetches all
        waitUntil("detail", () -> shows(detail, "作者") && comments(detail).contains("风景真好"));
        // the network copy replaces the shown one: a tap before it lands would be overwritten
        waitForAnswers();
        assertTrue(shows(detail, "周末登山") && shows(detail, "香山") && shows(detail, "1人觉得很赞"));
        ViewPager pager = detail.findViewById(R.id.moments_image_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Pager children come in no fixed order, so the page at position 1 is found by its
        // list_position tag. The viewer must then open at index 1.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag(R.id.list_position))) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent viewer = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(ImageViewerActivity.EXTRA_DEFAULT_INDEX, -1));

        detail.likeImageView.performClick();
        waitUntil("liked", () -> shows(detail, "2人觉得很赞") && shows(list, "2人觉得很赞"));
        assertEquals(R.drawable.icon_like_big_red, Shadows.shadowOf(detail.likeImageView.getDrawable()).getCreatedFromResId());
        assertEquals(2, detail(me, tid).getLikeTotal());
        // A positive liked id shows that the reader's own like is recorded.
        assertTrue(detail(me, tid).getLikedId() > 0);

        detail.likeImageView.performClick();
        waitUntil("unliked", () -> shows(detail, "1人觉得很赞") && shows(list, "1人觉得很赞"));
        assertEquals(R.drawable.icon_like_big_gray, Shadows.shadowOf(detail.likeImageView.getDrawable()).getCreatedFromResId());
        assertEquals(1, detail(me, tid).getLikeTotal());
    }

    @Test
    public void commentAndReplyReachTheOwnerAndBlankCommentsAreRefused() throws Exception {
        User owner = newUser("楼主");
        long tid = publish(owner, "求跑步搭子", null);
        comment(owner, tid, "周六早上", 0);
        loginApp(newUser("跑友"));
        FeedsDetailActivity detail = openFromList(owner);
        waitUntil("comments", () -> comments(detail).contains("周六早上"));

        send(detail, "   ");
        assertEquals("评论不能全是空格", ShadowToast.getTextOfLatestToast());
        send(detail, "我来");
        waitUntil("comment", () -> comments(detail).contains("我来"));
        ListView rows = detail.commentListView.getRefreshableView();
        // The first row after the headers is the owner's comment. Tapping it turns the input into
        // a reply to the owner.
        tapRow(rows, rows.getHeaderViewsCount());
        assertEquals("回复 楼主", ((EditText) detail.findViewById(R.id.text_input)).getHint().toString());
        send(detail, "几点");
        waitUntil("reply", () -> comments(detail).contains("几点"));

        // Replies in order: the owner's comment, the plain comment (replyto 0), and the reply to
        // the owner (replyto the owner's uid).
        List<Trends.PBReply> replies = detail(owner, tid).getReplysList();
        assertEquals(3, replies.size());
        assertEquals(0, replies.get(1).getReplytoId());
        assertEquals(owner.uid, replies.get(2).getReplytoId());
        assertEquals("几点", Common.PBText.parseFrom(replies.get(2).getContent().getContent()).getTxt());
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        User owner = newUser("发帖人");
        User me = newUser("评论人");
        long tid = publish(owner, "新跑鞋", null);
        comment(me, tid, "好看", 0);
        loginApp(me);
        FeedsDetailActivity detail = openFromList(owner);
        waitUntil("comment", () -> comments(detail).contains("好看"));
        ListView rows = detail.commentListView.getRefreshableView();
        // Tapping one's own comment offers deletion. The comment must leave the detail, the list
        // and the server.
        tapRow(rows, rows.getHeaderViewsCount());
        clickDialog("删除评论");
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comments(detail).contains("好看"));
        assertFalse(shows(list, "好看"));
        assertEquals(0, detail(me, tid).getReplysCount());
    }

    @Test
    public void ownFeedIsDeletedFromTheStandInTheDetailAndTheList() throws Exception {
        User me = newUser("删帖人");
        long tid = publish(me, "发错了", null);
        loginApp(me);
        FeedsDetailActivity detail = openFromList(me);
        // Waits until the logged-in user's article count is 1, so the drop to 0 after deletion is
        // meaningful.
        waitUntil("count", () -> UserManager.getInstance().getLoginUserModel().articleNum == 1);
        // On one's own feed this button opens a menu that holds the delete choice.
        detail.extraImageView.performClick();
        clickDialog("删除");
        waitUntil("deleted", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserManager.getInstance().getLoginUserModel().articleNum);
        assertEquals(0, list.adapter.getCount());
        assertNull(detail(me, tid));
    }

    @Test
    public void othersFeedIsReportedAndShared() throws Exception {
        User owner = newUser("被举报");
        long tid = publish(owner, "广告", null);
        loginApp(newUser("举报人"));
        FeedsDetailActivity detail = openFromList(owner);
        detail.extraImageView.performClick();
        clickDialog("举报");
        // The report result is seen only as a log entry under the tag Report, so the test waits
        // for a success entry before checking the toast.
        waitUntil("report answered", () -> ShadowLog.getLogsForTag("Report").stream().anyMatch(log -> log.msg.equals("success")));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Registers a package named like WeChat so the share choice finds it installed. The share
        // then starts an activity whose extras are read back into a SendMessageToWX.Req.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        detail.findViewById(R.id.btn_right_img).performClick();
        clickDialog("微信");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
        assertEquals("广告", req.message.description);
        // The shared link is the web prefix plus the share page and this trend's id.
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/trend.html?trend_id=" + tid,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void aFeedDeletedMeanwhileFailsToRefresh() throws Exception {
        User owner = newUser("已删帖");
        long tid = publish(owner, "马上删", null);
        loginApp(newUser("晚来者"));
        list = FeedsListActivityTest.open(owner);
        waitUntil("list", () -> list.adapter.getCount() > 0);
        // The feed is deleted after the list loaded it but before the detail opens. The detail
        // shows the list's copy, its refresh fails with code -150, and the old text stays.
        call(owner, "/sport.TrendService/DeleteTrend", Trends.PBTrendDeleteReq.newBuilder().setTid(tid).build());
        FeedsDetailActivity detail = tapFirstCard();
        waitUntil("refresh failed", () -> "拉取失败，错误码:-150".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(detail, "马上删"));
    }

    @Test
    public void tappingTheNoCommentsRowDoesNothing() throws Exception {
        User owner = newUser("无评论");
        publish(owner, "安静的动态", null);
        loginApp(owner);
        FeedsDetailActivity detail = openFromList(owner);
        waitUntil("detail", () -> shows(detail, "安静的动态"));
        ListView rows = detail.commentListView.getRefreshableView();
        // With no comments, the row after the headers is not a comment. Tapping it keeps the
        // default hint, so no reply starts.
        tapRow(rows, rows.getHeaderViewsCount());
        assertEquals("写评论…", ((EditText) detail.findViewById(R.id.text_input)).getHint().toString());
    }

    /** Opens the owner's feed list and taps its first card, as a user opens a feed. */
    private FeedsDetailActivity openFromList(User owner) {
        list = FeedsListActivityTest.open(owner);
        waitUntil("list", () -> list.adapter.getCount() > 0);
        return tapFirstCard();
    }

    private FeedsDetailActivity tapFirstCard() {
        // Idles the main looper for 100 ms so the list's rows are laid out before the first is
        // clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.feedsListView.getRefreshableView().getChildAt(0).performClick();
        // next() throws if anything other than the detail screen was started.
        return next(FeedsDetailActivity.class);
    }

    private static void send(FeedsDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.text_input)).setText(text);
        detail.findViewById(R.id.send_button).performClick();
    }

    /** The texts of the comments the detail lists. */
    private static List<String> comments(FeedsDetailActivity detail) {
        // The list wraps the comment adapter in a HeaderViewListAdapter, and unwrapping reaches
        // the comment items. The loop stops at the first null item.
        CommentAdapter adapter = (CommentAdapter) ((HeaderViewListAdapter) detail.commentListView.getRefreshableView().getAdapter()).getWrappedAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount() && adapter.getItem(i) != null; i++) {
            texts.add(adapter.getItem(i).text);
        }
        return texts;
    }

    /**
     * True when any text the screen shows contains part as a substring; also used on the list
     * screen.
     */
    static boolean shows(Activity screen, String part) {
        for (String text : texts(screen)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
