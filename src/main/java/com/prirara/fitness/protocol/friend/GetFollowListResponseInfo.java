/*
 * Parses the follow-list reply and exposes its friend infos, its head infos and the uids taken
 * from the infos. Each getter returns an empty list instead of null when parsing failed or never
 * ran.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Friend;
import sport.Profile;

public class GetFollowListResponseInfo extends BaseResponseInfo {
    private Friend.GetFollowListRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Friend.GetFollowListRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Friend.FriendInfo> getFollowInfoList() {
        // The fallback is a fresh ArrayList on each call, so changes made to it are not seen by
        // later calls.
        return rsp!=null?rsp.getInfosList():new ArrayList<Friend.FriendInfo>();
    }

    public List<Profile.UserHeadInfo> getFollowHeadList() {
        return rsp!=null?rsp.getHeadList():new ArrayList<Profile.UserHeadInfo>();
    }

    public ArrayList<Long> getFriendIdList(){
        // Collects uids in list order. For example, infos for uids 12 then 5 give [12, 5], and an
        // unparsed reply gives an empty list.
        ArrayList<Long> idList = new ArrayList<>();
        List<Friend.FriendInfo> friendList = getFollowInfoList();
        if(friendList != null){
            for (Friend.FriendInfo info : friendList){
                idList.add(info.getUid());
            }
        }
        return idList;
    }
}
