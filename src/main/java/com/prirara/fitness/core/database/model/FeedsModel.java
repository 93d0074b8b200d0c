/*
 * Converts a server trend detail into a feed row for the feeds table, alongside the ORMLite column
 * mapping. The convert method copies the trend's ids, text, timestamp, position and counts. It
 * decodes each attached media payload into images or a video. It then links a user row taken from
 * the database, or a placeholder built from the uid. When header info is passed in, that info
 * overwrites the user's name, avatar, sex and description in memory; nothing is saved here.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.video.VideoBean;

import java.io.Serializable;
import java.util.ArrayList;

import sport.Common;
import sport.Profile;
import sport.Trends;

/**
 * 描述: feed数据 model
 * <p/>
 */
@DatabaseTable(tableName = "feeds")
public class FeedsModel implements Serializable {

    /**
     * Primary key, filled from the trend's tid; FeedsWrapperModel points at feeds through this
     * column.
     */
    @DatabaseField(id = true, useGetSet = false, columnName = "tid")
    public long tid;

    @DatabaseField(columnName = "publish_uid")
    public long uid;

    /**
     * Foreign row matched on the user's uid column; ORMLite reloads it automatically whenever a
     * feed is read.
     */
    @DatabaseField(columnName = "user_info_model", foreign = true, foreignAutoRefresh = true, foreignColumnName = "uid")
    public UserInfoModel userInfoModel;

    /**
     * Stored as one serialized blob, so changing ImageBean's serialized form affects rows that are
     * already saved.
     */
    @DatabaseField(columnName = "image_list", dataType = DataType.SERIALIZABLE)
    public ArrayList<ImageBean> imageList;

    @DatabaseField(columnName = "video_bean", dataType = DataType.SERIALIZABLE)
    public VideoBean videoBean;

    /**
     * Eager collection that ORMLite fills when a feed is queried; convert never sets it, so a
     * freshly converted model has it null.
     */
    @ForeignCollectionField(columnName = "comment_list", eager = true)
    public ForeignCollection<CommentModel> commentModels;

    @DatabaseField(columnName = "text")
    public String text;

    @DatabaseField(columnName = "publish_time_stamp")
    public long publishTimeStamp;

    @DatabaseField(columnName = "visibility")
    public int visibility;

    @DatabaseField(columnName = "latitude")
    public double distance;

    @DatabaseField(columnName = "address")
    public String address;

    @DatabaseField(columnName = "longitude")
    public double longitude;

    @DatabaseField(columnName = "distance")
    public double latitude;

    @DatabaseField(columnName = "liked")
    public boolean liked;

    @DatabaseField(columnName = "like_count")
    public int likeCount;

    @DatabaseField(columnName = "comment_count")
    public int commentCount;


    /**
     * Same as the two-argument form with no header info, so the user is only the stored row or a
     * uid-only placeholder.
     */
    public static FeedsModel convert(Trends.PBTrendDetail pbTrendDetail) {
        return convert(pbTrendDetail, null);
    }

    public static FeedsModel convert(Trends.PBTrendDetail pbTrendDetail, Profile.UserHeadInfo userHeadInfo) {
        FeedsModel feedsModel = new FeedsModel();
        feedsModel.tid = pbTrendDetail.getTrend().getTid();
        feedsModel.uid = pbTrendDetail.getTrend().getUid();

        // The list is created even when there is no media, so a converted feed's imageList is
        // empty rather than null.
        ArrayList<ImageBean> images = new ArrayList<>();
        if (pbTrendDetail.getTrend().getMedias() != null) {
            for (Common.PBMedia media : pbTrendDetail.getTrend().getMedias().getMediasList()) {

                // Type 1 payloads are appended as images in order; a payload that fails to parse
                // is printed and skipped, and the remaining media are still read.
                if (media.getMtype() == 1) {
                    try {
                        Common.PBImage pbImage = Common.PBImage.parseFrom(media.getContent());
                        images.add(new ImageBean(pbImage));
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                } else if (media.getMtype() == 3) { //Video
                    try {
                        Common.PBVideo pbVideo = Common.PBVideo.parseFrom(media.getContent());
                        feedsModel.videoBean = new VideoBean(pbVideo);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        feedsModel.imageList = images;

        feedsModel.text = pbTrendDetail.getTrend().getContent().getTxt();
        feedsModel.publishTimeStamp = pbTrendDetail.getTrend().getTimestamp();
        // Every converted feed gets visibility 1, whatever the server sent.
        feedsModel.visibility = 1;
        feedsModel.distance = pbTrendDetail.getDistance();
        if (pbTrendDetail.getTrend().getPosition() != null) {
            feedsModel.address = pbTrendDetail.getTrend().getPosition().getAddr();
            feedsModel.longitude = pbTrendDetail.getTrend().getPosition().getLon();
            feedsModel.latitude = pbTrendDetail.getTrend().getPosition().getLat();
        }

        feedsModel.likeCount = pbTrendDetail.getLikeTotal();
        // Only a liked id above 1 counts as liked, so 0 and 1 both give false.
        feedsModel.liked = pbTrendDetail.getLikedId() > 1;
        feedsModel.commentCount = pbTrendDetail.getReplyTotal();

        UserInfoDao userInfoDao = new UserInfoDao();
        // Reuses the stored user when there is one; otherwise the placeholder carries only the
        // uid, which the foreign column needs for the link.
        UserInfoModel userInfoModel = userInfoDao.queryByUid(pbTrendDetail.getTrend().getUid());
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            userInfoModel.uid = pbTrendDetail.getTrend().getUid();
        }

        //如果头像信息不为空，则更新user信息
        if (userHeadInfo != null) {
            userInfoModel.userName = userHeadInfo.getNick();
            userInfoModel.headUrl = userHeadInfo.getHeadUrl();
            userInfoModel.sex = userHeadInfo.getSex();
            userInfoModel.desc = userHeadInfo.getDesc();
        }
        feedsModel.userInfoModel = userInfoModel;
        return feedsModel;
    }

}
