/*
 * Each row in the single_chat table is one message in a one-to-one chat. Incoming messages are
 * built from server protobuf envelopes: parseFrom handles normal messages and parseFromGreet
 * handles greetings. Outgoing messages are built locally by generateTransmitSingleChatModel. Local
 * ids come from generateChatId, which is synchronized and keeps the static lastChatIdTime so that
 * ids stay unique within the process. Media type decides which extension fields are filled: 0 is
 * text, 1 image, 2 voice and 3 video.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.serialization.Serializable;

import java.util.ArrayList;
import java.util.Collection;

import sport.Common;
import sport.Conversation;
import sport.Messagebox;

/**
 * 单人聊天消息数据模型
 */

@DatabaseTable(tableName = "single_chat")
public class SingleChatModel extends Serializable implements java.io.Serializable, Cloneable {
    /**
     * 本地生成的为local_friendId_timestamp, 接受到服务器下行的是server_single_friendId_msgId,
     * 问候消息的id是server_greet_friendid_msgId
     */
    @DatabaseField(columnName = "id", id = true)
    public String id;

    /**
     * 发送消息的时候，为对方的UID，接受到消息的时候也为对方的UID
     */
    @DatabaseField(columnName = "friend_uid")
    public long friendUid;

    /**
     * 发送方UID
     */
    @DatabaseField(columnName = "sender_uid")
    public long senderUid;

    /**
     * 消息时间戳
     */
    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    /**
     * 消息类型
     */
    @DatabaseField(columnName = "messageType")
    public int type;

    /**
     * 消息发送状态
     */
    @DatabaseField(columnName = "state")
    public int state;

    /**
     * 消息来源，从哪里来搭讪或者加关注
     */
    @DatabaseField(columnName = "source")
    public String source;

    /**
     * 消息内容, 聊天消息的message内容, 如图片，视频的路径名
     */
    @DatabaseField(columnName = "content")
    public String content;

    /** 以下是特定消息的的扩展 */

    /**
     * 语音消息是否已读
     */
    @DatabaseField(columnName = "voice_readed")
    public boolean voiceReaded;

    /**
     * 语音消息的语音数据
     */
    @DatabaseField(columnName = "voice_data", dataType = DataType.SERIALIZABLE)
    public byte[] voiceData;

    /**
     * 语音消息的语音播放时间长度
     */
    @DatabaseField(columnName = "voice_duration")
    public long voiceDuration;

    /**
     * 语音大小
     */
    @DatabaseField(columnName = "voice_file_size")
    public long voiceFileSize;

    /**
     * 图片消息的图片的宽度
     */
    @DatabaseField(columnName = "image_width")
    public int imageWidth;

    /**
     * 图片消息的图片的高度
     */
    @DatabaseField(columnName = "image_height")
    public int imageHeight;

    /**
     * 视频消息视频的时长
     */
    @DatabaseField(columnName = "video_duration")
    public long videoDuration;

    /**
     * 视频大小
     */
    @DatabaseField(columnName = "video_file_size")
    public long videoFileSize;

    /**
     * 视频消息的图片的宽度
     */
    @DatabaseField(columnName = "video_width")
    public int videoWidth;

    /**
     * 视频消息的图片的高度
     */
    @DatabaseField(columnName = "video_height")
    public int videoHeight;


    /**
     * 发送者的资料
     */
    @DatabaseField(columnName = "sender_userinfo", foreign = true, foreignColumnName = "uid", foreignAutoCreate = true)
    public UserInfoModel senderUserInfo;

    /**
     * Returns true when the logged-in user sent the message, which means the message is outgoing.
     */
    public boolean getIsHost() {
        return senderUid == UserManager.getInstance().getLoginUid();
    }

    /**
     * This value is shared by every caller in the process and starts at 0. It is read and written
     * only inside the synchronized generateChatId.
     */
    private static long lastChatIdTime;

