/*
 * Turns the raw bytes of a GetBanners reply into a parsed message and hands out its banner list.
 * convertResponse has to be called before getBannerList.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Homepage;

public class GetChosenBannerResponseInfo extends BaseResponseInfo {
    Homepage.GetBannerRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Homepage.GetBannerRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error the trace is printed and rsp stays unchanged.
            e.printStackTrace();
        }
    }

    public List<Homepage.Banner> getBannerList() {
        return rsp.getBannersList();
    }
}
