/*
 * Builds the heartbeat request, which has no caller-supplied data: each getRequestData call
 * creates a fresh HeartbeatReq with seq fixed at 1 and serializes it, and getCommand returns the
 * heartbeat method path.
 */
package com.prirara.fitness.protocol.heartbeat;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Heartbeat;

public class HeartBeatRequestInfo extends BaseRequestInfo {

    public HeartBeatRequestInfo() {
    }

    @Override
    public ByteString getRequestData() {
        Heartbeat.HeartbeatReq.Builder builder = Heartbeat.HeartbeatReq.newBuilder();
        builder.setSeq(1);
        Heartbeat.HeartbeatReq req = builder.build();
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.HeartbeatService/heartbeat";
    }
}
