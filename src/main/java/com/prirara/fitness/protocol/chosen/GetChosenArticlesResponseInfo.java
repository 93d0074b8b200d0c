/*
 * Parses the handpicked-articles reply from raw protobuf bytes and exposes its article list and a
 * more-pages flag. convertResponse must run first, since both getters read the reply it stores.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.ArticleOuterClass;
import sport.Homepage;

public class GetChosenArticlesResponseInfo extends BaseResponseInfo {
    Homepage.GetHandpickArticlesRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Homepage.GetHandpickArticlesRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    } 
    
    
    public List<ArticleOuterClass.Article > getArticleList(){
        return rsp.getArticlesList();
    }
    
    /**
     * Reports more pages whenever this reply held at least one article, so an empty page ends
     * paging.
     */
    public boolean getHasMore(){
        if(rsp.getArticlesList().size()>0){
            return true;
        }else{
            return false;
        }
    }
}
