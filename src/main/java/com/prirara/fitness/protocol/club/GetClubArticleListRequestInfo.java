/*
 * Builds a paged request for a club's article list. The club id, start id, page size and a filter
 * with trend set to 1 are fixed into one message in the constructor.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.ArticleOuterClass;
import sport.Club;

public class GetClubArticleListRequestInfo extends BaseRequestInfo {

    private Club.GetArticleListReq req;

    /**
     * The message cannot change once built, so each page needs a new instance.
     */
    public GetClubArticleListRequestInfo(long clubId, long startId, int count) {
        ArticleOuterClass.ArticleFilter articleFilter = ArticleOuterClass.ArticleFilter.newBuilder().setTrend(1).build();
        req = Club.GetArticleListReq.newBuilder().setClubId(clubId).setStartId(startId).setCount(count)
                .setFilter(articleFilter).build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetArticleList";
    }

}