    /**
     * 生成消息ID
     *
     * @param friendId 对方的ID
     * @param time     消息的时间戳
     * @return 单人聊天消息的ID
     */
    public static synchronized String generateChatId(long friendId, long time) {
        // A local id is "local_" plus friend uid and time; friend 1001 at time 1500 gives
        // "local_1001_1500". A time not after the last id's takes the next millisecond, so
        // messages made in the same millisecond (several images picked at once) get their own ids.
        lastChatIdTime = Math.max(time, lastChatIdTime + 1);
        return "local_" + friendId + "_" + lastChatIdTime;
    }

    /**
     * 由sport.Messagebox.PBMessage生成SingleChatModel
     *
     * @param incomeMessage 单人聊天message model
     * @return 返回单聊数据模型对象
     */
    public static SingleChatModel parseFrom(
            Messagebox.PBMessage incomeMessage) {
        // The model is created before the null check, but a null envelope still returns null.
        SingleChatModel chatMessageModel = new SingleChatModel();

        if (incomeMessage == null) {
            return null;
        }
        try {
            // If the outer payload fails to parse, the stack trace is printed and the model is
            // returned with every field at its default.
            Conversation.PBConversationMessage conversationMessage = Conversation.PBConversationMessage.parseFrom(incomeMessage.getMsgcontent());
            chatMessageModel.type = conversationMessage.getMedia().getMtype();
            chatMessageModel.friendUid = conversationMessage.getFromUid();
            // For example, sender 1001 with server message id 55 gives "server_single_1001_55".
            // The sender is also stored as friendUid, because for an incoming message the peer is
            // the sender.
            chatMessageModel.id = "server_single_" + conversationMessage.getFromUid() + "_" + incomeMessage.getMsgid();
            chatMessageModel.timestamp = conversationMessage.getTimestamp();
            chatMessageModel.senderUid = conversationMessage.getFromUid();
            // If a media payload fails to parse, the id, time and uids are still kept and only
            // that media's fields stay at their defaults. A type outside 0–3 fills no media
            // fields. The state is never set here, so it stays 0.
            if (chatMessageModel.type == 0) {
                try {
                    Common.PBText pbText = Common.PBText.parseFrom(conversationMessage.getMedia().getContent());
                    chatMessageModel.content = pbText.getTxt();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            } else if (chatMessageModel.type == 1) {
                try {
                    Common.PBImage pbImage = Common.PBImage.parseFrom(conversationMessage.getMedia().getContent());
                    // The image bytes are stored in content after decoding them as UTF-8.
                    chatMessageModel.content = pbImage.getContent().toStringUtf8();
                    chatMessageModel.imageWidth = pbImage.getWidth();
                    chatMessageModel.imageHeight = pbImage.getHeigth();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (chatMessageModel.type == 2) {
                try {
                    Common.PBVoice pbVoice = Common.PBVoice.parseFrom(conversationMessage.getMedia().getContent());
                    chatMessageModel.voiceDuration = pbVoice.getTime();
                    chatMessageModel.voiceFileSize = pbVoice.getSize();
                    // The voice bytes are kept raw in voiceData and content stays null. Every
                    // incoming voice message starts out unread.
                    chatMessageModel.voiceData = pbVoice.getContent().toByteArray();
                    chatMessageModel.voiceReaded = false;
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            } else if (chatMessageModel.type == 3) {
                try {
                    Common.PBVideo pbVideo = Common.PBVideo.parseFrom(conversationMessage.getMedia().getContent());
                    // Like an image, the video bytes are decoded as UTF-8 into content, and the
                    // size, length and dimensions are copied as given.
                    chatMessageModel.content = pbVideo.getContent().toStringUtf8();
                    chatMessageModel.videoDuration = pbVideo.getTime();
                    chatMessageModel.videoFileSize = pbVideo.getSize();
                    chatMessageModel.videoWidth = pbVideo.getWidth();
                    chatMessageModel.videoHeight = pbVideo.getHeigth();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return chatMessageModel;
    }

    /**
     * 由PBMessage生成问候语的聊天消息
     */
    public static SingleChatModel parseFromGreet(Messagebox.PBMessage incomeMessage) {
        SingleChatModel chatMessageModel = new SingleChatModel();
        // Every greeting is given state 20. This is set before the null check, so it has no effect
        // when null is returned.
        chatMessageModel.state = 20;
        if (incomeMessage == null) {
            Logger.e("SingleChatModel", "message from server is null");
            return null;
        }
        try {
            Conversation.PBConversationMessage conversationMessage = Conversation.PBConversationMessage.parseFrom(incomeMessage.getMsgcontent());
            // Only text greetings keep their real text. For image, voice and video greetings,
            // content gets a fixed label and the media payload is never parsed.
            if (conversationMessage.getMedia().getMtype() == 0) {
                try {
                    Common.PBText pbText = Common.PBText.parseFrom(conversationMessage.getMedia().getContent());
                    chatMessageModel.content = pbText.getTxt();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }

            } else if (conversationMessage.getMedia().getMtype() == 1) {
                chatMessageModel.content = "[图片]";
            } else if (conversationMessage.getMedia().getMtype() == 2) {
                chatMessageModel.content = "[语音]";
            } else if (conversationMessage.getMedia().getMtype() == 3) {
                chatMessageModel.content = "[视频]";
            }

            // The "server_greet_" prefix keeps a greeting's id apart from a normal message with
            // the same sender and msgid. The type is then set to MESSAGE_TYPE_GREET whatever the
            // media type was.
            chatMessageModel.id = "server_greet_" + conversationMessage.getFromUid() + "_" + incomeMessage.getMsgid();
            chatMessageModel.type = ChatConstants.MESSAGE_TYPE_GREET;
            chatMessageModel.timestamp = conversationMessage.getTimestamp();
            chatMessageModel.senderUid = chatMessageModel.friendUid = conversationMessage.getFromUid();
            chatMessageModel.source = conversationMessage.getSource();

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return chatMessageModel;
    }

    /**
     * Order is kept, and each null envelope becomes a null entry. A null collection throws
     * NullPointerException at the loop.
     */
    public static ArrayList<SingleChatModel> parseFrom(Collection<Messagebox.PBMessage> incomeMessageList) {
        ArrayList<SingleChatModel> allSingleChatModels = new ArrayList<>();
        for (Messagebox.PBMessage message : incomeMessageList) {
            SingleChatModel singleChatModel = SingleChatModel.parseFrom(message);
            allSingleChatModels.add(singleChatModel);
        }

        return allSingleChatModels;
    }

    @Override
    public SingleChatModel clone() {
        SingleChatModel o = null;
        try {
            // Object.clone makes a shallow copy, so voiceData and senderUserInfo are shared with
            // the original. The class implements Cloneable, so the catch returns null only if
            // super.clone refuses.
            o = (SingleChatModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 生成一个发送消息
     */
    public static SingleChatModel generateTransmitSingleChatModel(long friendUid, long msgTime, int mediaType, String msgContent, int imageWidth, int imageHeight, int videoWidth, int videoHeight, long videoFileSize, long videoDuration) {
        SingleChatModel singleChatModel = new SingleChatModel();
        // The id can be one millisecond later than msgTime, but timestamp keeps msgTime. For
        // example, if lastChatIdTime is below 1500, two calls for friend 1001 at 1500 give ids
        // "local_1001_1500" and "local_1001_1501", and both keep timestamp 1500.
        singleChatModel.id = generateChatId(friendUid, msgTime);
        singleChatModel.type = mediaType;
        singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
        singleChatModel.senderUserInfo = UserManager.getInstance().getLoginUserModel();
        singleChatModel.friendUid = friendUid;
        singleChatModel.timestamp = msgTime;
        // Every locally created outgoing message starts in state 1.
        singleChatModel.state = 1;
        singleChatModel.content = msgContent;
        // Only image type 1 copies the image size and only video type 3 copies the video fields.
        // The other size arguments are ignored.
        if (mediaType == 1) {
            singleChatModel.imageWidth = imageWidth;
            singleChatModel.imageHeight = imageHeight;
        } else if (mediaType == 3) {
            singleChatModel.videoWidth = videoWidth;
            singleChatModel.videoHeight = videoHeight;
            singleChatModel.videoFileSize = videoFileSize;
            singleChatModel.videoDuration = videoDuration;
        }
        return singleChatModel;
    }
}
