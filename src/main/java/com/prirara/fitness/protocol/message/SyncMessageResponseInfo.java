/*
 * Decodes a message-sync reply into the public rsp field, which callers read directly after
 * convertResponse.
 */
package com.prirara.fitness.protocol.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Messagebox;

public class SyncMessageResponseInfo extends BaseResponseInfo {

    public Messagebox.PBMessageSyncRsp rsp;

    @Override
    public void convertResponse(ByteString bytes) {
        try {
            // On malformed bytes only the stack trace is printed, and rsp keeps its previous
            // value, which is null if nothing was parsed before.
            rsp = Messagebox.PBMessageSyncRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
