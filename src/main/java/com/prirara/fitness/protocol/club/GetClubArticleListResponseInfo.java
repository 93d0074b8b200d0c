/*
 * Parses a club article-list reply. It copies the articles into a fresh list and takes the next
 * page's start id from the last article.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;

import sport.ArticleOuterClass;
import sport.Club;

public class GetClubArticleListResponseInfo extends BaseResponseInfo {


    private Club.GetArticleListRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Club.GetArticleListRsp.parseFrom(rawData);
        } catch(InvalidProtocolBufferException e){
            Logger.e(TAG, "parse failed", e);
        }
    }

    /**
     * Returns a new mutable ArrayList on each call, empty when nothing was parsed, so callers may
     * modify it without touching the reply.
     */
    public ArrayList<ArticleOuterClass.Article> getArticleList(){
        ArrayList<ArticleOuterClass.Article>  list = new ArrayList<ArticleOuterClass.Article>();
        if( null != rsp){
            list.addAll( rsp.getArticlesList() );
        }
        return  list;
    }

    /**
     * The next start id is the id of the final article in this page; for example, a page ending
     * with article 812 yields 812. An empty page or a missing reply yields 0.
     */
    public long getNextStartId() {
        if (rsp != null && rsp.getArticlesCount() > 0) {
            ArticleOuterClass.Article article = rsp.getArticles(rsp.getArticlesCount() - 1);
            return article.getId();
        } else {
            return 0;
        }
    }
}
