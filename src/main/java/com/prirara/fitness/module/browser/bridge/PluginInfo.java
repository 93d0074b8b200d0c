/*
 * Base class for bridge plugins. Each subclass supplies a namespace, which the constructor stores
 * so PluginManager can key the plugin by it. The subclass answers namespace/method requests that
 * carry JSON parameters. PluginManager calls onCreate on the first registration and onDestroy when
 * the last one is removed.
 */
package com.prirara.fitness.module.browser.bridge;

import android.content.Context;

import org.json.JSONObject;

public abstract class PluginInfo {
    protected static final String Callback_Key = "callbackName";
    public static final String TAG = PluginInfo.class.getSimpleName();
    protected static final String Data_Key = "data";
    protected String nameSpace;

    public String getNameSpace() {
        return nameSpace;
    }

    /**
     * 处理nameSpace + methodName 对应的请求
     */
    public abstract boolean handleRequest(Context activity, String url, String methodName, JSONObject params);

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public PluginInfo() {
        // getPluginNameSpace is called from this constructor before subclass field initializers
        // run, so it must not depend on subclass instance fields.
        this.nameSpace = getPluginNameSpace();
    }

    protected PluginManager getPluginManager() {
        return PluginManager.getInstance();
    }

    public abstract String getPluginNameSpace();
}
