/*
 * Parses a nearby-groups reply into rsp and exposes the group list and the next-page cursor; each
 * getter returns null when nothing has been parsed.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Discover;
import sport.Group;

public class GetNearbyGroupResponseInfo extends BaseResponseInfo {

    public Discover.PBDiscoverGroupNearRsp rsp;
    @Override
    public void convertResponse(ByteString bytes) {
        try {
            // A parse failure only prints the stack trace, and rsp keeps its previous value.
            rsp = Discover.PBDiscoverGroupNearRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<Group.PBGroupNearInfo> getGroupList() {
        return rsp != null ? rsp.getGinfosList() : null;
    }

    public ByteString getCursor() {
        // This cursor can be passed into GetNearbyGroupRequestInfo, which skips a null cursor.
        return rsp != null ? rsp.getCursor() : null;
    }

}
