/*
 * String constants naming the "login_session" table and its column keys.
 */
package com.prirara.fitness.core.database.table;

public class LoginSessionTable {

    public static final String TABLE_NAME = "login_session";

    public static final String ID = "id";

    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String EXPIRED_TIME = "expired_time";
    public static final String TYPE = "type";
    public static final String LOGIN_TIME = "login_time";

    /**
     * LOGIN_ID is a separate key from ID; the two values differ, so one cannot stand in for the
     * other.
     */
    public static final String LOGIN_ID = "login_id";
}
