/*
 * One-to-one chat message storage keyed by "friend_uid": pages of messages with a friend, the
 * newest message, and deletes by friend or by message id. Each method checks the inherited dao
 * field. When it is missing or a SQLException occurs, the method returns an empty list or null, or
 * does nothing.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.SingleChatModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SingleChatDao extends BaseDao<SingleChatModel, Long> {

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getSingleChatDao();
    }

    /**
     * Fetches at most count messages with this friend, newest first, then flips them to oldest
     * first. When timestamp is positive, only timestamps strictly below it are included.
     */
    public ArrayList<SingleChatModel> queryLatestModels(long uid, long timestamp, int count) {
        ArrayList<SingleChatModel> results = new ArrayList<SingleChatModel>();
        if (dao != null) {
            QueryBuilder<SingleChatModel, Long> builder = dao.queryBuilder();
            try {
                builder.limit((long) count);
                Where<SingleChatModel, Long> where = builder.where().eq("friend_uid", uid);
                builder.orderBy("timestamp", false);
                if (timestamp > 0) {
                    where.and().lt("timestamp", timestamp);
                }
                List<SingleChatModel> descendingArray = builder.query();
                // Prepending reverses the descending result. Example: stored 5, 15, 25 with
                // timestamp 0 and count 2; the query gives 25, 15 and the method returns 15, 25.
                // Passing the first returned timestamp, 15, then fetches the next older page, 5.
                for (SingleChatModel model : descendingArray) {
                    results.add(0, model);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    public void deleteMessageByUid(long uid) {
        if (dao != null) {
            DeleteBuilder<SingleChatModel, Long> builder = dao.deleteBuilder();
            try {
                // Removes the whole conversation with this friend in one DELETE.
                builder.where().eq("friend_uid", uid);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public void deleteByMessageId(String id) {
        if (dao != null) {
            DeleteBuilder<SingleChatModel, Long> builder = dao.deleteBuilder();
            try {
                builder.where().eq("id", id);
                builder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public SingleChatModel queryLatestMessage(long uid) {
        if (dao != null) {
            QueryBuilder<SingleChatModel, Long> messageListBuilder = dao.queryBuilder();
            try {
                // Newest-first order makes the first row the latest message; the result is null
                // when none exists.
                messageListBuilder.orderBy("timestamp", false).where().eq("friend_uid", uid);
                return messageListBuilder.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
