/*
 * Parses a FindUserPassword reply into rsp, a field named unlike the data field of the other
 * replies here. A parse failure is logged through Logger with the inherited TAG, and rsp keeps its
 * earlier value.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.Profile;

public class ResetPasswordResponseInfo extends BaseResponseInfo {
    public Profile.FindUserPasswordRsp rsp;
    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Profile.FindUserPasswordRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            Logger.e(TAG,"parse failed",e);
        }
    }
}
