/*
 * Login session table access through the global database helper, not the helper the other DAOs
 * use.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.LoginSessionModel;

public class LoginSessionDao extends BaseDao<LoginSessionModel, Long>{

    @Override
    protected Dao initDao() {
        return BaseApp.getGlobalDataBaseHelper().getLoginSessionDao();
    }

}
