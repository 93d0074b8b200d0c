/*
 * Builds the request for the homepage service's handpicked-articles call. The constructor packs a
 * start id and a count into a protobuf message once, and getRequestData and getCommand then supply
 * its bytes and command path.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Homepage;

public class GetChosenArticleRequestInfo extends BaseRequestInfo {

    Homepage.GetHandpickArticlesReq req;

    public GetChosenArticleRequestInfo(long offset, int count) {

        Homepage.GetHandpickArticlesReq.Builder  b = Homepage.GetHandpickArticlesReq.newBuilder()
              ;
        b.setStartId(offset).setCount(count);
        req = b.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.HomepageService/GetHandpickArticles";
    }
}
