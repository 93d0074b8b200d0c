/*
 * Shows a web page in a WebView that has JavaScript, DOM storage, zoom and geolocation turned on,
 * and connects the page to the plugin bridge. onCreate sets up the view and loads the launch URL,
 * adding uid and token query parameters only for the app's own web host. It then gives this
 * activity and its WebView to PluginManager and registers AppPlugin. Navigation passes through the
 * WebViewClient, which lets PluginManager take bridge URLs. A page file chooser stores its
 * callback in a field and starts an image picker; onActivityResult, onImageChosen or
 * onImageChosenCancel answers that stored callback and then clears it.
 */
package com.prirara.fitness.module.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.module.browser.bridge.PluginManager;
import com.prirara.fitness.module.browser.bridge.plugin.AppPlugin;

import java.util.ArrayList;

public class BrowserActivity extends TitleBarActivity {

    /**
     * Intent extra keys that launch writes and initWebview reads back.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UID = "uid";
    @Bind(R.id.webview)
    WebView webView;
    private WebChromeClient webChromeClient;
    /**
     * Pending callback from onShowFileChooser. It is set back to null once answered, so one pick
     * is never delivered twice.
     */
    ValueCallback<Uri[]> chosenFilePathCallback;
    /**
     * Pending single-Uri callback from openFileChooser. It only ever receives the first chosen
     * image.
     */
    ValueCallback<Uri> uploadMsg;
    private String url;
    private long uid;
    private String token;

    /**
     * Reads the login uid and token when the activity is launched. A page that is already open
     * keeps the values it was started with.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_UID, UserManager.getInstance().getLoginUid());
        intent.putExtra(KEY_TOKEN, UserManager.getInstance().getToken());
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // Placeholder title, shown until the page reports its own title through onReceivedTitle.
        titleBar.setTitle("加载中...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        initWebview();
        // Runs after initWebview, so PluginManager gets the configured view, and callbacks and
        // pushes it sends are loaded into this page.
        PluginManager.getInstance().setActivity(this);
        PluginManager.getInstance().setWebView(webView);

        // 注册插件
        registerPlugin();
    }

    private void initWebview() {


        webChromeClient = new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the title bar in step with the page's document title.
                titleBar.setTitle(title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // When the app holds location permission, access is granted only to origins whose
                // host passes isOwnHost. The third argument is false, so the choice is not
                // remembered and the next request is asked again.
                boolean hasLocationPermission = PermissionUtil.hasLocationPermission(BrowserActivity.this);
                if (hasLocationPermission) {
                    callback.invoke(origin, isOwnHost(Uri.parse(origin).getHost()), false);
                } else {
                    // Without permission, this asks for the runtime permission and refuses the
                    // current request at once. The page must request location again after the user
                    // grants it.
                    PermissionUtil.requestLocationPermission(BrowserActivity.this);
                    callback.invoke(origin, false, false);
                }
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer filePathCallback
                // later, from one of the result handlers below.
                chosenFilePathCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(i, REQUEST_CODE_WEBVIEW_SELECT_IMAGE);
                return true;
            }

            // Chooser entry that takes a single Uri. It uses the same picker request code, and its
            // answer goes to uploadMsg.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                BrowserActivity.this.uploadMsg = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(i, REQUEST_CODE_WEBVIEW_SELECT_IMAGE);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // webViewClient is assigned by a field initializer during construction, so it is already
        // non-null when onCreate reaches this point.
        webView.setWebViewClient(webViewClient);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // The geolocation database is stored in the app-private "database" directory.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationDatabasePath(dir);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String ua = webSetting.getUserAgentString();
        String suffix = "free sport,1.0";
        // Adds a separator before the suffix when none is there: a UA "X" becomes "X;" plus the
        // suffix, and a UA already ending in ";" gets the suffix directly.
        if (!ua.endsWith(";"))
            ua = ua + ";";
        ua = ua + suffix;
        webSetting.setUserAgentString(ua);

        // Remote debugging of page contents is turned on only for debuggable builds on API 19 or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }

        url = getIntent().getStringExtra(KEY_URL);
        // uid falls back to 0 when the extra is missing.
        uid = getIntent().getLongExtra(KEY_UID, 0);
        token = getIntent().getStringExtra(KEY_TOKEN);
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Uri uri = Uri.parse(url);
            String finalUrl = url;
            String webScheme = Uri.parse(NetworkUtil.getCurrentWebUrlPrefix()).getScheme();
            // 只对自家域名及其子域名、且与自家前缀同协议时附加登录信息
            if (TextUtils.equals(uri.getScheme(), webScheme) && isOwnHost(uri.getHost())) {
                finalUrl = uri.buildUpon().appendQueryParameter("uid", String.valueOf(uid))
                        .appendQueryParameter("token", token).toString();
            }
            // With a null or empty URL extra, nothing is loaded.
            webView.loadUrl(finalUrl);
        }
    }

    /**
     * A host counts as own when it equals the prefix host H or ends with "." plus H. So H and m.H
     * match, but xH does not, because the dot is part of the suffix. A missing host on either side
     * gives false.
     */
    private static boolean isOwnHost(String host) {
        String webHost = Uri.parse(NetworkUtil.getCurrentWebUrlPrefix()).getHost();
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(webHost)
                && (host.equals(webHost) || host.endsWith("." + webHost));
    }

