/*
 * Comment table access: base CRUD plus a listing of one feed's comments.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.CommentModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class CommentDao extends BaseDao<CommentModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getCommentDao();
	}

	public ArrayList<CommentModel> queryForFeedsId(long feedsId) {
		ArrayList<CommentModel> results = new ArrayList<>();
		try {
			// Rows whose "feeds_id" matches come back oldest first by timestamp, copied into a
			// fresh list that stays empty on a SQLException.
			results.addAll(getDao().queryBuilder().orderBy("timestamp", true).where().eq("feeds_id", feedsId).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return results;
	}
}
