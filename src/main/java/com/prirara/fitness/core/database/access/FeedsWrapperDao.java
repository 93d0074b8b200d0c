/*
 * Data access for FeedsWrapperModel rows keyed by Long, using the ormlite Dao that the
 * application's database helper supplies.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.FeedsWrapperModel;

public class FeedsWrapperDao extends BaseDao<FeedsWrapperModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getFeedsWrapperDao();
	}
}
