/*
 * Builds a message-sync request once, in the constructor, and serializes that same prebuilt
 * message on every getRequestData call for the SyncMessage command.
 */
package com.prirara.fitness.protocol.message;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Messagebox;

public class SyncMessageRequestInfo extends BaseRequestInfo {

    Messagebox.PBMessageSyncReq req;

    public SyncMessageRequestInfo(long startMsgId) {
        Messagebox.PBMessageSyncReq.Builder builder = Messagebox.PBMessageSyncReq.newBuilder();
        // The uid is read from UserManager when the object is built, so the request keeps that uid
        // even if the login changes later; the page size is fixed at 20.
        builder.setStartMsgid(startMsgId)
                .setCount(20)
                .setUid(UserManager.getInstance().getLoginUid());
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.MessageboxService/SyncMessage";
    }
}
