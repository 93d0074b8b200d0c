/*
 * Robolectric test that opens the chosen-article list from the chosen tab's more button. It checks
 * the list's loaded count and the browser Intent a row tap starts.
 */
package com.prirara.fitness.module.main;

import android.content.Intent;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.feeds.FeedsTesting;
import com.prirara.fitness.module.main.fragments.chosen.ChosenFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

public class ChosenArticleListActivityTest extends FeedsTesting {

    @Test
    public void chosenArticlesOpenFromTheChosenTabAndOpenTheirPage() throws Exception {
        loginApp(newUser("文章读者"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChosenFragmentTest.open(main);
        main.findViewById(R.id.more_article_btn).performClick();
        ChosenArticleListActivity list = next(ChosenArticleListActivity.class);
        // The backend supplies four chosen articles, and the first one listed has id 2.
        waitUntil("chosen articles", () -> list.adapter.getCount() == 4);
        assertEquals(2, list.adapter.getItem(0).id);

        ListView rows = list.chosenArticlesListView.getRefreshableView();
        // Header rows come before the data rows, so adding the header count turns data row 1 into
        // a list position. That row holds article 1.
        tapRow(rows, rows.getHeaderViewsCount() + 1);
        // The browser start is read from the application shadow, not from the list activity.
        Intent browser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=1", browser.getStringExtra(BrowserActivity.KEY_URL));
    }
}
