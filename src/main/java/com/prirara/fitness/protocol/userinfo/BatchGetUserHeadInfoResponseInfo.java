/*
 * Parses the batch head-info reply into rsp. If the bytes are not a valid message, the error is
 * only printed and rsp keeps its previous value, which is null on a fresh instance.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class BatchGetUserHeadInfoResponseInfo extends BaseResponseInfo{
	public Profile.BatchGetUserHeadInfoRsp rsp;

	@Override
	public void convertResponse(ByteString response) {
		try {
			rsp = Profile.BatchGetUserHeadInfoRsp.parseFrom(response);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
	
	
}
