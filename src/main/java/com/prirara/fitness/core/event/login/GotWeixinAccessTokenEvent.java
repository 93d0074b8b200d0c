package com.prirara.fitness.core.event.login;

import com.prirara.fitness.wxapi.WXAccessToken;

/**
 * Holds the WXAccessToken reference as passed; null is not rejected.
 */
public class GotWeixinAccessTokenEvent {

    public WXAccessToken wxAccessToken;
    public GotWeixinAccessTokenEvent(WXAccessToken wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
    }

}
