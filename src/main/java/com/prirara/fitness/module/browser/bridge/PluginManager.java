package com.prirara.fitness.module.browser.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.Logger;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件管理器
 */
public class PluginManager {

    public static final String TAG = PluginManager.class.getSimpleName();

    /**
     * Compared without regard to case against the start of each request in handleJsRequest.
     */
    public static final String PROTOCOL_NAME = "wegame://";
    public static final String CALLBACK_URL_PREFIX = "javascript:window && window.WeGame && window.WeGame.executeCallback && window.WeGame.executeCallback";
    public static final String PUSH_URL_PREFIX = "javascript:window && window.WeGame && window.WeGame.onPushReceived && window.WeGame.onPushReceived";
    // 界面播放事件
    public static final String PLAY_AGAIN_FROM_RESULT = "playAgainFromResult";
    // 侧边栏再次播放事件
    public static final String SLIDER_PLAY_AGAIN_CLICKED_EVENT = "sliderPlayAgainClicked";
    // 侧边栏规则事件
    public static final String SLIDER_RULE_CLICKED_EVENT = "sliderRuleClicked";
    // 侧边栏音乐设置事件
    public static final String SLIDER_MUSIC_CLICKED_EVENT = "sliderMusicClicked";
    // 界面返回事件
    public static final String EXIT_BY_BACKPRESS = "exitByBackPress";

    public static final String ACTIVITY_FINISH_EVENT = "activityFinish";

    public static final String ACTIVITY_RESUME_EVENT = "activityResume";

    public static final String ACTIVITY_PAUSE_EVENT = "activityPause";

    public static final String EVENT_TYPE = "eventType";

    /**
     * Longest callback payload sent in one call. A 1100-character payload is sent as three chunks.
     */
    public static final int MAX_CALLBACK_DATA_LENGTH = 512;

    /**
     * Created lazily on the first getInstance call.
     */
    private static PluginManager instance = null;

    // 插件命名空间+插件类的映射
    private final HashMap<String, PluginInfo> pluginMap = new HashMap<>();
    /**
     * Number of registerPlugin calls per namespace. The plugin stays in pluginMap until this count
     * drops to one and unregisterPlugin is called again.
     */
    private final HashMap<String, Integer> pluginRegisterTimesMap = new HashMap<>();

    /**
     * Weak references, so the manager does not keep a finished activity or view alive. The getters
     * return null once these are collected.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<WebView> mWebView;

    private WeakReference<OnFinishListener> mOnFinishListener;

    public interface OnFinishListener {
        void onFinishCommand();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = new WeakReference<>(listener);
    }

    public void clearOnFinishListener(OnFinishListener listener) {
        // The listener is cleared only when the caller passes the one currently set, so a newer
        // listener set by another screen is kept.
        OnFinishListener onFinishListener = mOnFinishListener != null ? mOnFinishListener.get() : null;
        if (onFinishListener != null && listener == onFinishListener) {
            mOnFinishListener = null;
        }
    }

    public Activity getActivity() {
        return mActivity != null ? mActivity.get() : null;
    }

    public void setActivity(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public void setWebView(WebView webView) {
        this.mWebView = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        return mWebView != null ? mWebView.get() : null;
    }

    /**
     * 单例
     *
     * @return 单例
     */
    public static PluginManager getInstance() {
        if (null == instance)
            instance = new PluginManager();
        return instance;
    }

    private PluginManager() {
    }

    /**
     * 注册插件，插件可以存在多个实例的情况，
     *
     * @param pluginInfo pluginInfo的子类
     * @return 插件第一次被初始化是返回true，否则返回false
     */
    public boolean registerPlugin(PluginInfo pluginInfo) {
        boolean bFirst = false;

        synchronized (pluginMap) {
            // The count goes up even for a duplicate. The first instance stays in the map, and
            // later instances are dropped without calling their onCreate. Registering twice gives
            // a count of 2 and returns true, then false.
            Integer i = pluginRegisterTimesMap.get(pluginInfo.getNameSpace());
            if (i == null) {
                i = 0;
            }

            i++;
            pluginRegisterTimesMap.put(pluginInfo.getNameSpace(), i);

            if (pluginMap.get(pluginInfo.getNameSpace()) == null) {
                pluginMap.put(pluginInfo.getNameSpace(), pluginInfo);

                pluginInfo.onCreate();

                bFirst = true;

                Log.d(TAG, "register " + pluginInfo.getNameSpace() + " first called");
            } else {
                Logger.d(TAG, "plugin " + pluginInfo.getNameSpace() + " already exists,now repeat times is " + i);
            }
        }

        return bFirst;
    }

