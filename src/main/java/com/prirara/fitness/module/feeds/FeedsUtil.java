/*
 * Converts protobuf feed records into database models, stores them, and hands the stored rows
 * back. Each convertAndSave method treats a null input list as empty and does its conversion and
 * DAO writes inside a ThreadUtils.post runnable. It then delivers the whole result list, in input
 * order, through ThreadUtils.postUI, calling only onSuccess. Each entry writes its feed through
 * FeedsDao and its replies through CommentDao. The moments and nearby variants also write a
 * list-specific row and, for aggregate type 1, an article. Returned models are read back from the
 * DAOs by id after writing, rather than being the freshly converted objects.
 */
package com.prirara.fitness.module.feeds;

import android.util.Log;

import com.prirara.fitness.core.database.access.ArticleDao;
import com.prirara.fitness.core.database.access.CommentDao;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.access.FeedsWrapperDao;
import com.prirara.fitness.core.database.access.MomentsFeedsDao;
import com.prirara.fitness.core.database.access.NearbyFeedsDao;
import com.prirara.fitness.core.database.access.TestArticleDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.MomentsFeedsModel;
import com.prirara.fitness.core.database.model.NearbyFeedsModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import sport.Aggregate;
import sport.Trends;

public class FeedsUtil {

	public static final int FEEDS_COMMENT_SNAPSHOT_COUNT = 3;

