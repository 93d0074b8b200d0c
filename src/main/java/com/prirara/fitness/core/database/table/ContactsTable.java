/*
 * String constants naming the "contacts_info" table and its four column keys.
 */
package com.prirara.fitness.core.database.table;

public class ContactsTable {

    public static final String TABLE_NAME = "contacts_info";

    /**
     * The constant named UID holds "chatGuid", so code using UID addresses a column of that name,
     * not one called "uid".
     */
    public static final String UID = "chatGuid";
    public static final String TIMESTAMP = "timestamp";
    public static final String SOURCE = "source";
    public static final String RELATION = "relation";

}
