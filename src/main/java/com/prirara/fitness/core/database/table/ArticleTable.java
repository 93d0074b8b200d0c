/*
 * Holds only string constants: TABLE_NAME gives the table name "club_article" and each other field
 * gives one column key, so code building queries can refer to columns through these constants
 * instead of repeating literals.
 */
package com.prirara.fitness.core.database.table;

public class ArticleTable {

    public static final String TABLE_NAME = "club_article";

    public static final String ID = "id";
    public static final String TID = "tid";
    public static final String CLUB_ID = "club_id";
    public static final String TITLE = "title";
    public static final String THUMB_URL = "thumb_url";
    public static final String ACTIVITY_START_TIME = "activity_start_time";
    public static final String ACTIVITY_END_TIME = "activity_end_time";
    public static final String ACTIVITY_ADDRESS = "activity_address";
    public static final String ACTIVITY_PRICE = "activity_price";
    public static final String ACTIVITY_REGISTER_COUNT = "activity_register_count";
    /**
     * CLUB_DETAIL_MODEL and FEEDS_MODEL are plain column keys like the rest; changing a value here
     * changes the column every caller using the constant refers to.
     */
    public static final String CLUB_DETAIL_MODEL = "club_detail_model";
    public static final String FEEDS_MODEL = "feeds_model";
    public static final String SUMMARY = "summary";
    public static final String ARTICLE_TYPE = "article_type";
}
