package com.prirara.fitness.core.database.table;

public class MessageListTable {

    public static final String TABLE_NAME = "message_list";

    public static final String MESSAGE_LIST_ID = "message_list_id"; // friendUid  or groupId;
    public static final String UNREAD_COUNT = "unread_count";
    public static final String TIMESTAMP = "timestamp";
    public static final String CONTENT = "content";
    public static final String USER_INFO = "user_info"; //single chat
    public static final String ROLE_TYPE = "role_type";//group role type
    /**
     * This tells whether message_list_id holds a friend uid or a group id. It decides which of the
     * info columns below apply.
     */
    public static final String MESSAGE_TYPE = "message_type"; //group or single chat
    public static final String GROUP_USER_INFO = "group_user_info"; //group chat
    public static final String GROUP_INFO = "group_info"; //group chat
    public static final String GROUP_INVITE = "group_invite"; //group chat
}
