/*
 * Article table access: the base CRUD methods plus a first-match lookup on the "id" column.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.ArticleModel;

import java.sql.SQLException;

public class ArticleDao extends BaseDao<ArticleModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getArticleDao();
	}

	public ArticleModel queryByArticleId(long id) {
		ArticleModel articleModel = null;
		try {
			// queryForFirst gives null when no row matches; a SQLException also leaves null.
			articleModel = getDao().queryBuilder().where().eq("id", id).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return articleModel;
	}

}
