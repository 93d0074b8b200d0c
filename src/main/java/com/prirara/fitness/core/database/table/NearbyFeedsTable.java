/*
 * String constants naming the "nearby_feeds" table and its column keys: ID, TYPE, FEEDS_MODEL and
 * ARTICLE_MODEL.
 */
package com.prirara.fitness.core.database.table;

public class NearbyFeedsTable {

    public static final String TABLE_NAME = "nearby_feeds";

    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String FEEDS_MODEL = "feeds_model";
    public static final String ARTICLE_MODEL = "article_model";
}
