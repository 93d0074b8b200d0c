/*
 * Club syllabus table access with only the inherited base operations, backed by the Dao from the
 * app's database helper.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;

public class ClubSyllabusDao extends BaseDao<ClubSyllabusModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getClubSyllabusDao();
	}

}
