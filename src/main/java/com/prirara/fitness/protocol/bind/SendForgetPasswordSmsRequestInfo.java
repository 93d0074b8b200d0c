/*
 * Builds the find-password SMS request, stamped with the current time and a sign string that,
 * unlike the bind-mobile variant, goes through EncryptUtil.encrypt before being set.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;
import com.prirara.fitness.util.EncryptUtil;

import sport.Profile;

public class SendForgetPasswordSmsRequestInfo extends BaseRequestInfo {
    private Profile.SendFindPasswordSmsReq.Builder builder;

    public SendForgetPasswordSmsRequestInfo(String mobile) {
        long clientTime = System.currentTimeMillis();
        // The sign uses milliseconds and no underscore before the suffix, e.g.
        // 555_42_1700000000123send_find_password_sms, while client_time gets 1700000000 seconds.
        String sign = mobile + "_" + UserManager.getInstance().getLoginUid() + "_" + clientTime + "send_find_password_sms";
        builder = Profile.SendFindPasswordSmsReq.newBuilder().setMobile(mobile).setClientTime((int) (clientTime / 1000)).setSign(EncryptUtil.encrypt(sign));
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/SendFindPasswordSms";
    }
}
