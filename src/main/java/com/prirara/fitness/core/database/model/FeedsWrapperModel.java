/*
 * Table row that pairs its own long id with one feed, referenced by the feed's tid and reloaded
 * from the feeds table automatically when read.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 描述: Feeds wrapper model
 * <p/>
 */
@DatabaseTable(tableName = "feeds_wrapper")
public class FeedsWrapperModel implements Serializable {

    @DatabaseField(id = true, columnName = "id")
    public long id;

    @DatabaseField(columnName = "feeds_model", foreign = true, foreignAutoRefresh = true, foreignColumnName = "tid")
    public FeedsModel feedsModel;

}
