/*
 * Decodes a position-report reply into the public rsp field for callers to read after
 * convertResponse.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Discover;

public class ReportPositionResponseInfo extends BaseResponseInfo {

    public Discover.PBDiscoverPositionReportRsp rsp;

    @Override
    public void convertResponse(ByteString bytes) {
        try {
            // On malformed bytes only the stack trace is printed, and rsp keeps its previous
            // value.
            rsp = Discover.PBDiscoverPositionReportRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
