/*
 * Maps a stored login session: user, token, login id and type, with login and expiry times.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "login_session")
public class LoginSessionModel implements Serializable {

    /**
     * Defaults to 0, so every session saved without setting it uses the same primary key.
     */
    @DatabaseField(columnName = "id", id = true)
    public long id = 0;

    @DatabaseField(columnName = "user_id")
    public long userId;     // 用户ID

    @DatabaseField(columnName = "token")
    public String token;

    @DatabaseField(columnName = "login_id")
    public String loginId; // login id

    @DatabaseField(columnName = "type")
    public int type;

    @DatabaseField(columnName = "login_time")
    public long loginTime;

    @DatabaseField(columnName = "expired_time")
    public long expiredTime;

    public LoginSessionModel() {
    }
}
