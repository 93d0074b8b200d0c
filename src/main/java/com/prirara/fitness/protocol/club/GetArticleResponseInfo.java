/*
 * Parses a club GetArticle reply and returns the article it carries.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.ArticleOuterClass;
import sport.Club;

public class GetArticleResponseInfo extends BaseResponseInfo {


    private Club.GetArticleRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Club.GetArticleRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            // Parse errors are logged, and rsp keeps its previous value, which is null if no
            // earlier parse succeeded.
            Logger.e(TAG, "parse failed", e);
        }
    }


    /**
     * Returns null until a reply has parsed successfully.
     */
    public ArticleOuterClass.Article getArticle() {
        return null != rsp ? rsp.getArticle() : null;
    }
}
