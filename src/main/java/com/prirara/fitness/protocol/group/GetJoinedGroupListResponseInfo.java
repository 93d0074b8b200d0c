/*
 * Parses the user group list reply into rsp and exposes its groups as a list.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Group;

public class GetJoinedGroupListResponseInfo extends BaseResponseInfo {
    public Group.PBGroupUserListRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupUserListRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我已经加入的群列表
     *
     * @return 群列表 List<PBGroup>
     */
    public List<Group.PBGroup> getGroupList() {
        // Without a parsed reply a fresh empty ArrayList is returned, so callers can iterate
        // without a null check. The parsed list comes from an immutable message and can't be
        // modified, while the fallback list can.
        return rsp != null ? rsp.getGroupsList() : new ArrayList<>();
    }
}
