/*
 * Converts like and comment notifications from the message box into moments action rows. Type 5002
 * content is parsed as a PBReply and type 5001 as a PBLike; both fill the ids, users and time. For
 * any message type, the feed and both users are then looked up locally. Where no row exists, a
 * stub holding only the key is linked, so the foreign columns still carry the tid and uids.
 * Nothing is saved here.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.login.UserManager;

import java.io.Serializable;

import sport.Common;
import sport.Messagebox;
import sport.Trends;

/**
 * 朋友圈点赞和评论数据
 */
@DatabaseTable(tableName = "moments_action")
public class MomentsActionModel implements Serializable {
    /**
     * Used both as the type column value and inside the id string.
     */
    public static int MOMENTS_ACTION_TYPE_COMMENT = 1;
    public static int MOMENTS_ACTION_TYPE_LIKE = 2;

    @DatabaseField(columnName = "id", id = true)
    public String id;          // feedsTid_uid_type, comments also append actionId

    @DatabaseField(columnName = "action_id")
    public long actionId;      // 动作ID

    @DatabaseField(columnName = "type")
    public int type;           // 动作类型， MOMENTS_ACTION_TYPE_COMMENT, MOMENTS_ACTION_TYPE_LIKE

    /**
     * Foreign key by tid; feedsTid holds the same value as a plain column.
     */
    @DatabaseField(columnName = "feeds_model", foreign = true, foreignColumnName = "tid")
    public FeedsModel feedsModel;

    @DatabaseField(columnName = "feeds_tid")
    public long feedsTid;

    @DatabaseField(columnName = "uid")
    public long uid;        // 发起动作的用户ID

    @DatabaseField(columnName = "sender_user_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel senderUserInfo;

    @DatabaseField(columnName = "to_uid")
    public long toUid;      // 被评论或被赞的用户ID

    @DatabaseField(columnName = "to_user_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel toUserInfo;

    @DatabaseField(columnName = "text")
    public String text;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    public static MomentsActionModel parseFrom(Messagebox.PBMessage pbMessage) {
        MomentsActionModel momentsActionModel = new MomentsActionModel();
        // For any other type, or when parsing fails, fields keep their defaults: id stays null and
        // feedsTid and the uids stay 0, yet the lookups below still run with those values.
        if (5002 == pbMessage.getMsgtype()) {
            try {
                Trends.PBReply pbReply = Trends.PBReply.parseFrom(pbMessage.getMsgcontent());

                // Example: tid 7, uid 9 and reply id 12 give "7_9_112", since the reply id follows
                // the type digit with no separator.
                momentsActionModel.id = pbReply.getTid() + "_" + pbReply.getUid() + "_" + MOMENTS_ACTION_TYPE_COMMENT + pbReply.getId();//点赞和评论类型标志位
                momentsActionModel.actionId = pbReply.getId();
                momentsActionModel.type = MOMENTS_ACTION_TYPE_COMMENT;
                momentsActionModel.feedsTid = pbReply.getTid();
                momentsActionModel.uid = pbReply.getUid();
                momentsActionModel.toUid = pbReply.getReplytoId();
                momentsActionModel.timestamp = pbReply.getTimestamp();

                // Only content of mtype 0 is read as PBText; other content, or a failed inner
                // parse, leaves text null.
                if(pbReply.getContent().getMtype()==0){
                    try {
                        Common.PBText pbText = Common.PBText.parseFrom(pbReply.getContent().getContent());
                        momentsActionModel.text=pbText.getTxt();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else if (5001 == pbMessage.getMsgtype()) {
            try {
                Trends.PBLike pbLike = Trends.PBLike.parseFrom(pbMessage.getMsgcontent());

                // A like has no action id in its key, so one user's likes on one feed map to the
                // same row, e.g. "7_9_2".
                momentsActionModel.id = pbLike.getTid() + "_" + pbLike.getUid() + "_" + MOMENTS_ACTION_TYPE_LIKE;
                momentsActionModel.actionId = pbLike.getId();
                momentsActionModel.type = MOMENTS_ACTION_TYPE_LIKE;
                momentsActionModel.feedsTid = pbLike.getTid();
                momentsActionModel.uid = pbLike.getUid();
                // A like carries no target uid, so the login user is taken as the one liked.
                momentsActionModel.toUid = UserManager.getInstance().getLoginUid();
                momentsActionModel.timestamp = pbLike.getTimestamp();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        // 朋友圈
        FeedsModel feedsModel = new FeedsDao().queryForTid(momentsActionModel.feedsTid);
        // Without a local feed row, a stub with only the tid is linked so the foreign column still
        // stores it.
        if (feedsModel == null) {
            feedsModel = new FeedsModel();
            feedsModel.tid = momentsActionModel.feedsTid;
        }

        momentsActionModel.feedsModel = feedsModel;

        // 点赞或评论的人
        UserInfoDao userInfoDao = new UserInfoDao();
        // One DAO serves both the sender and the target lookup; a missing user becomes a stub with
        // only the uid.
        UserInfoModel userInfoModel = userInfoDao.queryByUid(momentsActionModel.uid);
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            userInfoModel.uid = momentsActionModel.uid;
        }
        momentsActionModel.senderUserInfo = userInfoModel;

        // 被赞或被评论的人
        userInfoModel = userInfoDao.queryByUid(momentsActionModel.toUid);
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            userInfoModel.uid = momentsActionModel.toUid;
        }
        momentsActionModel.toUserInfo = userInfoModel;

        return momentsActionModel;
    }

}
