/*
 * Wraps a collection of user ids into a batch head-info protobuf request. The constructor builds
 * the immutable message once, getRequestData serializes it, and getCommand names the
 * ProfileService method it targets.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.Collection;

import sport.Profile;

public class BatchGetUserHeadInfoRequestInfo extends BaseRequestInfo{
	Profile.BatchGetUserHeadInfoReq req;


	public BatchGetUserHeadInfoRequestInfo(Collection<Long> uidArray) {
		Profile.BatchGetUserHeadInfoReq.Builder builder = Profile.BatchGetUserHeadInfoReq.newBuilder();
		// An empty collection yields a request with no ids, and a null element makes addAll throw.
		builder.addAllUids(uidArray);
		req = builder.build();
	}
	
	@Override
	public ByteString getRequestData() {
		return req.toByteString();
	}
	
	@Override
	public String getCommand() {
		return "/sport.ProfileService/BatchGetUserHeadInfo";
	}

}
