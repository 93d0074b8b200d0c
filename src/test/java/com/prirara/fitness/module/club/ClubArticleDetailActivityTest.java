/*
 * Opens club 10001's article from the club page, as a user would, and checks its detail screen.
 * The club, title and body show, and another user's earlier comment appears. A like raises the
 * server's like total by one, and a blank comment is refused while a real one lands last among the
 * server's replies. The article helper reads article 1 with its trend, so counts can be compared
 * before and after. A second test opens an article the device never loaded and expects an error
 * toast and the screen to finish.
 */
package com.prirara.fitness.module.club;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.widget.article.ArticleListCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import sport.ArticleOuterClass;
import sport.Club;
import sport.Common;
import sport.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClubArticleDetailActivityTest extends AppTestBase {

    @Test
    public void articleFromClubPageShowsOthersCommentsAndTakesLikeAndComment() throws Exception {
        User other = newUser("爱评论");
        // The other user comments first, so the detail must fetch a comment it did not make.
        long tid = article(other).getTrend().getTrend().getTid();
        call(other, "/sport.TrendService/ReplyTrend", Trends.PBTrendReplyReq.newBuilder().setReply(Trends.PBReply.newBuilder()
                .setTid(tid).setContent(Common.PBMedia.newBuilder().setMtype(0)
                        .setContent(Common.PBText.newBuilder().setTxt("深蹲要注意膝盖").build().toByteString()))).build());
        User user = newUser("读文章");
        loginApp(user);
        // The like total before the test; the later check expects exactly one more.
        int likes = article(user).getTrend().getLikeTotal();

        ActivityController<ClubActivity> club = ClubActivityTest.open(10001);
        ListView articles = club.get().clubFeedsListView.getRefreshableView();
        waitUntil("articles", () -> club.get().adapter.getCount() == 2);
        // Scrolls so the second article's card is laid out, because card() looks only at rows that
        // exist as children.
        articles.setSelection(articles.getHeaderViewsCount() + 1);
        waitUntil("scrolled", () -> true);
        card(articles, "新手如何开始力量训练").performClick();
        Intent next = Shadows.shadowOf(club.get()).getNextStartedActivity();
        // The club page is paused before the detail starts, as when a user leaves it.
        club.pause();
        ClubArticleDetailActivity detail = Robolectric.buildActivity(ClubArticleDetailActivity.class, next).setup().get();
        waitUntil("other user's comment", () -> String.valueOf(texts(detail)).contains("深蹲要注意膝盖"));
        assertTrue(texts(detail).containsAll(Arrays.asList("动感健身俱乐部", "新手如何开始力量训练", "从三个基础动作开始")));

        detail.findViewById(R.id.like_image_view).performClick();
        waitUntil("liked", () -> ((TextView) detail.findViewById(R.id.like_count_text_view)).getText().toString().equals((likes + 1) + "人觉得很赞"));
        assertEquals(likes + 1, article(other).getTrend().getLikeTotal());

        ((EditText) detail.findViewById(R.id.text_input)).setText("   ");
        detail.findViewById(R.id.send_button).performClick();
        assertEquals("评论不能全是空格", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.text_input)).setText("学到了");
        detail.findViewById(R.id.send_button).performClick();
        waitUntil("own comment", () -> String.valueOf(texts(detail)).contains("学到了"));
        List<Trends.PBReply> replies = article(other).getTrend().getReplysList();
        // The new comment is the last reply; its text is a serialized PBText inside the media
        // content.
        assertEquals("学到了", Common.PBText.parseFrom(replies.get(replies.size() - 1).getContent().getContent()).getTxt());
    }

    @Test
    public void articleNotStoredOnTheDeviceIsRefused() throws Exception {
        loginApp(newUser("扫码文章"));
        // Article 4 was never loaded in this test, so the detail has nothing stored for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubArticleDetailActivity.class)
                .putExtra(ClubArticleDetailActivity.KEY_ARTICLE_ID, 4L);
        ClubArticleDetailActivity detail = Robolectric.buildActivity(ClubArticleDetailActivity.class, intent).setup().get();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /** Article 1 of club 10001 as the user sees it on the stand-in. */
    private static ArticleOuterClass.Article article(User user) throws Exception {
        // The trend field in the filter makes the response carry the trend, which callers read for
        // likes and replies.
        return Club.GetArticleRsp.parseFrom(call(user, "/sport.ClubService/GetArticle", Club.GetArticleReq.newBuilder().setId(1)
                .setFilter(ArticleOuterClass.ArticleFilter.newBuilder().setTrend(1)).build())).getArticle();
    }

    /**
     * Only rows currently laid out are searched. A card off screen is not found, and the test
     * fails with an AssertionError naming the title.
     */
    private static View card(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ArticleListCard && texts(row).toString().contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no card " + title);
    }
}
