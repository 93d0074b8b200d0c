/*
 * Wraps a feed, or an article attached to a feed, as one moments entry whose string key encodes
 * the type and the source ids.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 朋友圈数据
 * momentsType: 0 feeds ; 1 articles
 */
@DatabaseTable(tableName = "moments_feeds")
public class MomentsFeedsModel implements Serializable {
    @DatabaseField(columnName = "moments_tid", id = true)
    public String momentsTid;   // momentsType+"_"+feedsModel.tid, plus "_"+articleModel.id when an article is given

    @DatabaseField(columnName = "moments_type")
    public int momentsType;    // 0: feeds; 1: articles

    /**
     * No foreignColumnName, so this refers to FeedsModel's id field; the three-argument parser
     * sets it only for type 0.
     */
    @DatabaseField(columnName = "moments_feeds_model", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public FeedsModel feedsModel;

    @DatabaseField(columnName = "moments_article_model", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "id")
    public ArticleModel articleModel;

    public static MomentsFeedsModel parseFrom(FeedsModel feedsModel) {
        MomentsFeedsModel momentsFeeds = null;
        if (null != feedsModel) {
            momentsFeeds = new MomentsFeedsModel();
            // momentsType is left at 0, so this matches the three-argument form with type 0 and no
            // article: tid 5 gives "0_5".
            momentsFeeds.momentsTid = 0 + "_" + feedsModel.tid;
            momentsFeeds.feedsModel = feedsModel;
        }

        return momentsFeeds;
    }

    public static MomentsFeedsModel parseFrom(int momentsType, FeedsModel feedsModel, ArticleModel article) {
        MomentsFeedsModel momentsFeeds = null;
        if (null != feedsModel) {
            momentsFeeds = new MomentsFeedsModel();
            momentsFeeds.momentsType = momentsType;
            // Type 1, tid 5 and article id 8 give "1_5_8"; the article part depends only on
            // article being non-null, not on the type.
            momentsFeeds.momentsTid = momentsType + "_" + feedsModel.tid + (null != article ? "_" + article.id : "");

            // Types other than 0 and 1 link neither model; a null feed returns null for any type.
            if (momentsType == 0) {
                momentsFeeds.feedsModel = feedsModel;
            }

            if (momentsType == 1) {
                momentsFeeds.articleModel = article;
            }
        }

        return momentsFeeds;
    }
}
