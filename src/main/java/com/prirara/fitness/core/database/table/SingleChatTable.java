/*
 * String constants naming the "single_chat" table and its column keys, laid out like
 * GroupChatTable but keyed by FRIEND_UID instead of a group ID.
 */
package com.prirara.fitness.core.database.table;

public class SingleChatTable {

    public static final String TABLE_NAME = "single_chat";

    public static final String ID = "id";
    /**
     * FRIEND_UID is listed where GroupChatTable lists GROUP_ID.
     */
    public static final String FRIEND_UID = "friend_uid";
    public static final String CONTENT = "content";
    public static final String TIMESTAMP = "timestamp";
    public static final String SENDER_UID = "sender_uid";
    public static final String STATE = "state";
    /**
     * Holds the camelCase "messageType", the same text as GroupChatTable.TYPE.
     */
    public static final String TYPE = "messageType";
    /**
     * The voice, image and video keys from here on have the same values as those in
     * GroupChatTable, so the two classes name these columns alike.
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
     * SOURCE has no counterpart in GroupChatTable; the group class instead has
     * SENDER_GROUP_USERINFO and GROUP_INFO.
     */
    public static final String SOURCE = "source";

}
