/*
 * String constants naming the "follow" table and its six column keys.
 */
package com.prirara.fitness.core.database.table;

public class FollowTable {

    public static final String TABLE_NAME = "follow";

    /**
     * UID holds "chatGuid", the same text as ContactsTable.UID.
     */
    public static final String UID = "chatGuid";
    public static final String TIMESTAMP = "timestamp";
    public static final String SOURCE = "source";
    /**
     * The constant is named IS_FANS but its value is "is_follow"; SQL built from it refers to
     * "is_follow".
     */
    public static final String IS_FANS = "is_follow";
    public static final String HOST_UID = "host_uid";
    public static final String ID = "id";
}
