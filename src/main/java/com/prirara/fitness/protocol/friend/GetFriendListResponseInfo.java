/*
 * Parses the friend-list reply and exposes its friend infos and the uids taken from them. Both
 * getters return an empty list instead of null when parsing failed or never ran.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Friend;

public class GetFriendListResponseInfo extends BaseResponseInfo {

    private Friend.GetFriendListRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Friend.GetFriendListRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Friend.FriendInfo> getFriendInfoList() {
        // The fallback is a new ArrayList on each call.
        return rsp!=null?rsp.getInfosList():new ArrayList<Friend.FriendInfo>();
    }

    public ArrayList<Long> getFriendIdList(){
        // Keeps the reply's order. For example, infos for uids 4, 9 and 2 give [4, 9, 2].
        ArrayList<Long> idList = new ArrayList<>();
        List<Friend.FriendInfo> friendList = getFriendInfoList();
        if(friendList != null){
            for (Friend.FriendInfo info : friendList){
                idList.add(info.getUid());
            }
        }
        return idList;
    }

}
