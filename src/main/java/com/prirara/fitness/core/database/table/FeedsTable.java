/*
 * String constants naming the "feeds" table and its column keys; TID comes first, followed by
 * publishing, location and count keys, then a second group set apart below.
 */
package com.prirara.fitness.core.database.table;

public class FeedsTable {

    public static final String TABLE_NAME = "feeds";

    public static final String TID = "tid";
    public static final String PUBLISH_UID = "publish_uid";
    public static final String PUBLISH_TIME_STAMP = "publish_time_stamp";
    /**
     * DISTANCE is a column key like LATITUDE and LONGITUDE; nothing here computes a distance.
     */
    public static final String DISTANCE = "distance";
    public static final String TEXT = "text";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ADDRESS = "address";
    public static final String LIKE_COUNT = "like_count";
    public static final String COMMENT_COUNT = "comment_count";
    public static final String VISIBILITY = "visibility";

    /**
     * These five keys (VIDEO_BEAN, IMAGE_LIST, LIKED, COMMENT_LIST, USER_INFO_MODEL) are separated
     * from the columns above but are declared the same way, as public static final strings.
     */
    public static final String VIDEO_BEAN = "video_bean";
    public static final String IMAGE_LIST = "image_list";
    public static final String LIKED = "liked";
    public static final String COMMENT_LIST = "comment_list";
    public static final String USER_INFO_MODEL = "user_info_model";
}
