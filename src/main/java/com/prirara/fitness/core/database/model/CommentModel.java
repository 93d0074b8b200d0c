/*
 * ORMLite table model for a comment or reply on a feed. It links to the feed by tid and to the
 * sending and receiving users by uid. parseFrom builds one from a protobuf PBReply, decoding text
 * only for content type 0. create builds a locally posted comment stamped with the device clock.
 * Both resolve their links by querying the cached feed and user rows, and fall back to unsaved
 * placeholder objects that carry only the key.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.access.UserInfoDao;

import java.io.Serializable;

import sport.Common;
import sport.Trends;

@DatabaseTable(tableName = "comment")
public class CommentModel implements Serializable {
    /**
     * The comment id is the primary key, so saving the same reply again updates its row.
     */
    @DatabaseField(columnName = "id", id = true)
    public long id;

    @DatabaseField(columnName = "feeds_id")
    public long feedsId;

    @DatabaseField(columnName = "uid")
    public long uid;
    @DatabaseField(columnName = "to_uid")
    public long toUid;
    @DatabaseField(columnName = "text")
    public String text;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    /**
     * The foreign column stores the id of the linked FeedsModel. A placeholder feed built below
     * has only tid set.
     */
    @DatabaseField(columnName = "feeds_model", foreign = true)
    public FeedsModel feedsModel;

    @DatabaseField(columnName = "sender_user_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel senderUserInfo;

    @DatabaseField(columnName = "to_user_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel toUserInfo;


    /**
     * Reads from the database through FeedsDao and UserInfoDao but never writes. The caller saves
     * the result.
     */
    public static CommentModel parseFrom(Trends.PBReply reply) {
        CommentModel commentModel = new CommentModel();
        commentModel.id = reply.getId();
        commentModel.feedsId = reply.getTid();
        commentModel.uid = reply.getUid();
        commentModel.toUid = reply.getReplytoId();
        // Only content type 0 is decoded, as a serialized PBText. For other types, or when
        // decoding fails, text stays null.
        if (reply.getContent().getMtype() == 0) {
            try {
                Common.PBText text = Common.PBText.parseFrom(reply.getContent().getContent());
                commentModel.text = text.getTxt();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        FeedsDao feedsDao = new FeedsDao();
        // The feed is looked up by tid, which is the value reply.getTid() carries. An unknown feed
        // gets a new FeedsModel holding only that tid.
        FeedsModel feedsModel = feedsDao.queryForTid(reply.getTid());
        if (feedsModel == null) {
            feedsModel = new FeedsModel();
            feedsModel.tid = reply.getTid();
        }
        commentModel.feedsModel = feedsModel;
        commentModel.timestamp = reply.getTimestamp();
        UserInfoDao userInfoDao = new UserInfoDao();
        // The sender and the recipient are each looked up on their own. A missing one becomes a
        // UserInfoModel holding just the uid.
        UserInfoModel senderUserInfoModel = userInfoDao.queryByUid(commentModel.uid);
        if (senderUserInfoModel == null) {
            senderUserInfoModel = new UserInfoModel();
            senderUserInfoModel.uid = commentModel.uid;
        }
        commentModel.senderUserInfo = senderUserInfoModel;
        UserInfoModel toUserInfoModel = userInfoDao.queryByUid(commentModel.toUid);
        if (toUserInfoModel == null) {
            toUserInfoModel = new UserInfoModel();
            toUserInfoModel.uid = commentModel.toUid;
        }
        commentModel.toUserInfo = toUserInfoModel;
        return commentModel;
    }

    /**
     * The caller supplies the ids. The timestamp is the device's System.currentTimeMillis(), not a
     * server time. The feed and user links are then resolved the same way as in parseFrom.
     */
    public static CommentModel create(long uid, long replyToUid, long commentId, long feedsId, String comment) {
        CommentModel commentModel = new CommentModel();
        commentModel.id = commentId;
        commentModel.feedsId = feedsId;
        commentModel.uid = uid;
        commentModel.toUid = replyToUid;
        commentModel.text = comment;
        commentModel.timestamp = System.currentTimeMillis();
        FeedsDao feedsDao = new FeedsDao();
        FeedsModel feedsModel = feedsDao.queryForTid(feedsId);
        if (feedsModel == null) {
            feedsModel = new FeedsModel();
            feedsModel.tid = feedsId;
        }
        commentModel.feedsModel = feedsModel;
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfoModel senderUserInfoModel = userInfoDao.queryByUid(commentModel.uid);
        if (senderUserInfoModel == null) {
            senderUserInfoModel = new UserInfoModel();
            senderUserInfoModel.uid = commentModel.uid;
        }
        commentModel.senderUserInfo = senderUserInfoModel;
        UserInfoModel toUserInfoModel = userInfoDao.queryByUid(commentModel.toUid);
        if (toUserInfoModel == null) {
            toUserInfoModel = new UserInfoModel();
            toUserInfoModel.uid = commentModel.toUid;
        }
        commentModel.toUserInfo = toUserInfoModel;
        return commentModel;

    }
}
