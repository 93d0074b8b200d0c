/*
 * String constants naming the "feeds_wrapper" table and its two column keys, ID and FEEDS_MODEL.
 */
package com.prirara.fitness.core.database.table;

public class FeedsWrapperTable {

    public static final String TABLE_NAME = "feeds_wrapper";

    public static final String ID = "id";
    public static final String FEEDS_MODEL = "feeds_model";
}
