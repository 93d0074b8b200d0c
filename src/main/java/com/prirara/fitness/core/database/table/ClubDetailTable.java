/*
 * String constants for the "club_detail" table name and its column keys, read statically with no
 * instance state; CLUB_ID is the first key listed.
 */
package com.prirara.fitness.core.database.table;

public class ClubDetailTable {

    public static final String TABLE_NAME = "club_detail";

    public static final String CLUB_ID = "club_id";
    public static final String CLUB_NAME = "club_name";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String TRANSPORT = "transport";
    public static final String FEATURE_LIST = "feature_list";
    public static final String IS_FOLLOWED = "is_followed";
    /**
     * The value must match the column name character for character, spelling included, or lookups
     * through this key will not find the column.
     */
    public static final String IS_EXP_CARD_AQUIRED = "is_exp_card_aquired";
    public static final String HOTNESS = "hotness";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ADDRESS = "address";
    public static final String ICON_URL = "icon_url";
    /**
     * BANNER_LIST, SYLLABUS_LIST and COACH_LIST end in "_list" like FEATURE_LIST, but each is
     * still a single column key string.
     */
    public static final String BANNER_LIST = "banner_list";
    public static final String SYLLABUS_LIST = "syllabus_list";
    public static final String COACH_LIST = "coach_list";
}
