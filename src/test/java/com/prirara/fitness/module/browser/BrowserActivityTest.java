package com.prirara.fitness.module.browser;

import android.content.Intent;
import android.webkit.WebView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.bridge.PluginManager;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserActivityTest extends AppTestBase {

    @Test
    public void ownPageGetsSessionAndBridgeAnswersThePage() throws Exception {
        User user = newUser("网页");
        loginApp(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        waitUntil("mine tab", () -> main.findViewById(R.id.suggest_view) != null);
        main.findViewById(R.id.suggest_view).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric records started activities instead of launching them, so the intent
        // MainActivity fired is replayed here by hand.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        WebView view = (WebView) browser.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/app/app_suggest.html?uid=" + user.uid + "&token=" + UserManager.getInstance().getToken(),
                web.getLastLoadedUrl());

        // the page's script navigates to wegame://<plug-in>/<method>/<json>
        String args = URLEncoder.encode("{\"callbackName\":\"cb1\"}", "utf-8");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "wegame://app/share/" + args));
        // The bridge answers through the main looper, so it must be idled before the callback URL
        // shows as the last load. The answer carries code -2 and the callback name cb1 taken from
        // the JSON arguments.
        ShadowLooper.idleMainLooper();
        assertEquals(PluginManager.CALLBACK_URL_PREFIX + "(\"cb1\",{\"code\":-2,\"message\":\"unsupported command\"})",
                web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(view, "wegame://app/popback/" + args);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void otherSitesGetNoSession() {
        Intent intent = new Intent().putExtra(BrowserActivity.KEY_URL, "www.example.org/a?b=1")
                .putExtra(BrowserActivity.KEY_UID, 1L).putExtra(BrowserActivity.KEY_TOKEN, "t");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("http://www.example.org/a?b=1", shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
