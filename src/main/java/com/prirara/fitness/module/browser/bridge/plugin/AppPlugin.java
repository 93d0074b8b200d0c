/*
 * Lets web pages in the browser bridge close the hosting activity. Under the "app" namespace, the
 * function "popback" finishes the plugin manager's activity and reports the request as handled.
 */
package com.prirara.fitness.module.browser.bridge.plugin;

import android.content.Context;

import com.prirara.fitness.module.browser.bridge.PluginInfo;

import org.json.JSONObject;

public class AppPlugin extends PluginInfo {

    public static final String NAME_SPACE = "app";

    @Override
    public String getPluginNameSpace() {
        return NAME_SPACE;
    }

    @Override
    public boolean handleRequest(Context context, String nameSpace, String functionName, JSONObject args) {

        boolean isHandle = false;
        // Only "popback" is recognised; any other function name returns false, so the bridge can
        // offer the request elsewhere.
        if (functionName.equals("popback")) {

            getPluginManager().getActivity().finish();
            isHandle = true;
        }
        return isHandle;
    }
}