    /**
     * @param pluginNameSpace 插件命名空间
     * @return 反注册成功时返回true，否则返回false
     */
    public boolean unregisterPlugin(String pluginNameSpace) {
        boolean b = false;

        synchronized (pluginMap) {
            // An unknown namespace returns false and leaves all counts unchanged.
            if (pluginMap.get(pluginNameSpace) != null) {

                Integer i = pluginRegisterTimesMap.get(pluginNameSpace);
                if (i == null) {
                    i = 0;
                }

                // A count of 1 or less means this is the last registration, so onDestroy runs and
                // the plugin is removed. Example: a count of 2 goes down to 1, the method returns
                // true, and the plugin stays.
                if (i <= 1) {
                    pluginRegisterTimesMap.remove(pluginNameSpace);
                    PluginInfo pluginInfo = pluginMap.get(pluginNameSpace);
                    if (pluginInfo != null) {
                        pluginInfo.onDestroy();

                        Logger.d(TAG, "unregister " + pluginInfo.getNameSpace() + ",onDestroy called.");
                    }

                    pluginMap.remove(pluginNameSpace);
                } else {
                    i--;
                    pluginRegisterTimesMap.put(pluginNameSpace, i);
                    Logger.d(TAG, "unregister " + pluginNameSpace + ",now repeat times is " + i);
                }

                b = true;
            }
        }

        return b;

    }

    public void unregisterAllPlugin() {
        // Copies the keys under the lock, then unregisters outside it, because unregisterPlugin
        // removes entries from the map. Each namespace is unregistered only once, so a plugin
        // registered twice stays with a count of 1.
        ArrayList<String> pluginNameApaces = new ArrayList<String>();

        synchronized (pluginMap) {
            Iterator<String> keys = pluginMap.keySet().iterator();
            while (keys.hasNext()) {
                pluginNameApaces.add(keys.next());
            }

            Log.d(TAG, "all plugin has bean cleared");

        }

        for (String pluginNameSpace : pluginNameApaces) {
            unregisterPlugin(pluginNameSpace);
        }

    }

    public boolean checkApiSupport(String nameSpace) {
        return false;
    }

    public void triggerUpdatePlugin() {
    }

