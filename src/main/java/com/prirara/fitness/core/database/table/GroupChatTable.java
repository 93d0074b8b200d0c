/*
 * String constants naming the "group_chat" table and its column keys, covering message content,
 * state and type, then voice, image and video metadata, then sender and group info keys.
 */
package com.prirara.fitness.core.database.table;

public class GroupChatTable {

    public static final String TABLE_NAME = "group_chat";

    public static final String ID = "id";
    public static final String GROUP_ID = "group_id";
    public static final String CONTENT = "content";
    public static final String TIMESTAMP = "timestamp";
    public static final String SENDER_UID = "sender_uid";
    public static final String STATE = "state";
    /**
     * TYPE maps to the camelCase "messageType", unlike the snake_case keys around it;
     * SingleChatTable.TYPE holds the same text.
     */
    public static final String TYPE = "messageType";
    /**
     * The voice, image and video keys from here on have the same values as the matching keys in
     * SingleChatTable.
     */
    public static final String VOICE_DATA = "voice_data";
    public static final String VOICE_DURATION = "voice_duration";
    public static final String VOICE_FILE_SIZE = "voice_file_size";
    public static final String VOICE_READED = "voice_readed";
    public static final String IMAGE_WIDTH = "image_width";
    public static final String IMAGE_HEIGHT = "image_height";
    public static final String VIDEO_WIDTH = "video_width";
    public static final String VIDEO_HEIGHT = "video_height";
    public static final String VIDEO_DURATION = "video_duration";
    public static final String VIDEO_FILE_SIZE = "video_file_size";
    public static final String SENDER_USERINFO = "sender_userinfo";
    /**
     * The value begins "send_", not "sender_" as in SENDER_USERINFO, so the two keys do not share
     * a prefix.
     */
    public static final String SENDER_GROUP_USERINFO = "send_group_userinfo";
    public static final String GROUP_INFO = "group_info";

}
