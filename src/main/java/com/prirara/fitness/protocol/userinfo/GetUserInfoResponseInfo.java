/*
 * Parses a single-user profile reply into rsp. Parse errors are printed and swallowed, which
 * leaves rsp null on a fresh instance.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class GetUserInfoResponseInfo extends BaseResponseInfo{
	public Profile.GetUserInfoRsp rsp;

	@Override
	public void convertResponse(ByteString response) {
		try {
			rsp = Profile.GetUserInfoRsp.parseFrom(response);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
	
	
}
