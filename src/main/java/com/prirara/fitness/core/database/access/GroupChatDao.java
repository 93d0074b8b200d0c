/*
 * Group chat message storage: pages of messages for one group, the newest message, and deletes by
 * group or by single message id. Each method checks the inherited dao field. When it is missing or
 * a SQLException occurs, the method returns an empty list or null, or does nothing.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.GroupChatModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupChatDao extends BaseDao<GroupChatModel, Long> {

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getGroupChatDao();
    }

    /**
     * Loads up to count messages of the group and returns them oldest first. When timestamp is
     * positive, only messages older than it are loaded; when it is zero or negative, the newest
     * ones are.
     */
    public ArrayList<GroupChatModel> queryLatestModels(long groupId, long timestamp, int count) {
        ArrayList<GroupChatModel> results = new ArrayList<GroupChatModel>();
        if (dao != null) {
            QueryBuilder<GroupChatModel, Long> builder = dao.queryBuilder();
            try {
                builder.limit((long) count);
                Where<GroupChatModel, Long> where = builder.where().eq("group_id", groupId);
                builder.orderBy("timestamp", false);
                if (timestamp > 0) {
                    where.and().lt("timestamp", timestamp);
                }
                // The query returns newest first, and inserting each row at index zero reverses
                // that. Example: stored 10, 20, 30, 40 with timestamp 35 and count 2; the query
                // yields 30, 20 and the method returns 20, 30.
                List<GroupChatModel> descendingArray = builder.query();
                for (GroupChatModel model : descendingArray) {
                    results.add(0, model);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    public void deleteGroupMessage(long groupId) {
        if (dao != null) {
            DeleteBuilder<GroupChatModel, Long> builder = dao.deleteBuilder();
            try {
                builder.where().eq("group_id", groupId);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteGroupMessageById(String id) {
        if (dao != null) {
            DeleteBuilder<GroupChatModel, Long> builder = dao.deleteBuilder();
            try {
                // Removes only the rows whose "id" column equals the given string.
                builder.where().eq("id", id);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public GroupChatModel queryLatestMessage(long groupId) {
        if (dao != null) {
            QueryBuilder<GroupChatModel, Long> messageListBuilder = dao.queryBuilder();
            try {
                // Descending timestamp order makes the first row the group's newest message; the
                // result is null when the group has none.
                messageListBuilder.orderBy("timestamp", false).where().eq("group_id", groupId);
                return messageListBuilder.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
