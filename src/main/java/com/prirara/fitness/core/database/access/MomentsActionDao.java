/*
 * Moments action table access: the newest action, a lookup by the "id" column, and a full listing
 * newest first. Each method checks the inherited dao field. It returns null or an empty list when
 * the field is missing or the query fails.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.MomentsActionModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MomentsActionDao extends BaseDao<MomentsActionModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getMomentsActionDao();
	}

	/**
	 * 查询最新的动作
	 */
	public MomentsActionModel queryLatest() {
		if (dao != null) {
			try {
				QueryBuilder<MomentsActionModel, Long> queryBuilder = dao.queryBuilder();
				// Sorting by descending timestamp makes queryForFirst yield the newest row, or
				// null for an empty table.
				queryBuilder.orderBy("timestamp", false);
				return queryBuilder.queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public MomentsActionModel queryById(String id) {
		if (dao != null) {
			try {
				QueryBuilder<MomentsActionModel, Long> queryBuilder = dao.queryBuilder();
				// Matches the "id" column against the string; the result is null when no row
				// matches.
				queryBuilder.where().eq("id", id);
				return queryBuilder.queryForFirst();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public ArrayList<MomentsActionModel> queryAllDescending() {
		ArrayList<MomentsActionModel> models = new ArrayList<>();
		if (dao != null) {
			try {
				QueryBuilder<MomentsActionModel, Long> queryBuilder = dao.queryBuilder();
				queryBuilder.orderBy("timestamp", false);
				List<MomentsActionModel> list = queryBuilder.query();
				// The null check keeps addAll from throwing, and every path returns the list,
				// never null.
				if (list != null) {
					models.addAll(list);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return models;
	}
}