    /**
     * 注册插件
     */
    private void registerPlugin() {
        PluginManager.getInstance().registerPlugin(new AppPlugin());
    }

    /**
     * Sends every navigation through the bridge first.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri.parse(url);
            // true means PluginManager took the URL as a bridge request and the WebView does not
            // load it. false lets normal loading go ahead.
            return PluginManager.getInstance().handleJsRequest(BrowserActivity.this, url);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    @Override
    public void onImageChosen(ArrayList<PhotoInfo> photoInfoList) {
        // Turns each picked photo path into a Uri, keeping the order of the list.
        Uri[] results = new Uri[photoInfoList.size()];
        for (int i = 0; i < photoInfoList.size(); i++) {
            PhotoInfo photoInfo = photoInfoList.get(i);
            Uri uri = Uri.parse(photoInfo.getPhotoPath());
            results[i] = uri;
        }
        // The array callback receives every pick, including an empty array for an empty list.
        if (chosenFilePathCallback != null) {
            chosenFilePathCallback.onReceiveValue(results);
            chosenFilePathCallback = null;
        }
        // uploadMsg receives only the first pick. With an empty list it is skipped and stays
        // pending.
        if (uploadMsg != null && results.length > 0) {
            uploadMsg.onReceiveValue(results[0]);
            uploadMsg = null;
        }
    }

    @Override
    public void onImageChosenCancel() {
        Uri[] results = {Uri.parse("")};

        // Both callbacks are answered and cleared on cancel, so the page's chooser is not left
        // waiting.
        if (chosenFilePathCallback != null) {
            chosenFilePathCallback.onReceiveValue(results);
            chosenFilePathCallback = null;
        }
        if (uploadMsg != null && results.length > 0) {
            uploadMsg.onReceiveValue(results[0]);
            uploadMsg = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the image-selection request is handled here; any other request code goes only to
        // super.
        switch (requestCode) {
            case REQUEST_CODE_WEBVIEW_SELECT_IMAGE:
                if (resultCode == RESULT_OK && intent != null) {
                    // The system picker returns one Uri, which is wrapped as a one-element array.
                    Uri[] results = new Uri[]{intent.getData()};
                    if (chosenFilePathCallback != null) {
                        chosenFilePathCallback.onReceiveValue(results);
                        chosenFilePathCallback = null;
                    }
                    if (uploadMsg != null && results.length > 0) {
                        uploadMsg.onReceiveValue(results[0]);
                        uploadMsg = null;
                    }
                } else {
                    Uri[] results = {Uri.parse("")};
                    if (chosenFilePathCallback != null) {
                        chosenFilePathCallback.onReceiveValue(results);
                        chosenFilePathCallback = null;
                    }
                    if (uploadMsg != null && results.length > 0) {
                        uploadMsg.onReceiveValue(results[0]);
                        uploadMsg = null;
                    }
                }
                break;
        }
    }
}
