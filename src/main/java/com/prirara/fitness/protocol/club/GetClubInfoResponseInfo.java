/*
 * Parses a GetClubInfo reply and derives from it the club info, follow state, trial-card flag and
 * distance. Each getter has a fallback for when no reply was parsed: null, false, false or -1.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.Club;

// result can be obtained by : GetClubInfoRsp.getClub()
public class GetClubInfoResponseInfo extends BaseResponseInfo {


    private Club.GetClubInfoRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Club.GetClubInfoRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            Logger.e(TAG, "parse failed", e);
        }
    }


    public Club.ClubInfo getClubInfo() {
        return null != rsp ? rsp.getClub() : null;
    }

    // 其 relation 字段指明登录用户和该俱乐部的亲密度
    public boolean getIsFollowed() {
        // Relation values 1 and 3 both count as followed; any other value, or no reply, gives
        // false.
        return rsp != null && (rsp.getRelation() == 3 || rsp.getRelation() == 1);
    }

    //   is_exp_card_aquired 字段指明是否已经领取过体验卡
    public boolean getIsExpCardAquired() {
        // Only the value 1 counts as acquired.
        return rsp != null && rsp.getIsExpCardAquired() == 1;
    }

    public double getDistance() {
        // -1 signals that no reply was parsed, since it is distinct from any real distance of zero
        // or more.
        return rsp != null ? rsp.getDistance() : -1;
    }
}
