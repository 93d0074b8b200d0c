/*
 * ORMLite table model for a contact entry, keyed by the contact's uid and linked to that user's
 * row.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "contacts_info")
public class ContactsModel implements Serializable{

	/**
	 * The Java field is uid, but the column is named "chatGuid".
	 */
	@DatabaseField(columnName = "chatGuid", id = true)
	public long uid;

	/**
	 * foreignAutoCreate inserts a missing user row when a contact is saved. foreignAutoRefresh
	 * loads that user whenever the contact is read.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "uid")
	public UserInfoModel userInfo;

	@DatabaseField(columnName = "relation")
	public int relation;

	@DatabaseField(columnName = "timestamp")
	public long timestamp;

	@DatabaseField(columnName="source")
	public int source;


}
