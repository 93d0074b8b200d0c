/*
 * String constants naming the "moments_feeds" table and its four column keys.
 */
package com.prirara.fitness.core.database.table;

public class MomentsFeedsTable {

    public static final String TABLE_NAME = "moments_feeds";

    public static final String MOMENTS_TID = "moments_tid";
    public static final String MOMENTS_TYPE = "moments_type";
    /**
     * The values carry a "moments_" prefix that the constant names FEEDS_MODEL and ARTICLE_MODEL
     * do not have.
     */
    public static final String FEEDS_MODEL = "moments_feeds_model";
    public static final String ARTICLE_MODEL = "moments_article_model";

}
