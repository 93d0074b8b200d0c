/*
 * Builds a comment request for a feed item: the text is wrapped as a media entry inside a PBReply
 * that also carries the logged-in uid, the feed id and an optional reply-to id.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Trends;

public class PublishCommentRequestInfo extends BaseRequestInfo {

    private Trends.PBTrendReplyReq req;

    public PublishCommentRequestInfo(long feedsId, String comment, long comment_replyTo_userId) {
        initReq(feedsId, comment, comment_replyTo_userId);
    }

    private void initReq(long feedsId, String comment, long comment_replyTo_userId) {
        Trends.PBTrendReplyReq.Builder builder = Trends.PBTrendReplyReq.newBuilder();
        Trends.PBReply.Builder pbRepylBuilder = Trends.PBReply.newBuilder();
        Common.PBMedia.Builder mediabuilder = Common.PBMedia.newBuilder();
        // The text goes in two layers: a PBText holding the string is serialized to bytes and
        // stored as the content of a PBMedia with mtype 0.
        mediabuilder.setMtype(0).setContent(Common.PBText.newBuilder().setTxt(comment).build().toByteString());
        pbRepylBuilder.setUid(UserManager.getInstance().getLoginUid()).setContent(mediabuilder.build()).setTid(feedsId);
        // Only positive ids are sent; 0 or a negative value leaves replytoId unset.
        if (comment_replyTo_userId > 0) {
            pbRepylBuilder.setReplytoId(comment_replyTo_userId);
        }
        builder.setReply(pbRepylBuilder.build());
        this.req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/ReplyTrend";
    }
}
