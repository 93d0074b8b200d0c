package com.prirara.fitness.module.feeds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.protobuf.ByteString;
import com.prirara.fitness.testing.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import sport.Common;
import sport.Friend;
import sport.Trends;

/**
 * Base of the feeds tests: trends and follows set up on the stand-in as other users make them, the
 * texts a screen shows, and a wait after each test until the app's requests are answered.
 */
public abstract class FeedsTesting extends AppTestBase {

    /** Publishes a trend as the user, at the position (null: none), with the pictures, and returns its tid. */
    public static long publish(User user, String text, Common.PBPosition position, String... pictures) throws Exception {
        Trends.PBTrend.Builder trend = Trends.PBTrend.newBuilder().setContent(Common.PBText.newBuilder().setTxt(text));
        Common.PBMultiMedia.Builder medias = Common.PBMultiMedia.newBuilder();
        for (String url : pictures) {
            medias.addMedias(Common.PBMedia.newBuilder().setMtype(1).setContent(Common.PBImage.newBuilder()
                    .setContent(ByteString.copyFromUtf8(url)).setWidth(40).setHeigth(30).build().toByteString()));
        }
        trend.setMedias(medias);
        if (position != null) {
            trend.setPosition(position);
        }
        call(user, "/sport.TrendService/PublishTrend", Trends.PBTrendPublishReq.newBuilder().setTrend(trend).build());
        return trends(user).get(0).getTrend().getTid();
    }

    /** The user's trends on the stand-in, newest first, as the user sees them. */
    public static List<Trends.PBTrendDetail> trends(User user) throws Exception {
        return Trends.PBTrendPersonalRsp.parseFrom(call(user, "/sport.TrendService/PersonalTrend",
                Trends.PBTrendPersonalReq.newBuilder().setUid(user.uid).setCount(100)
                        .setFilter(Trends.PBTrendFilter.newBuilder().setReplys(100)).build())).getDetailsList();
    }

    /** The trend as the user sees it on the stand-in, with all its replies; null once deleted. */
    public static Trends.PBTrendDetail detail(User viewer, long tid) throws Exception {
        List<Trends.PBTrendDetail> details = Trends.PBTrendBatchGetRsp.parseFrom(call(viewer, "/sport.TrendService/BatchGetTrend",
                Trends.PBTrendBatchGetReq.newBuilder().addTids(tid).setFilter(Trends.PBTrendFilter.newBuilder().setReplys(100)).build())).getDetailsList();
        return details.isEmpty() ? null : details.get(0);
    }

    public static void like(User user, long tid) {
        call(user, "/sport.TrendService/LikeTrend", Trends.PBTrendLikeReq.newBuilder()
                .setLike(Trends.PBLike.newBuilder().setTid(tid).setUid(user.uid)).build());
    }

    /** Comments on the trend as the user (replying to replyTo's uid when not 0). */
    public static void comment(User user, long tid, String text, long replyTo) {
        call(user, "/sport.TrendService/ReplyTrend", Trends.PBTrendReplyReq.newBuilder().setReply(Trends.PBReply.newBuilder()
                .setTid(tid).setUid(user.uid).setReplytoId(replyTo).setContent(Common.PBMedia.newBuilder().setMtype(0)
                        .setContent(Common.PBText.newBuilder().setTxt(text).build().toByteString()))).build());
    }

    /** Taps the list's row at the position (headers included), as a user taps it. */
    public static void tapRow(ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, 0);
    }

    /** The activity that the screen started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void follow(User fan, User star) {
        call(fan, "/sport.FriendService/Follow", Friend.FollowReq.newBuilder().setUid(star.uid).build());
    }

    public static void grantLocation() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Scrolls the list from its top until its last row shows, as a fling to the bottom does. */
    public static void scrollToEnd(ListView listView) {
        listView.setSelection(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        listView.setSelection(listView.getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

}
