/*
 * Decodes the hot-trends reply, which carries both trend entries and a list of user head infos.
 * Callers can read either list or look up a single head info by uid.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Homepage;
import sport.Profile;

public class GetHotTrendsResponseInfo extends BaseResponseInfo {
    Homepage.GetHotTrendsRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Homepage.GetHotTrendsRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            // Parse failures only print the trace.
            e.printStackTrace();
        }
    } 
    public List<Profile.UserHeadInfo> getHeadInfos(){
        return rsp.getHeadsList();
    }
    
    public List<Homepage.PickTrend> getTrends(){
        return rsp.getTrendsList();
    }
    
    /**
     * Scans the head list in order and returns the first entry whose uid matches, or null when
     * none does. When uids repeat, the earlier entry wins.
     */
    public Profile.UserHeadInfo getUserHeadInfo(long uid){
        if(rsp.getHeadsList()!=null){
            for(Profile.UserHeadInfo info : rsp.getHeadsList()){
                if(info.getUid() == uid){
                    return info;
                }
            }
        }
        return null;
    }

}
