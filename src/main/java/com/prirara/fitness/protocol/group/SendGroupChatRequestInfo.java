/*
 * Builds a group chat post from the logged-in user for one of four payloads: text, image, voice or
 * video. Each constructor follows the same path. It sets the sender uid from UserManager and the
 * group id on the message, serializes the typed payload into bytes, and stores those bytes in a
 * media wrapper with a type code. Then it nests the media in the message and the message in the
 * request. A reader must check the type code to know which payload message to parse from the
 * content bytes.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;
import com.prirara.fitness.util.audio.AudioBean;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.video.VideoBean;

import sport.Common;
import sport.Group;

public class SendGroupChatRequestInfo extends BaseRequestInfo {
    Group.PBGroupMessagePostReq req;

    public SendGroupChatRequestInfo(long groupId, String content) {
        Group.PBGroupMessagePostReq.Builder req = Group.PBGroupMessagePostReq.newBuilder();
        Group.PBGroupMessage.Builder msg = Group.PBGroupMessage.newBuilder();
        msg.setFromUid(UserManager.getInstance().getLoginUid()).setGid(groupId);
        Common.PBMedia.Builder media = Common.PBMedia.newBuilder();
        Common.PBText.Builder text = Common.PBText.newBuilder().setTxt(content);
        // Type code 0 marks text. The content holds the serialized text message, not the raw
        // string bytes.
        media.setMtype(0);
        media.setContent(text.build().toByteString());
        msg.setMedia(media);
        req.setGmsg(msg);
        this.req = req.build();
    }

    public SendGroupChatRequestInfo(long groupId, ImageBean imageBean) {
        Group.PBGroupMessagePostReq.Builder req = Group.PBGroupMessagePostReq.newBuilder();
        Group.PBGroupMessage.Builder msg = Group.PBGroupMessage.newBuilder();
        msg.setFromUid(UserManager.getInstance().getLoginUid()).setGid(groupId);
        Common.PBMedia.Builder media = Common.PBMedia.newBuilder();
        // The image URL string travels as UTF-8 bytes in the content field, next to width and
        // height. A null URL throws while it is being converted.
        Common.PBImage.Builder image =
                Common.PBImage.newBuilder().setContent(ByteString.copyFromUtf8(imageBean.imageUrl)).setWidth(imageBean.width).setHeigth(imageBean.height);
        // Type code 1 marks an image payload.
        media.setMtype(1);
        media.setContent(image.build().toByteString());
        msg.setMedia(media);
        req.setGmsg(msg);
        this.req = req.build();
    }

    public SendGroupChatRequestInfo(long groupId, AudioBean audioBean) {
        Group.PBGroupMessagePostReq.Builder req = Group.PBGroupMessagePostReq.newBuilder();
        Group.PBGroupMessage.Builder msg = Group.PBGroupMessage.newBuilder();
        msg.setFromUid(UserManager.getInstance().getLoginUid()).setGid(groupId);
        Common.PBMedia.Builder media = Common.PBMedia.newBuilder();
        // A null audio buffer becomes an empty array so copyFrom doesn't throw. That voice then
        // carries no data but still sends its duration and size.
        Common.PBVoice.Builder voice =
                Common.PBVoice.newBuilder().setContent(ByteString.copyFrom(audioBean.data == null ? new byte[0] : audioBean.data)).setTime(audioBean.duration).setSize(audioBean.size);
        // Type code 2 marks a voice payload.
        media.setMtype(2);
        media.setContent(voice.build().toByteString());
        msg.setMedia(media);
        req.setGmsg(msg);
        this.req = req.build();
    }

    public SendGroupChatRequestInfo(long groupId, VideoBean videoBean) {
        Group.PBGroupMessagePostReq.Builder req = Group.PBGroupMessagePostReq.newBuilder();
        Group.PBGroupMessage.Builder msg = Group.PBGroupMessage.newBuilder();
        msg.setFromUid(UserManager.getInstance().getLoginUid()).setGid(groupId);
        Common.PBMedia.Builder media = Common.PBMedia.newBuilder();
        // As with images, the video URL is carried as UTF-8 bytes, with duration, size, width and
        // height beside it.
        Common.PBVideo.Builder video =
                Common.PBVideo.newBuilder().setContent(ByteString.copyFromUtf8(videoBean.videoUrl)).setTime(videoBean.duration).setSize(videoBean.size).setWidth(videoBean.width).setHeigth(videoBean.height);
        // Type code 3 marks video, after 0 text, 1 image and 2 voice in the other constructors.
        media.setMtype(3);
        media.setContent(video.build().toByteString());
        msg.setMedia(media);
        req.setGmsg(msg);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/PostGroupMessage";
    }
}
