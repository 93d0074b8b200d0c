/*
 * Group membership rows keyed by the pair of "group_id" and "uid". Supports looking up one member,
 * listing a group, and deleting a whole group, one member or a set of members. Errors from ORMLite
 * are printed and swallowed.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupUserInfoDao extends BaseDao<GroupUserInfoModel, Long> {

	@Override
	protected Dao initDao() {
		return BaseApp.getDataBaseHelper().getGroupUserInfoDao();
	}

	public GroupUserInfoModel query(long groupId, long uid) {
		GroupUserInfoModel data = null;
		try {
			// Both columns must match; the first such row is returned, or null.
			data = getDao().queryBuilder().where().eq("uid", uid).and().eq("group_id", groupId).queryForFirst();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return data;
	}

	public List<GroupUserInfoModel> queryByGroupId(long groupId) {
		// Unlike the other list queries here, the result stays null, not empty, when the query
		// throws.
		List<GroupUserInfoModel> results = null;
		try {
			results = getDao().queryBuilder().where().eq("group_id", groupId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return results;

	}

	public void deleteByGroup(long groupId) {
		try {
			DeleteBuilder<GroupUserInfoModel, Long> builder = getDao().deleteBuilder();
			builder.where().eq("group_id", groupId);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteUser(long groupId, long uid) {
		try {
			DeleteBuilder<GroupUserInfoModel, Long> builder = getDao().deleteBuilder();
			builder.where().eq("group_id", groupId).and().eq("uid", uid);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void deleteUser(long groupId, ArrayList<Long> uids) {
		try {
			DeleteBuilder<GroupUserInfoModel, Long> builder = getDao().deleteBuilder();
			Where<GroupUserInfoModel, Long> where = builder.where();
			where.eq("group_id", groupId);
			// Each uid is unboxed and reboxed into a Long array so it can be passed as the varargs
			// of in. A null element throws on unboxing. Example: uids [5, 9] in group 2 deletes
			// the rows with group_id 2 and uid 5 or 9.
			Long[] uidArray = new Long[uids.size()];
			for (int i = 0; i < uids.size(); i++) {
				long uid = uids.get(i);
				uidArray[i] = uid;
			}
			where.and().in("uid", (Object[]) uidArray);
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
