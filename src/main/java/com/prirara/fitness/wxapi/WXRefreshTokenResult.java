/*
 * Serializable holder for a WeChat token reply: the tokens, their lifetime in seconds, open id,
 * scope and the errcode/errmsg pair. parseRefreshToken fills it from JSON through opt getters and
 * returns an all-default instance on empty or malformed text. WXAccessToken extends it with the
 * union id.
 */
package com.prirara.fitness.wxapi;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WXRefreshTokenResult implements Serializable {
    public String accessToken = "";
    public long   expireSecond = 0L;
    public String refreshToken = "";
    public String openId = "";
    public String scope = "";

    //使用errCode、errMsg 一块判断，errCode=0时代表获取成功
    public int errCode = 0;
    /**
     * This is null in an Empty() instance, but the parser sets it to an empty string when errmsg
     * is absent.
     */
    public String errMsg;

    public static WXRefreshTokenResult parseRefreshToken(String json) {
        if(TextUtils.isEmpty(json)) {
            return Empty();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            WXRefreshTokenResult accessToken = new WXRefreshTokenResult();
            accessToken.accessToken = jsonObject.optString("access_token");
            accessToken.expireSecond = jsonObject.optLong("expires_in");
            accessToken.refreshToken = jsonObject.optString("refresh_token");
            accessToken.openId = jsonObject.optString("openid");
            accessToken.scope = jsonObject.optString("scope");
            accessToken.errCode = jsonObject.optInt("errcode");
            accessToken.errMsg = jsonObject.optString("errmsg");
            return accessToken;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Empty();
    }

    public static WXRefreshTokenResult Empty(){
        return new WXRefreshTokenResult();
    }

    public boolean isEmpty(){
        // True only when every token field holds its default. The error fields are not checked, so
        // an error reply also counts as empty.
        return TextUtils.isEmpty(accessToken) && expireSecond <= 0 && TextUtils.isEmpty(refreshToken) && TextUtils.isEmpty(openId) && TextUtils.isEmpty(scope);
    }
}