    /**
     * 用于处理JS请求，把JS命令转到对应的plugin的对应API
     *
     * @param string 请求字符串
     * @return return TRUE: URL("wegame://") processed
     * FALSE: URL("wegame://") NOT processed
     */
    public boolean handleJsRequest(Context context, String string) {
        // A string shorter than the nine-character prefix cannot be a bridge request.
        if (string.length() < PROTOCOL_NAME.length()) {
            return false;
        }
        // Only the prefix is lowercased, so the scheme matches in any case while namespace, method
        // and parameters keep their case.
        String headUrl = string.substring(0, PROTOCOL_NAME.length());
        if (!headUrl.toLowerCase().startsWith(PROTOCOL_NAME)) {
            return false;
        }

        String nameSpace, methodName;
        JSONObject params = null;

        String reqString = string.substring(PROTOCOL_NAME.length(), string.length());
        // 匹配wegame协议
        String REGEXP_PROTOCAL = "(.*?)/(.*?)/(.+)";
        // Lazy groups split at the first two slashes: namespace, method, then a non-empty
        // remainder that may itself contain slashes. Example: "app/close/%7B%7D" gives namespace
        // "app", method "close" and parameters "{}".
        Pattern pr = Pattern.compile(REGEXP_PROTOCAL);
        Matcher m = pr.matcher(reqString);
        boolean b = m.matches();
        if (!b) {
            return false;
        } else {
            if (m.groupCount() >= 3) {
                nameSpace = m.group(1);
                methodName = m.group(2);

                try {
                    String jsonString = m.group(3);
                    // The remainder is URL-decoded and then parsed as JSON. Any failure leaves
                    // params null, and the method then returns false.
                    jsonString = URLDecoder.decode(jsonString, "utf-8");
                    params = new JSONObject(jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                return false;
            }
        }

        if (params == null) {
            return false;
        }

        // 从容器中获取对应插件
        PluginInfo pluginInfo = pluginMap.get(nameSpace);

        try {
            // When the plugin handles the request, nothing more happens. A missing plugin or a
            // false result sends error -2 to the request's callbackName, and an exception sends
            // -3.
            if (pluginInfo != null && params != null
                    && pluginInfo.handleRequest(context, string, methodName, params)) {
            } else {
                // 通知js未实现
                try {
                    String callbackName = params.optString(PluginInfo.Callback_Key);
                    getInstance().callbackError(-2, "unsupported command", callbackName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Logger.e(TAG, "handleJSRequest failed,nameSpace is " + nameSpace + ",methodName is " + methodName);
            // 通知js处理异常
            try {
                String callbackName = params.optString(PluginInfo.Callback_Key);
                getInstance().callbackError(-3, "exception occurred when handle jsRequest", callbackName);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Once a request has parsed, true is returned even after an error callback, so the URL is
        // never loaded as a page.
        return true;
    }

    public void callback2JavaScript(String callbackName) {
        this.callback2JavaScript(callbackName, null);
    }

    public void push2JavaScript(String eventType) {
        // Wraps the event name as {"eventType": name} before pushing it.
        JSONObject data = new JSONObject();
        try {
            data.put(EVENT_TYPE, eventType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        push2JavaScript(data);
    }

    public void push2JavaScript(JSONObject data) {
        String url = PUSH_URL_PREFIX;
        // With null data the page gets onPushReceived() with no argument. Otherwise the JSON text
        // is inserted as an object-literal argument.
        String dataStr = data == null ? "" : toScriptText(data.toString());
        url += "(" + (TextUtils.isEmpty(dataStr) ? "" : dataStr) + ")";

        callJavascript(url);
    }

    public void callback2JavaScript(String callbackName, JSONObject data) {
        String[] dataStrings = sliceUrlParams(data);
        // The name is JSON-quoted, so it becomes a JavaScript string literal even when it is null
        // or contains quotes.
        String callbackLiteral = toScriptText(JSONObject.quote(String.valueOf(callbackName)));

        // A single chunk is inserted as a raw object literal. Null data gives an empty chunk, and
        // the callback is then called with the name only.
        if (dataStrings.length == 1) {
            String url = CALLBACK_URL_PREFIX;

            String dataStr = TextUtils.isEmpty(dataStrings[0]) ? "" : toScriptText(dataStrings[0]);

            url += "(" + callbackLiteral + (TextUtils.isEmpty(dataStr) ? "" : "," + dataStr) + ")";

            callJavascript(url);
        } else {
            for (int i = 0; i < dataStrings.length; i++) {
                String url = CALLBACK_URL_PREFIX;

                String dataStr = dataStrings[i];

                // In chunked mode each piece is passed as a quoted string, followed by the total
                // count and its index. Example: 1100 characters give three calls with count 3 and
                // indexes 0, 1 and 2, which the page must join back together.
                dataStr = TextUtils.isEmpty(dataStr) ? "" : toScriptText(JSONObject.quote(dataStr));

                url += "(" + callbackLiteral + (TextUtils.isEmpty(dataStr) ? "" : "," + dataStr + "," + dataStrings.length + "," + i) + ")";

                callJavascript(url);
            }
        }
    }

    /**
     * JSON 文本放入 javascript: URL 前，将可能被 URL 解码的字符转为 unicode 转义
     */
    private static String toScriptText(String json) {
        // Also escapes U+2028 and U+2029, which can end a JavaScript string literal.
        return json.replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    private String[] sliceUrlParams(JSONObject data) {
        String dataStr = data == null ? "" : data.toString();

        String[] ret;

        if (dataStr.length() > MAX_CALLBACK_DATA_LENGTH) {
            // Float division rounds partial chunks up: 1100 / 512 = 2.15, so urlNum is 3.
            int urlNum = (int) Math.ceil(dataStr.length() / (float) MAX_CALLBACK_DATA_LENGTH);
            ret = new String[urlNum];

            for (int i = 0; i < urlNum; i++) {
                int startIndex = i * MAX_CALLBACK_DATA_LENGTH;
                int endIndex = (i + 1) * MAX_CALLBACK_DATA_LENGTH;
                // The last chunk is clipped to the string end. For 1100 characters it covers 1024
                // to 1100.
                if (endIndex > dataStr.length()) {
                    endIndex = dataStr.length();
                }

                ret[i] = TextUtils.substring(dataStr, startIndex, endIndex);
            }
        } else {
            ret = new String[]{dataStr};
        }

        return ret;
    }

    private void callJavascript(final String url) {
        // WebView must be used on the UI thread, so the load is posted there. If the view has been
        // collected, the call is dropped.
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                WebView webView = getWebView();
                if (webView != null) {
                    try {
                        webView.loadUrl(url);

                    } catch (NullPointerException e) {
                        Logger.e(TAG, "loadUrl when webView is destroyed.");
                    }
                    Logger.d(TAG, "load url:" + url);
                }
            }
        });
    }

    /**
     * Sends {"code", "message"} through the normal callback path, so chunking and escaping apply
     * to it too.
     */
    public void callbackError(int code, String message, String callbackName) {
        JSONObject data = new JSONObject();
        try {
            data.put("code", code);
            data.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback2JavaScript(callbackName, data);

        Logger.e(TAG, data.toString());
    }

    public void finish() {
        // Passes the finish command to the current listener. With none set, it only logs.
        OnFinishListener onFinishListener = mOnFinishListener != null ? mOnFinishListener.get() : null;
        if (onFinishListener != null) {
            onFinishListener.onFinishCommand();
        } else {
            Logger.e(TAG, "finish called,but listen is null");
        }
    }

    /**
     * Tells the page through a push with eventType activityFinish.
     */
    public void notifyFinish() {
        Logger.d(TAG, "activityFinishEvent triggered");
        JSONObject data = new JSONObject();
        try {
            data.put(EVENT_TYPE, ACTIVITY_FINISH_EVENT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        push2JavaScript(data);
    }
}
