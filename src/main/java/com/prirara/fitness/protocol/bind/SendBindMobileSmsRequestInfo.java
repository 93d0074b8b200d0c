/*
 * Builds the request that asks for a bind-mobile SMS, stamped with the current time and a plain
 * sign string made of mobile, login uid and time.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class SendBindMobileSmsRequestInfo extends BaseRequestInfo {
    private Profile.SendBindMobileSmsReq.Builder builder;

    public SendBindMobileSmsRequestInfo(String mobile) {
        long clientTime = System.currentTimeMillis();
        // client_time gets seconds while the sign keeps milliseconds with no underscore before the
        // suffix: for mobile 555, uid 42 and 1700000000123 ms, client_time is 1700000000 and sign
        // is 555_42_1700000000123send_bind_mobile_sms.
        builder = Profile.SendBindMobileSmsReq.newBuilder().setMobile(mobile).setClientTime((int) (clientTime / 1000)).setSign(mobile + "_" + UserManager.getInstance().getLoginUid() + "_" + clientTime + "send_bind_mobile_sms");
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/SendBindMobileSms";
    }
}
