/*
 * Builds a single-article request for the club service. The builder is kept and built again on
 * each getRequestData call, so the id and filter set in the constructor are encoded every time.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.ArticleOuterClass;
import sport.Club;

public class GetArticleRequestInfo extends BaseRequestInfo {

    private Club.GetArticleReq.Builder builder = Club.GetArticleReq.newBuilder();

    public GetArticleRequestInfo(long articleId) {
        // The filter's trend field is set to 1 for every article fetched this way.
        ArticleOuterClass.ArticleFilter articleFilter = ArticleOuterClass.ArticleFilter.newBuilder().setTrend(1).build();
        builder.setId(articleId).setFilter(articleFilter);
    }


    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetArticle";
    }
}
