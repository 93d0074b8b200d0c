/*
 * Outbox task table access with only the inherited base operations; initDao here declares the
 * typed Dao it returns.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.OutboxTaskModel;

public class OutboxTaskDao extends BaseDao<OutboxTaskModel, Long> {

	@Override
	protected Dao<OutboxTaskModel, Long> initDao() {
		return BaseApp.getDataBaseHelper().getOutboxTaskDao();
	}

}
