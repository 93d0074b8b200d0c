/*
 * Asks for one user's profile by id. The uid is fixed at construction, and each getRequestData
 * call serializes that same message for the GetUserInfo path.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class GetUserInfoRequestInfo extends BaseRequestInfo {
	Profile.GetUserInfoReq req;


	public GetUserInfoRequestInfo(long uid) {
		Profile.GetUserInfoReq.Builder builder = Profile.GetUserInfoReq.newBuilder();
		builder.setUid(uid);
		req = builder.build();
	}
	
	@Override
	public ByteString getRequestData() {
		return req.toByteString();
	}
	
	@Override
	public String getCommand() {
		return "/sport.ProfileService/GetUserInfo";
	}

}
