/*
 * Token result for the WeChat OAuth access-token exchange, adding the union id to the fields it
 * inherits from WXRefreshTokenResult. parseAccessToken turns a JSON reply into an instance and
 * falls back to an all-default instance on empty or malformed input. isEmpty lets callers tell
 * such a fallback from a real reply.
 */
package com.prirara.fitness.wxapi;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAccessToken extends WXRefreshTokenResult {

    public String unionid = "";

    /**
     * Missing keys come back from the opt getters as 0 or an empty string, so a reply holding only
     * errcode and errmsg still parses, with every token field empty.
     */
    public static WXAccessToken parseAccessToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return Empty();
        } else {
            try {
                WXAccessToken accessToken = new WXAccessToken();
                JSONObject jsonObject = new JSONObject(json);
                accessToken.errCode = jsonObject.optInt("errcode");
                accessToken.errMsg = jsonObject.optString("errmsg");
                accessToken.accessToken = jsonObject.optString("access_token");
                accessToken.expireSecond = jsonObject.optLong("expires_in");
                accessToken.refreshToken = jsonObject.optString("refresh_token");
                accessToken.openId = jsonObject.optString("openid");
                accessToken.scope = jsonObject.optString("scope");
                accessToken.unionid = jsonObject.optString("unionid");
                return accessToken;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return Empty();
        }
    }

    public static WXAccessToken Empty() {
        return new WXAccessToken();
    }

    @Override
    public boolean isEmpty() {
        // The error fields are not checked, so an error reply that carries no token fields also
        // counts as empty.
        return TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(refreshToken) && expireSecond <= 0 && TextUtils.isEmpty(openId) && TextUtils.isEmpty(scope) && TextUtils.isEmpty(unionid);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("accessToken:").append(accessToken).append("\n")
                .append("expiresSeconds:").append(expireSecond).append("\n")
                .append("refreshToken:").append(refreshToken).append("\n")
                .append("openId:").append(openId).append("\n")
                .append("scope:").append(scope).append("\n")
                .append("unionid:").append(unionid);

        return builder.toString();
    }
}
