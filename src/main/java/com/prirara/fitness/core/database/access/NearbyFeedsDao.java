package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.NearbyFeedsModel;

import java.sql.SQLException;

public class NearbyFeedsDao extends BaseDao<NearbyFeedsModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getNearbyFeedsDao();
	}

	/**
	 * Also fills in the article's feedsModel from the feeds table. Null when nothing matches or the
	 * query fails.
	 */
	public NearbyFeedsModel queryForTid(String id) {
		NearbyFeedsModel model = null;
		try {
			model = getDao().queryBuilder().where().eq("id", id).queryForFirst();
			if (model != null && model.articleModel != null) {
				model.articleModel.feedsModel = new FeedsDao().queryForTid(model.articleModel.tid);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}
}
