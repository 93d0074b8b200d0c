/*
 * Conversation list storage keyed by the "message_list_id" column: all entries newest first, a
 * single lookup and a delete. Each method checks the inherited dao field and catches any
 * Exception. The result is then an empty list, null or no change.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.MessageListModel;

import java.util.ArrayList;

public class MessageListDao extends BaseDao<MessageListModel, Long> {

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getMessageListDao();
    }

    public ArrayList<MessageListModel> queryLatestModels() {
        ArrayList<MessageListModel> models = new ArrayList<MessageListModel>();
        if (dao != null) {
            try {
                QueryBuilder<MessageListModel, Long> messageListBuilder = dao.queryBuilder();
                // Descending timestamp puts the most recent conversation first; there is no limit,
                // so every row is loaded.
                messageListBuilder.orderBy("timestamp", false);
                models.addAll(messageListBuilder.query());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return models;
    }

    public MessageListModel queryByMessageID(long id) {
        if (dao != null) {
            QueryBuilder<MessageListModel, Long> messageListBuilder = dao.queryBuilder();
            try {
                // Looks up by "message_list_id", not by the primary key used by the inherited
                // query; the result is null if nothing matches.
                messageListBuilder.where().eq("message_list_id", id);
                MessageListModel model = messageListBuilder.queryForFirst();
                return model;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void deleteMessageList(long id) {
        if (dao != null) {
            DeleteBuilder<MessageListModel, Long> builder = dao.deleteBuilder();
            try {
                // Deletes every row with this message_list_id in one statement.
                builder.where().eq("message_list_id", id);
                builder.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
