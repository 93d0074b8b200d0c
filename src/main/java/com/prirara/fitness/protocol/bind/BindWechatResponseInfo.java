/*
 * Decodes the bind-WeChat reply bytes into the protobuf message held in rsp.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.Profile;

public class BindWechatResponseInfo extends BaseResponseInfo {

    private Profile.BindWxRsp rsp;

    @Override
    public void convertResponse(ByteString content) {
        try {
            rsp = Profile.BindWxRsp.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is only logged, so callers get no exception and rsp stays null
            // unless an earlier parse succeeded.
            Logger.e(TAG, "parse failed", e);
        }
    }

}
