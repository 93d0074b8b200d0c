/*
 * Each row in the nearby_feeds table wraps one FeedsModel, joined on its tid column, and may also
 * hold one ArticleModel, joined on its id column. Both parseFrom factories build the string
 * primary key from the type, the feed's tid and the article's id when there is one, so every
 * combination of type, feed and article gets its own row. A null feed gives null from either
 * factory.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "nearby_feeds")
public class NearbyFeedsModel implements Serializable {
    @DatabaseField(columnName = "id", id = true)
    public String id;

    @DatabaseField(columnName = "type")
    public int type;

    @DatabaseField(columnName = "feeds_model", foreign = true, foreignColumnName = "tid")
    public FeedsModel feedsModel;

    @DatabaseField(columnName = "article_model", foreign = true, foreignColumnName = "id")
    public ArticleModel articleModel;

    /**
     * Tao ra NearbyFeedsModel
     */
    public static NearbyFeedsModel parseFrom(FeedsModel feedsModel) {
        if (feedsModel == null) {
            return null;
        }
        NearbyFeedsModel nearbyFeedsModel = new NearbyFeedsModel();
        // The type is left at 0, so this key is the same one the three-argument form builds for
        // type 0 with no article. For example, tid 7 gives "0_7".
        nearbyFeedsModel.id = "0_" + feedsModel.tid;
        nearbyFeedsModel.feedsModel = feedsModel;
        return nearbyFeedsModel;
    }

    public static NearbyFeedsModel parseFrom(int type, FeedsModel feedsModel, ArticleModel articleModel) {
        if (feedsModel == null) {
            return null;
        }
        NearbyFeedsModel nearbyFeedsModel = new NearbyFeedsModel();
        nearbyFeedsModel.type = type;
        // For example, type 2, tid 7 and article id 9 give "2_7_9". With a null article the key is
        // "2_7".
        nearbyFeedsModel.id = type + "_" + feedsModel.tid + (articleModel != null ? "_" + articleModel.id : "");
        nearbyFeedsModel.feedsModel = feedsModel;
        nearbyFeedsModel.articleModel = articleModel;
        return nearbyFeedsModel;
    }
}
