/*
 * String constants naming the "moments_action" table and its column keys, with sender and target
 * user keys plus a type key.
 */
package com.prirara.fitness.core.database.table;

public class MomentsActionTable {

    public static final String TABLE_NAME = "moments_action";

    public static final String ID = "id";
    public static final String ACTION_ID = "action_id";  //评论或回复评论ID
    /**
     * The value is "feeds_tid", whereas CommentTable.FEEDS_ID holds "feeds_id".
     */
    public static final String FEEDS_TID = "feeds_tid";
    public static final String TEXT = "text";
    public static final String TIMESTAMP = "timestamp";
    public static final String UID = "uid";
    public static final String TO_UID = "to_uid";
    public static final String SENDER_USER_INFO = "sender_user_info";
    public static final String TO_USER_INFO = "to_user_info";
    /**
     * TYPE maps to plain "type" here, not to "messageType" as in the chat tables.
     */
    public static final String TYPE = "type";
    public static final String FEEDS_MODEL = "feeds_model";
}
