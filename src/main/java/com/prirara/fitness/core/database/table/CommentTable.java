/*
 * String constants naming the "comment" table and its column keys, which pair a sender key (UID,
 * SENDER_USER_INFO) with a target key (TO_UID, TO_USER_INFO).
 */
package com.prirara.fitness.core.database.table;

public class CommentTable {

    public static final String TABLE_NAME = "comment";

    public static final String ID = "id";
    /**
     * This key is "feeds_id", while MomentsActionTable uses "feeds_tid" for its comparable key.
     */
    public static final String FEEDS_ID = "feeds_id";
    public static final String TEXT = "text";
    public static final String TIMESTAMP = "timestamp";
    public static final String UID = "uid";
    public static final String TO_UID = "to_uid";
    public static final String SENDER_USER_INFO = "sender_user_info";
    public static final String TO_USER_INFO = "to_user_info";
    public static final String FEEDS_MODEL = "feeds_model";
}
