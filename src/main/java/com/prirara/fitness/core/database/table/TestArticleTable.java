/*
 * String constants naming the "test_article" table and its four column keys.
 */
package com.prirara.fitness.core.database.table;

public class TestArticleTable {

    public static final String TABLE_NAME = "test_article";

    public static final String TEST_ID = "test_id";
    public static final String ARTICLE_MODEL = "article_model";
    public static final String FEEDS_MODEL = "feeds_model";
    /**
     * FEEDS_WRAPPER holds "feeds_wrapper", the same text as FeedsWrapperTable.TABLE_NAME, declared
     * separately.
     */
    public static final String FEEDS_WRAPPER = "feeds_wrapper";

}
