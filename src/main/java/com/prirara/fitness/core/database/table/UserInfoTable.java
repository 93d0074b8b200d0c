/*
 * String constants naming the "user_info" table and its column keys, covering profile fields,
 * counters, relation keys, club keys and a push setting.
 */
package com.prirara.fitness.core.database.table;

public class UserInfoTable {

    public static final String TABLE_NAME = "user_info";

    public static final String UID = "uid";
    public static final String USER_NAME = "user_name";
    public static final String HEAD_URL = "head_url";
    public static final String ROLE = "role";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    public static final String ADDRESS = "address";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String STATUS = "status";
    public static final String MOBILE = "mobile";
    public static final String DESC = "desc";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    /**
     * FOLLOW_NUM, FANS_NUM and ARTICLE_NUM are column keys only; nothing in this class computes or
     * updates the counts they name.
     */
    public static final String FOLLOW_NUM = "follow_num";
    public static final String FANS_NUM = "fans_num";
    public static final String ARTICLE_NUM = "article_num";
    public static final String LIKE_SPORTS = "like_sports";  //喜欢运动列表
    /**
     * VERSION is a column key like the others; this class does no version checking.
     */
    public static final String VERSION = "version";
    /**
     * RELATION holds "relation", the same text as ContactsTable.RELATION, and sits apart from
     * BLACK_RELATION below.
     */
    public static final String RELATION = "relation";
    /**
     * "club_id" is also the value of ClubDetailTable.CLUB_ID, ArticleTable.CLUB_ID and
     * ClubSyllabusTable.CLUB_ID.
     */
    public static final String CLUB_ID = "club_id";
    /**
     * CLUB_DETAIL has the same text as ClubDetailTable.TABLE_NAME and
     * ClubSyllabusTable.CLUB_DETAIL, each declared on its own.
     */
    public static final String CLUB_DETAIL = "club_detail";
    public static final String DISABLE_OFFLINE_PUSH = "disable_offline_push";
    /**
     * BLACK_RELATION is a key distinct from RELATION.
     */
    public static final String BLACK_RELATION = "black_relation";
}
