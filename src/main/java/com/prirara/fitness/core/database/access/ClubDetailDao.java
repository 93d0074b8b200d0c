/*
 * Club detail table access: base CRUD plus a lookup keyed on the "club_id" column rather than the
 * primary key.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.ClubDetailModel;

import java.sql.SQLException;

public class ClubDetailDao extends BaseDao<ClubDetailModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getClubDetailDao();
	}

	public ClubDetailModel queryByClubId(long clubId) {
		ClubDetailModel data = null;
		try {
			// Takes the first row for the club; the result is null if none matches or the query
			// fails.
			data = getDao().queryBuilder().where().eq("club_id", clubId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}
}
