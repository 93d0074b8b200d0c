/*
 * Builds one chat message post request from the logged-in user to toUid, with one constructor per
 * media kind. Each wraps its payload message as serialised bytes inside a PBMedia whose mtype
 * tells the receiver which payload type to decode: 0 for PBText, 1 for PBImage, 2 for PBVoice, 3
 * for PBVideo. The whole request is built once in the constructor, and getRequestData only
 * serialises it.
 */
package com.prirara.fitness.protocol.chat;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;
import com.prirara.fitness.util.audio.AudioBean;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.video.VideoBean;

import sport.Common;
import sport.Conversation;

public class SendSingleChatRequestInfo extends BaseRequestInfo{
    /**
     * Every constructor assigns this, so getRequestData never sees it null.
     */
    private Conversation.PBConversationMessagePostReq req;

    //文字
    public SendSingleChatRequestInfo(long toUid, String message){
        Conversation.PBConversationMessagePostReq.Builder requestBuilder = Conversation.PBConversationMessagePostReq.newBuilder();
        Conversation.PBConversationMessage.Builder messageBuilder = Conversation.PBConversationMessage.newBuilder();
        // fromUid is taken from UserManager when the object is built, not when it is sent.
        messageBuilder.setFromUid(UserManager.getInstance().getLoginUid()).setToUid(toUid);

        Common.PBMedia.Builder mediaBuilder = Common.PBMedia.newBuilder();
        Common.PBText.Builder textBuilder = Common.PBText.newBuilder().setTxt(message);
        // The receiver must decode content with the type that matches mtype, so mtype and the
        // payload type have to change together.
        mediaBuilder.setMtype(0);
        // The payload is nested as raw bytes, not as a typed field, so only mtype tells what it
        // holds.
        mediaBuilder.setContent(textBuilder.build().toByteString());

        messageBuilder.setMedia(mediaBuilder);
        requestBuilder.setCmsg(messageBuilder);
        // Building here fixes the values, so later changes to the message string do not alter what
        // is sent.
        req = requestBuilder.build();
    }

    //图片
    public SendSingleChatRequestInfo(long toUid, ImageBean image){
        Conversation.PBConversationMessagePostReq.Builder requestBuilder = Conversation.PBConversationMessagePostReq.newBuilder();
        Conversation.PBConversationMessage.Builder messageBuilder = Conversation.PBConversationMessage.newBuilder();
        messageBuilder.setFromUid(UserManager.getInstance().getLoginUid()).setToUid(toUid);

        Common.PBMedia.Builder mediaBuilder = Common.PBMedia.newBuilder();
        // The image is sent by URL, encoded as UTF-8 bytes, together with its width and height.
        Common.PBImage.Builder imageBuilder = Common.PBImage.newBuilder().setContent(ByteString.copyFromUtf8(image.imageUrl))
                .setWidth(image.width)
                .setHeigth(image.height);
        // mtype 1 pairs with the PBImage bytes set on the next line.
        mediaBuilder.setMtype(1);
        mediaBuilder.setContent(imageBuilder.build().toByteString());

        messageBuilder.setMedia(mediaBuilder);
        requestBuilder.setCmsg(messageBuilder);
        // Values are copied into the built message, so later changes to the image bean do not
        // alter what is sent.
        req = requestBuilder.build();
    }

    //语音
    public SendSingleChatRequestInfo(long toUid, AudioBean audioBean){
        Conversation.PBConversationMessagePostReq.Builder requestBuilder = Conversation.PBConversationMessagePostReq.newBuilder();
        Conversation.PBConversationMessage.Builder messageBuilder = Conversation.PBConversationMessage.newBuilder();
        messageBuilder.setFromUid(UserManager.getInstance().getLoginUid()).setToUid(toUid);

        Common.PBMedia.Builder mediaBuilder = Common.PBMedia.newBuilder();
        // Voice carries the audio bytes themselves rather than a URL; null data becomes an empty
        // byte array so copyFrom always gets an array, while duration and size are sent as given.
        Common.PBVoice.Builder voiceBuilder = Common.PBVoice.newBuilder()
                .setContent(ByteString.copyFrom(audioBean.data == null ? new byte[0]: audioBean.data))
                .setTime(audioBean.duration)
                .setSize(audioBean.size);
        // mtype 2 pairs with the PBVoice bytes set on the next line.
        mediaBuilder.setMtype(2);
        mediaBuilder.setContent(voiceBuilder.build().toByteString());

        messageBuilder.setMedia(mediaBuilder);
        requestBuilder.setCmsg(messageBuilder);
        req = requestBuilder.build();
    }

    //视频
    public SendSingleChatRequestInfo(long toUid, VideoBean videoBean){
        Conversation.PBConversationMessagePostReq.Builder requestBuilder = Conversation.PBConversationMessagePostReq.newBuilder();
        Conversation.PBConversationMessage.Builder messageBuilder = Conversation.PBConversationMessage.newBuilder();
        messageBuilder.setFromUid(UserManager.getInstance().getLoginUid()).setToUid(toUid);

        Common.PBMedia.Builder mediaBuilder = Common.PBMedia.newBuilder();
        // Video is sent by URL as UTF-8 bytes plus duration, size and dimensions, unlike voice,
        // which embeds its data.
        Common.PBVideo.Builder videoBuilder = Common.PBVideo.newBuilder()
                .setContent(ByteString.copyFromUtf8(videoBean.videoUrl))
                .setTime(videoBean.duration)
                .setSize(videoBean.size)
                .setWidth(videoBean.width)
                .setHeigth(videoBean.height);
        // mtype 3 pairs with the PBVideo bytes set on the next line.
        mediaBuilder.setMtype(3);
        mediaBuilder.setContent(videoBuilder.build().toByteString());

        messageBuilder.setMedia(mediaBuilder);
        requestBuilder.setCmsg(messageBuilder);
        req = requestBuilder.build();
    }


    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ConversationService/PostConversationMessage";
    }
}
