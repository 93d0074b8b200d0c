/*
 * Loads a moments feed by "moments_tid" and fills in its nested article's feeds model from the
 * feeds table through FeedsDao.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.MomentsFeedsModel;

import java.sql.SQLException;

public class MomentsFeedsDao extends BaseDao<MomentsFeedsModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getMomentsFeedsDao();
	}

	public MomentsFeedsModel queryForTid(String tid) {
		MomentsFeedsModel model = null;
		try {
			model = getDao().queryBuilder().where().eq("moments_tid", tid).queryForFirst();
			// This runs only when a row and its articleModel both exist. The feeds row is found by
			// the article's tid and stays null if none matches.
			if (model != null && model.articleModel != null) {
				FeedsDao dao = new FeedsDao();
				FeedsModel feedsModel = dao.queryForTid(model.articleModel.tid);
				model.articleModel.feedsModel = feedsModel;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
}
