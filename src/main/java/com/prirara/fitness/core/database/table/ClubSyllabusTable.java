/*
 * String constants naming the "club_syllabus" table and its column keys, from ID through
 * DAY_IN_WEEK, plus two further keys set apart below.
 */
package com.prirara.fitness.core.database.table;

public class ClubSyllabusTable {

    public static final String TABLE_NAME = "club_syllabus";

    public static final String ID = "id";
    public static final String CLUB_ID = "club_id";
    public static final String COACH_UID = "coach_uid";
    public static final String COURSE_NAME = "course_name";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String ROOM_NAME = "room_name";
    public static final String DAY_IN_WEEK = "day_in_week";

    /**
     * CLUB_DETAIL has the same text as ClubDetailTable.TABLE_NAME, but the two constants are
     * independent, so editing one does not change the other.
     */
    public static final String COACH_USER_INFO = "coach_user_info";
    public static final String CLUB_DETAIL = "club_detail";
}
