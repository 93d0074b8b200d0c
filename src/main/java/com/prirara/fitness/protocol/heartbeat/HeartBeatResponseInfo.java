package com.prirara.fitness.protocol.heartbeat;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Heartbeat;

/**
 * Heartbeat replies are discarded; rsp is never assigned, so it stays null.
 */
public class HeartBeatResponseInfo extends BaseResponseInfo {

    private Heartbeat.HeartbeatRsp rsp;

    // The heartbeat response carries nothing that is used.
    @Override
    public void convertResponse(ByteString bytes) {
    }
}
