/*
 * ORMLite row for a follow relation: uid, id, a fans flag stored in the is_follow column, a
 * timestamp, the host uid and an int source, with no logic of its own.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "follow")
public class FollowModel implements Serializable {

    @DatabaseField(id = true, useGetSet = false, columnName = "chatGuid")
    public long uid;

    @DatabaseField(id = true, useGetSet = false, columnName = "id")
    public long id;

    @DatabaseField(columnName = "is_follow")
    public boolean isFans;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    @DatabaseField(columnName = "host_uid")
    public long hostUid;

    @DatabaseField(columnName = "source")
    public int source;


}
