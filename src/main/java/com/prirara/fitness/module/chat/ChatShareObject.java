/*
 * Holds the content of one chat message in a serializable form so it can be shared or forwarded.
 * It is built either from raw text, an image key or a video key, or copied from a stored single or
 * group chat model. The contentType values match the type codes used when sending: 0 text, 1
 * image, 3 video.
 */
package com.prirara.fitness.module.chat;

import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.util.serialization.Serializable;

/**
 * 可序列化的聊天消息内容对象
 */
public class ChatShareObject extends Serializable implements java.io.Serializable {
    public ChatShareObject(String textContent) {
        contentType = 0;
        this.content = textContent;
    }

    /**
     * The image key goes in content, which is the same field the send path checks for a leading
     * "/" to decide whether to upload.
     */
    public ChatShareObject(String imageKey, int imageWidth, int imageHeight) {
        contentType = 1;
        this.content = imageKey;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * The video fields are set here, but the image dimensions stay at their default of 0.
     */
    public ChatShareObject(String videoKey, int videoWidth, int videoHeight, long videoFileSize, long duration) {
        contentType = 3;
        this.content = videoKey;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFileSize = videoFileSize;
        this.videoDuration = duration;
    }

    /**
     * Copies the type as stored, so voice (2) and any other type can pass through here even though
     * no direct constructor makes them.
     */
    public ChatShareObject(SingleChatModel singleChatModel) {
        this.contentType = singleChatModel.type;
        this.content = singleChatModel.content;
        this.imageWidth = singleChatModel.imageWidth;
        this.imageHeight = singleChatModel.imageHeight;
        this.videoWidth = singleChatModel.videoWidth;
        this.videoHeight = singleChatModel.videoHeight;
        this.videoFileSize = singleChatModel.videoFileSize;
        this.videoDuration = singleChatModel.videoDuration;
    }

    /**
     * Same field-by-field copy as the single-chat constructor, so a message looks the same
     * whichever table it came from.
     */
    public ChatShareObject(GroupChatModel groupChatModel) {
        this.contentType = groupChatModel.type;
        this.content = groupChatModel.content;
        this.imageWidth = groupChatModel.imageWidth;
        this.imageHeight = groupChatModel.imageHeight;
        this.videoWidth = groupChatModel.videoWidth;
        this.videoHeight = groupChatModel.videoHeight;
        this.videoFileSize = groupChatModel.videoFileSize;
        this.videoDuration = groupChatModel.videoDuration;
    }

    public int contentType;
    public String content;
    public int imageWidth;
    public int imageHeight;
    public int videoWidth;
    public int videoHeight;
    public long videoFileSize;
    public long videoDuration;
}
