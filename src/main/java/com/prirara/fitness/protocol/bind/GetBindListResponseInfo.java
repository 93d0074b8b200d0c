/*
 * Decodes the binding list reply and answers whether a mobile number and a WeChat account are
 * bound, with their values, falling back to false or an empty string when decoding failed or has
 * not run yet.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.Profile;

public class GetBindListResponseInfo extends BaseResponseInfo {
    private Profile.GetBindListRsp rsp;

    @Override
    public void convertResponse(ByteString content) {
        try {
            rsp = Profile.GetBindListRsp.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            Logger.e(TAG, "parse failed", e);
        }
    }

    public boolean hasBindMobile() {
        // Any nonzero flag counts as bound, so 1 and 2 both give true and only 0 gives false.
        return rsp != null && rsp.getBindMobile() != 0;
    }

    public String getMobileString() {
        return rsp != null ? rsp.getMobile() : "";
    }

    public boolean hasBindWechat() {
        return rsp != null && rsp.getBindWx() != 0;
    }

    public String getWechatOpenId() {
        return rsp != null ? rsp.getWxOpenid() : "";
    }
}
