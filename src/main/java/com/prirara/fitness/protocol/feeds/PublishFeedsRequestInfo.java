/*
 * Builds the publish request for a new feed item from text, optional media and an optional
 * position. Both constructors follow the same steps: set the logged-in uid and text on a PBTrend,
 * collect media into a PBMultiMedia, attach the position when present, then wrap the trend in a
 * PBTrendPublishReq stored in req. They differ only in the media: the first turns each image into
 * its own entry, while the second adds at most one video.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.video.VideoBean;

import java.util.ArrayList;

import sport.Common;
import sport.Trends;

public class PublishFeedsRequestInfo extends BaseRequestInfo {


    Trends.PBTrendPublishReq req;

    public PublishFeedsRequestInfo(String content, ArrayList<ImageBean> imageUrlList, Common.PBPosition position) {

        Trends.PBTrendPublishReq.Builder builder = Trends.PBTrendPublishReq.newBuilder();
        Trends.PBTrend.Builder trendBuilder = Trends.PBTrend.newBuilder();

        trendBuilder.setUid(UserManager.getInstance().getLoginUid());
        // Text is required, because protobuf setters throw NullPointerException on null, so a null
        // content fails here.
        trendBuilder.setContent(Common.PBText.newBuilder().setTxt(content));

        Common.PBMultiMedia.Builder mediasBuilder = Common.PBMultiMedia.newBuilder();

        if(imageUrlList != null){
            for(ImageBean imageBean:imageUrlList){
                // The image URL travels as UTF-8 bytes, and each PBImage is serialized into a
                // PBMedia tagged mtype 1; a list of three images yields three entries in list
                // order.
                Common.PBImage.Builder imagebuilder = Common.PBImage.newBuilder().setContent(ByteString.copyFromUtf8(imageBean.imageUrl)).
                        setSize(imageBean.size).setWidth(imageBean.width).setHeigth(imageBean.height);
                mediasBuilder.addMedias(Common.PBMedia.newBuilder().setMtype(1).setContent(imagebuilder.build().toByteString()));
            }
        }

        // The media container is set even when empty, so a null or empty list still sends an empty
        // PBMultiMedia.
        trendBuilder.setMedias(mediasBuilder);

        if (position != null) {
            trendBuilder.setPosition(position);
        }
        builder.setTrend(trendBuilder);
        req = builder.build();
    }

    public PublishFeedsRequestInfo(String content, VideoBean videoBean, Common.PBPosition position) {

        Trends.PBTrendPublishReq.Builder builder = Trends.PBTrendPublishReq.newBuilder();
        Trends.PBTrend.Builder trendBuilder = Trends.PBTrend.newBuilder();

        trendBuilder.setUid(UserManager.getInstance().getLoginUid());
        trendBuilder.setContent(Common.PBText.newBuilder().setTxt(content));

        Common.PBMultiMedia.Builder mediasBuilder = Common.PBMultiMedia.newBuilder();

        if(videoBean != null){
            // A null videoBean leaves the container empty; otherwise one PBVideo, serialized the
            // same way, is added with mtype 3.
            Common.PBVideo.Builder videoBuilder = Common.PBVideo.newBuilder().setContent(ByteString.copyFromUtf8(videoBean.videoUrl)).
                    setSize(videoBean.size).setWidth(videoBean.width).setHeigth(videoBean.height);
            mediasBuilder.addMedias(Common.PBMedia.newBuilder().setMtype(3).setContent(videoBuilder.build().toByteString()));
        }

        trendBuilder.setMedias(mediasBuilder);

        if (position != null) {
            trendBuilder.setPosition(position);
        }
        builder.setTrend(trendBuilder);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/PublishTrend";
    }
}
