/*
 * ORMLite table model for a club article, filled from a protobuf Article by parseFrom. Parsing
 * also writes to other tables. It makes sure a club_detail row exists for the article's club, and
 * it upserts the embedded trend and its replies through FeedsDao and CommentDao. Only then does it
 * resolve the foreign links, so both links point at rows that are stored. Event fields are filled
 * only for article type 1.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.ClubDetailDao;
import com.prirara.fitness.core.database.access.CommentDao;
import com.prirara.fitness.core.database.access.FeedsDao;

import java.io.Serializable;

import sport.ArticleOuterClass;
import sport.Trends;

@DatabaseTable(tableName = "club_article")
public class ArticleModel implements Serializable {
    /**
     * The server-side article id is the primary key, so parsing the same article again overwrites
     * its row on upsert.
     */
    @DatabaseField(columnName = "id", id = true)
    public long id;

    @DatabaseField(columnName = "club_id")
    public long clubId;

    @DatabaseField(columnName = "article_type")
    public int articleType;

    @DatabaseField(columnName = "thumb_url")
    public String thumbUrl;

    @DatabaseField(columnName = "title")
    public String title;

    @DatabaseField(columnName = "summary")
    public String summary;

    @DatabaseField(columnName = "tid")
    public long tid;

    @DatabaseField(columnName = "activity_start_time")
    public long activityStartTime;

    @DatabaseField(columnName = "activity_end_time")
    public long activityEndTime;

    @DatabaseField(columnName = "activity_address")
    public String activityAddress;

    @DatabaseField(columnName = "activity_price")
    public int activityPrice;

    @DatabaseField(columnName = "activity_register_count")
    public long activityRegisterCount;

    /**
     * Joined through the feeds table's tid column, not its id. foreignAutoRefresh loads the whole
     * feed row whenever an article is read.
     */
    @DatabaseField(columnName = "feeds_model", foreign = true, foreignAutoRefresh = true, foreignColumnName = "tid")
    public FeedsModel feedsModel;

    /**
     * Joined through club_detail.club_id, which is that table's primary key. The club row is
     * auto-refreshed on read, like the feed.
     */
    @DatabaseField(columnName = "club_detail_model", foreign = true, foreignAutoRefresh = true, foreignColumnName = "club_id")
    public ClubDetailModel clubDetailModel;

    /**
     * Returns null for a null article. Otherwise it builds the model and performs database writes
     * as a side effect, so it is not a pure conversion.
     */
    public static ArticleModel parseFrom(ArticleOuterClass.Article article) {
        ArticleModel articleModel = null;
        if (article != null) {
            articleModel = new ArticleModel();
            articleModel.id = article.getId();
            articleModel.clubId = article.getClubId();
            // If the club is not cached yet, a placeholder holding only clubId is inserted. The
            // foreign column then points at an existing row, and later club parsing can fill in
            // the rest through insertOrUpdate.
            ClubDetailDao detailDao = new ClubDetailDao();
            ClubDetailModel clubDetailModel = detailDao.queryByClubId(article.getClubId());
            if (clubDetailModel == null) {
                clubDetailModel = new ClubDetailModel(articleModel.clubId);
                detailDao.insertOrUpdate(clubDetailModel);
            }
            articleModel.clubDetailModel = clubDetailModel;
            // The raw enum number is stored rather than the enum, so the comparison with 1 below
            // works on plain ints.
            articleModel.articleType = article.getArticleTypeValue();
            articleModel.thumbUrl = article.getImageUrl();
            articleModel.title = article.getTitle();
            articleModel.summary = article.getSummary();
            articleModel.tid = article.getTrendId();
            FeedsDao feedsDao = new FeedsDao();
            // The embedded trend and its replies are upserted first, so the lookup below sees it. Without a trend,
            // the link is whatever row is already stored for the tid, or null.
            if (article.hasTrend()) {
                FeedsModel feedsModel = FeedsModel.convert(article.getTrend());
                feedsDao.insertOrUpdate(feedsModel);
                for (Trends.PBReply pbReply : article.getTrend().getReplysList()) {
                    // Each reply is parsed after its feed row has been upserted.
                    // CommentModel.parseFrom looks up the feed by tid and so finds the stored row
                    // instead of building a placeholder.
                    new CommentDao().insertOrUpdate(CommentModel.parseFrom(pbReply));
                }
            }
            articleModel.feedsModel = feedsDao.queryForTid(articleModel.tid);
            // article type 1 carries event details
            if (articleModel.articleType == 1) {
               articleModel.activityStartTime=article.getEvent().getStart();
               articleModel.activityEndTime=article.getEvent().getEnd();
               articleModel.activityAddress=article.getEvent().getAddress();
               articleModel.activityPrice=article.getEvent().getPrice();
               articleModel.activityRegisterCount=article.getEvent().getRegisterNum();
            }
        }
        return articleModel;
    }
}
