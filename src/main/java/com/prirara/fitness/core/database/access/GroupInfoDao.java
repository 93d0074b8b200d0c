/*
 * Group info table access: lookup and delete by the "group_id" column, plus lists of groups
 * filtered on two boolean columns. Query failures are printed and yield null or an empty list.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.GroupInfoModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class GroupInfoDao extends BaseDao<GroupInfoModel, Long> {

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getGroupInfoDao();
    }

    public GroupInfoModel queryByGroupId(long id) {
        GroupInfoModel exists = null;
        try {
            // Returns the first row whose "group_id" matches, or null if there is none or on
            // error.
            exists = getDao().queryBuilder().where().eq("group_id", id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return exists;
    }

    public ArrayList<GroupInfoModel> queryDoNotDisturbGroups() {
        ArrayList<GroupInfoModel> results = new ArrayList<GroupInfoModel>();
        try {
            // Only rows flagged true in "disable_offline_push" are returned; the list is empty
            // when there are none or the query fails.
            results.addAll(getDao().queryBuilder().where().eq("disable_offline_push", true).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

    public ArrayList<GroupInfoModel> queryJoinedGroups() {
        ArrayList<GroupInfoModel> results = new ArrayList<GroupInfoModel>();
        try {
            // Copies the result into a fresh ArrayList, so the caller gets an empty list rather
            // than null when the query fails.
            results.addAll(getDao().queryBuilder().where().eq("joined", true).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

    public void deleteByGroupId(long id) {
        // The delete builder is taken outside the try, so only failures while building or running
        // the DELETE are caught.
        DeleteBuilder<GroupInfoModel, Long> builder = getDao().deleteBuilder();
        try {
            builder.where().eq("group_id", id);
            builder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