	/**
	 * The listener is called without a null check, so callers must pass one.
	 */
	public static void convertAndSaveFeeds(List<Trends.PBTrendDetail> detailList,
			final IListener<ArrayList<FeedsModel>> listener) {
		// Null becomes an empty list, so the caller still gets onSuccess, with an empty list.
		final List<Trends.PBTrendDetail> finalDetailList =
				detailList == null ? new ArrayList<Trends.PBTrendDetail>() : detailList;
		ThreadUtils.post(new Runnable() {
			@Override
			public void run() {
				// DAOs are created inside the runnable, so every database call in this method
				// happens off the caller's thread.
				FeedsDao feedsDao = new FeedsDao();
				CommentDao commentDao = new CommentDao();
				final ArrayList<FeedsModel> feedsModels = new ArrayList<>();
				for (Trends.PBTrendDetail pbTrendDetail : finalDetailList) {
					FeedsModel feedsModel = FeedsModel.convert(pbTrendDetail);
					feedsDao.insertOrUpdate(feedsModel);
					ArrayList<CommentModel> commentModels = new ArrayList<>();
					// Replies are optional; a feed with none still saves an empty comment batch.
					if (pbTrendDetail.getReplysList() != null) {
						for (Trends.PBReply pbReply : pbTrendDetail.getReplysList()) {
							commentModels.add(CommentModel.parseFrom(pbReply));
						}
					}
					commentDao.insertOrUpdateAll(commentModels);

					// Reads the feed back by tid, so the caller sees the row as stored after
					// insertOrUpdate.
					feedsModels.add(feedsDao.queryForTid(feedsModel.tid));
				}

				// Posted once after the loop, so the listener receives every entry in one call.
				ThreadUtils.postUI(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(feedsModels);
					}
				});
			}
		});
	}

	/**
	 * Same flow as convertAndSaveFeeds, except that each feed also gets a MomentsFeedsModel
	 * derived from it. That row is stored and read back by momentsTid, and the moments models are
	 * what the listener receives.
	 */
	public static void convertAndSaveMomentsFeeds(List<Trends.PBTrendDetail> detailList,
			final IListener<ArrayList<MomentsFeedsModel>> listener) {
		final List<Trends.PBTrendDetail> finalDetailList =
				detailList == null ? new ArrayList<Trends.PBTrendDetail>() : detailList;
		ThreadUtils.post(new Runnable() {
			@Override
			public void run() {
				MomentsFeedsDao momentsFeedsDao = new MomentsFeedsDao();
				FeedsDao feedsDao = new FeedsDao();
				CommentDao commentDao = new CommentDao();
				final ArrayList<MomentsFeedsModel> momentsFeedsModels = new ArrayList<>();
				for (Trends.PBTrendDetail pbTrendDetail : finalDetailList) {
					FeedsModel feedsModel = FeedsModel.convert(pbTrendDetail);
					feedsDao.insertOrUpdate(feedsModel);
					MomentsFeedsModel momentsFeedsModel = MomentsFeedsModel.parseFrom(feedsModel);
					momentsFeedsDao.insertOrUpdate(momentsFeedsModel);
					ArrayList<CommentModel> commentModels = new ArrayList<>();
					if (pbTrendDetail.getReplysList() != null) {
						for (Trends.PBReply pbReply : pbTrendDetail.getReplysList()) {
							commentModels.add(CommentModel.parseFrom(pbReply));
						}
					}
					commentDao.insertOrUpdateAll(commentModels);

					momentsFeedsModels.add(momentsFeedsDao.queryForTid(momentsFeedsModel.momentsTid));
				}

				ThreadUtils.postUI(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(momentsFeedsModels);
					}
				});
			}
		});
	}

	/**
	 * Each aggregate carries a trend, which is stored as a feed with its replies, plus a type. The
	 * type, the feed and an optional article build the moments row. Comments are written after the
	 * moments row, and results are read back by momentsTid.
	 */
	public static void convertAndSaveAggregatedMomentsFeeds(List<Aggregate.PBAggFeeds> aggFeedses,
			final IListener<ArrayList<MomentsFeedsModel>> listener) {
		final List<Aggregate.PBAggFeeds> finalAggFeedsList =
				aggFeedses == null ? new ArrayList<Aggregate.PBAggFeeds>() : aggFeedses;
		ThreadUtils.post(new Runnable() {
			@Override
			public void run() {
				MomentsFeedsDao momentsFeedsDao = new MomentsFeedsDao();
				FeedsDao feedsDao = new FeedsDao();
				CommentDao commentDao = new CommentDao();
				ArticleDao articleDao = new ArticleDao();
				TestArticleDao testArticleDao = new TestArticleDao();
				FeedsWrapperDao feedsWrapperDao = new FeedsWrapperDao();
				final ArrayList<MomentsFeedsModel> momentsFeedsModels = new ArrayList<>();
				for (Aggregate.PBAggFeeds aggFeeds : finalAggFeedsList) {
					ArrayList<CommentModel> commentModels = new ArrayList<>();
					FeedsModel feedsModel = FeedsModel.convert(aggFeeds.getTrend());
					feedsDao.insertOrUpdate(feedsModel);
					if (aggFeeds.getTrend().getReplysList() != null) {
						for (Trends.PBReply pbReply : aggFeeds.getTrend().getReplysList()) {
							commentModels.add(CommentModel.parseFrom(pbReply));
						}
					}
					ArticleModel articleModel = null;
					// Only type 1 parses and stores the aggregate's article. For any other type,
					// articleModel stays null when passed to MomentsFeedsModel.parseFrom.
					if (aggFeeds.getType() == 1) {
						articleModel = ArticleModel.parseFrom(aggFeeds.getArticle());
						articleDao.insertOrUpdate(articleModel);
					}
					MomentsFeedsModel momentsFeedsModel =
							MomentsFeedsModel.parseFrom(aggFeeds.getType(), feedsModel, articleModel);
					momentsFeedsDao.insertOrUpdate(momentsFeedsModel);
					commentDao.insertOrUpdateAll(commentModels);
					momentsFeedsModels.add(momentsFeedsDao.queryForTid(momentsFeedsModel.momentsTid));
				}

				ThreadUtils.postUI(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(momentsFeedsModels);
					}
				});
			}
		});
	}

	/**
	 * Mirrors convertAndSaveAggregatedMomentsFeeds but writes NearbyFeedsModel rows through
	 * NearbyFeedsDao. The SQLite log tags trace each step of the save.
	 */
	public static void convertAndSaveAggregatedNearbyFeeds(List<Aggregate.PBAggFeeds> aggFeedses,
			final IListener<ArrayList<NearbyFeedsModel>> listener) {
		Log.d("SQLite", "start save");
		final List<Aggregate.PBAggFeeds> finalAggFeedsList =
				aggFeedses == null ? new ArrayList<Aggregate.PBAggFeeds>() : aggFeedses;
		ThreadUtils.post(new Runnable() {
			@Override
			public void run() {
				Log.d("SQLite", "thread switch success");
				NearbyFeedsDao nearbyFeedsDao = new NearbyFeedsDao();
				FeedsDao feedsDao = new FeedsDao();
				CommentDao commentDao = new CommentDao();
				ArticleDao articleDao = new ArticleDao();
				final ArrayList<NearbyFeedsModel> nearbyFeedsModels = new ArrayList<>();
				for (Aggregate.PBAggFeeds aggFeeds : finalAggFeedsList) {
					Log.d("SQLite", "save one item 0");
					ArrayList<CommentModel> commentModels = new ArrayList<>();
					FeedsModel feedsModel = FeedsModel.convert(aggFeeds.getTrend());
					Log.d("SQLite", "save one item 1");
					feedsDao.insertOrUpdate(feedsModel);
					Log.d("SQLite", "save one item 2");
					if (aggFeeds.getTrend().getReplysList() != null) {
						for (Trends.PBReply pbReply : aggFeeds.getTrend().getReplysList()) {
							commentModels.add(CommentModel.parseFrom(pbReply));
						}
					}
					Log.d("SQLite", "save one item 3");
					ArticleModel articleModel = null;
					// As in the moments variant, only type 1 stores an article; other types pass a
					// null article to NearbyFeedsModel.parseFrom.
					if (aggFeeds.getType() == 1) {
						articleModel = ArticleModel.parseFrom(aggFeeds.getArticle());
						articleDao.insertOrUpdate(articleModel);
						Log.d("SQLite", "save one item 4");
					}
					NearbyFeedsModel nearbyFeedsModel =
							NearbyFeedsModel.parseFrom(aggFeeds.getType(), feedsModel, articleModel);
					nearbyFeedsDao.insertOrUpdate(nearbyFeedsModel);
					Log.d("SQLite", "save one item 5");
					commentDao.insertOrUpdateAll(commentModels);
					Log.d("SQLite", "save one item 6");
					Log.d("SQLite", "save one item success");
					// Nearby rows are read back by their id field, where moments rows use
					// momentsTid.
					nearbyFeedsModels.add(nearbyFeedsDao.queryForTid(nearbyFeedsModel.id));
					Log.d("SQLite", "query one item success");
				}
				Log.d("SQLite", "save all success");
				ThreadUtils.postUI(new Runnable() {
					@Override
					public void run() {
						Log.e("SQLite", "start callback");
						listener.onSuccess(nearbyFeedsModels);
					}
				});
			}
		});
	}

	/**
	 * Appends a fixed suffix to the count. For example, 12 gives "12人觉得很赞", and 0 gives "0人觉得很赞".
	 */
	public static String getLikeCountDescription(long likeCount) {
		return likeCount + "人觉得很赞";
	}
}
