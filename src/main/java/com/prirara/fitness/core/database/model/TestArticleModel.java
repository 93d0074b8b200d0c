/*
 * Each row in the test_article table is a test record with a long key and a link to a
 * FeedsWrapperModel through its id. ORMLite refreshes that wrapper automatically whenever a row is
 * loaded.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "test_article")
public class TestArticleModel implements Serializable{
    @DatabaseField(columnName = "test_id", id = true)
    public long testId;

    @DatabaseField(columnName = "feeds_wrapper", foreign = true, foreignAutoRefresh = true, foreignColumnName = "id")
    public FeedsWrapperModel feedsWrapperModel;
}
