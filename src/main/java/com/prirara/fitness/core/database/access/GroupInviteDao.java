/*
 * Group invite table access: base CRUD plus a listing of every stored invite.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.GroupInviteModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class GroupInviteDao extends BaseDao<GroupInviteModel, Long> {

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getGroupInviteDao();
    }

    public ArrayList<GroupInviteModel> queryAllInviteModels() {
        ArrayList<GroupInviteModel> results = new ArrayList<GroupInviteModel>();
        try {
            // Returns every invite, newest timestamp first, copied into an ArrayList that stays
            // empty if the query fails.
            results.addAll(getDao().queryBuilder().orderBy("timestamp", false).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

}
