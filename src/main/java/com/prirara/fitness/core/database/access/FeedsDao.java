/*
 * Feeds table access keyed by the "tid" column: a first-match lookup, and a delete of every row
 * with that tid.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.FeedsModel;

import java.sql.SQLException;

public class FeedsDao extends BaseDao<FeedsModel, Long>{

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getFeedsDao();
	}

	public FeedsModel queryForTid(long tid){
		FeedsModel model=null;
		try {
			// The result is null when no row has this tid or when the query throws.
			model=getDao().queryBuilder().where().eq("tid",tid).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}


	public void deleteFeeds(long tid){
		try {
			// Issues one DELETE for all rows matching tid, without loading them first.
			DeleteBuilder<FeedsModel,Long> builder=getDao().deleteBuilder();
			builder.where().eq("tid",tid);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
