/*
 * Parses the fans-list reply and exposes its friend infos, its head infos and the uids taken from
 * the infos. Each getter returns an empty list instead of null when parsing failed or never ran.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Friend;
import sport.Profile;

public class GetFansListResponseInfo extends BaseResponseInfo {
    private Friend.GetFansListRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Friend.GetFansListRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Friend.FriendInfo> getFansList() {
        // The fallback is a fresh ArrayList on each call, so changes made to it are not seen by
        // later calls.
        return rsp!=null?rsp.getInfosList():new ArrayList<Friend.FriendInfo>();
    }

    public List<Profile.UserHeadInfo> getFansHeadList() {
        return rsp!=null?rsp.getHeadList():new ArrayList<Profile.UserHeadInfo>();
    }
    public ArrayList<Long> getFriendIdList(){
        // Collects uids in list order. For example, infos for uids 7 then 3 give [7, 3], and an
        // unparsed reply gives an empty list.
        ArrayList<Long> idList = new ArrayList<>();
        List<Friend.FriendInfo> friendList = getFansList();
        if(friendList != null){
            for (Friend.FriendInfo info : friendList){
                idList.add(info.getUid());
            }
        }
        return idList;
    }
}
