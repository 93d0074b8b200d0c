/*
 * Parses the upload reply and exposes its per-item results. A failed parse only prints the stack
 * trace and leaves rsp unset.
 */
package com.prirara.fitness.protocol.file;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Storage;

public class GetUploadTokenResponseInfo extends BaseResponseInfo {
    private Storage.UploadRsp rsp;
    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Storage.UploadRsp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<Storage.UploadResult> getResults(){
        // Falls back to the protobuf default instance when nothing was parsed, so callers get an
        // empty list rather than null.
        return (rsp != null ? rsp : Storage.UploadRsp.getDefaultInstance()).getResultsList();
    }
}
