/*
 * Wraps OrmLite's SQLite helper in two modes chosen by the constructor flag: a shared database
 * whose only table is LoginSessionModel, and a per-user database with the feed, chat, group, club,
 * article and outbox tables. onCreate creates whichever set applies; onUpgrade, once the version
 * rises, drops the per-user tables, resets the unread moments-action count and calls onCreate to
 * rebuild. Each DAO is fetched lazily by a synchronized getter and cached in a field, and close
 * clears every cached DAO so a reopened helper fetches new ones. For example, with login uid 42
 * the per-user file is named "user_42_fitness".
 */
package com.prirara.fitness.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.core.database.model.ContactsModel;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.FeedsWrapperModel;
import com.prirara.fitness.core.database.model.FollowModel;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.LoginSessionModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.MomentsActionModel;
import com.prirara.fitness.core.database.model.MomentsFeedsModel;
import com.prirara.fitness.core.database.model.NearbyFeedsModel;
import com.prirara.fitness.core.database.model.OutboxTaskModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.TestArticleModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;

import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Public DAO caches; each stays null until its matching getter succeeds and is reset to null
     * by close, so reading the field directly can return null.
     */
    public Dao<UserInfoModel, Long> userInfoDao;
    public Dao<ContactsModel, Long> contactsDao;
    public Dao<SingleChatModel, Long> singleChatDao;
    public Dao<GroupChatModel, Long> groupChatDao;
    public Dao<LoginSessionModel, Long> loginSessionDao;
    public Dao<MessageListModel, Long> messageListDao;
    public Dao<FeedsModel, Long> feedsDao;
    public Dao<FollowModel, Long> followDao;

    public Dao<MomentsFeedsModel, Long> momentsFeedsDao;
    public Dao<CommentModel, Long> commentDao;
    public Dao<GroupInviteModel, Long> groupInviteDao;
    public Dao<GroupInfoModel, Long> groupInfoDao;
    public Dao<GroupUserInfoModel, Long> groupUserInfoDao;

    public Dao<ClubDetailModel, Long> clubDetailDao;
    public Dao<ClubSyllabusModel, Long> clubSyllabusDao;

    public Dao<MomentsActionModel, Long> momentsActionDao;

    public Dao<ArticleModel, Long> articleDao;

    public Dao<OutboxTaskModel, Long> outboxTaskDao;
    public Dao<NearbyFeedsModel, Long> nearbyFeedsDao;

    public Dao<TestArticleModel, Long> testArticleDao;
    public Dao<FeedsWrapperModel, Long> feedsWrapperDao;

    /**
     * Suffix shared by both file names, after the "global" or "user_<uid>" prefix.
     */
    public static final String DatabaseName = "fitness";
    /**
     * Raising this value makes every existing database file run onUpgrade on next open, which
     * drops and recreates the per-user tables (from 44 to 45, for instance).
     */
    public static final int DatabaseVersion = 45;

    /**
     * Chooses which table set onCreate builds; it is read only by onCreate.
     */
    private boolean isCommon = false;

    /**
     * The uid is read once here, so a helper stays tied to the user logged in when it was
     * constructed, even if the login changes later.
     */
    public DataBaseHelper(Context context, boolean isCommon) {
        // shared database is "global_fitness", otherwise one per logged-in user
        super(context, (isCommon ? "global" : "user_" + UserManager.getInstance().getLoginUid()) + "_" + DatabaseName, null, DatabaseVersion);
        // Set after super; onCreate reads it later, when the database is first opened rather than
        // during construction.
        this.isCommon = isCommon;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Per-user database: creates every content table; LoginSessionModel is never created
            // here.
            if (!isCommon) {
                TableUtils.createTableIfNotExists(connectionSource, UserInfoModel.class);
                TableUtils.createTableIfNotExists(connectionSource, ContactsModel.class);
                TableUtils.createTableIfNotExists(connectionSource, MessageListModel.class);
                TableUtils.createTableIfNotExists(connectionSource, SingleChatModel.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupChatModel.class);
                TableUtils.createTableIfNotExists(connectionSource, FeedsModel.class);
                TableUtils.createTableIfNotExists(connectionSource, CommentModel.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupInviteModel.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupInfoModel.class);
                TableUtils.createTableIfNotExists(connectionSource, GroupUserInfoModel.class);
                TableUtils.createTableIfNotExists(connectionSource, ClubDetailModel.class);
                TableUtils.createTableIfNotExists(connectionSource, ClubSyllabusModel.class);
                TableUtils.createTableIfNotExists(connectionSource, MomentsActionModel.class);
                TableUtils.createTableIfNotExists(connectionSource, MomentsFeedsModel.class);
                TableUtils.createTableIfNotExists(connectionSource, ArticleModel.class);
                TableUtils.createTableIfNotExists(connectionSource, OutboxTaskModel.class);
                TableUtils.createTableIfNotExists(connectionSource, NearbyFeedsModel.class);
                TableUtils.createTableIfNotExists(connectionSource, TestArticleModel.class);
                TableUtils.createTableIfNotExists(connectionSource, FeedsWrapperModel.class);
            } else {
                // Shared database: login sessions are its only table.
                TableUtils.createTableIfNotExists(connectionSource, LoginSessionModel.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // If the version does not rise, nothing is dropped, but onCreate still runs below to make
        // sure the tables exist.
        if (newVersion > oldVersion) {
            try {
                // The third argument true tells OrmLite to ignore errors such as a missing table,
                // and each drop has its own try, so one failure does not stop the rest from being
                // dropped.
                TableUtils.dropTable(connectionSource, UserInfoModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, MessageListModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, SingleChatModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, GroupChatModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, ContactsModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, FeedsModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, CommentModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, GroupInviteModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, GroupInfoModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, GroupUserInfoModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, ClubDetailModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, ClubSyllabusModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, MomentsActionModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, MomentsFeedsModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, ArticleModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, OutboxTaskModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, NearbyFeedsModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, TestArticleModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TableUtils.dropTable(connectionSource, FeedsWrapperModel.class, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stored unread moments-action count is cleared because the rows it counted were
            // just dropped; it runs on either helper's upgrade.
            UserSharedPreference.putInt(BaseApp.getGlobalContext(), "key_unread_moments_action_count", 0);
        }
        // Recreates the tables, now empty, for whichever mode this helper is in.
        onCreate(sqLiteDatabase, connectionSource);
    }

    /**
     * Every getter follows this pattern: synchronized on the helper so two threads never fetch the
     * same DAO at once; on SQLException the error is printed, null is returned and the field stays
     * null, so the next call tries again.
     */
    public synchronized Dao<UserInfoModel, Long> getUserInfoDao() {
        if (userInfoDao == null) {
            try {
                userInfoDao = getDao(UserInfoModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return userInfoDao;
    }

    public synchronized Dao<ContactsModel, Long> getContactsDao() {
        if (contactsDao == null) {
            try {
                contactsDao = getDao(ContactsModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return contactsDao;
    }

    public synchronized Dao<SingleChatModel, Long> getSingleChatDao() {
        if (singleChatDao == null) {
            try {
                singleChatDao = getDao(SingleChatModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return singleChatDao;
    }

    public synchronized Dao<GroupChatModel, Long> getGroupChatDao() {
        if (groupChatDao == null) {
            try {
                groupChatDao = getDao(GroupChatModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return groupChatDao;
    }

    public synchronized Dao<MessageListModel, Long> getMessageListDao() {
        if (messageListDao == null) {
            try {
                messageListDao = getDao(MessageListModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return messageListDao;
    }

    /**
     * Its table exists only in the shared database, so this getter is meaningful only on the
     * helper built with isCommon true.
     */
    public synchronized Dao<LoginSessionModel, Long> getLoginSessionDao() {
        if (loginSessionDao == null) {
            try {
                loginSessionDao = getDao(LoginSessionModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return loginSessionDao;
    }

    /**
     * Same lazy, synchronized fetch as the getter above; repeated calls return the same cached DAO
     * until close clears it.
     */
    public synchronized Dao<FeedsModel, Long> getFeedsDao() {
        if (feedsDao == null) {
            try {
                feedsDao = getDao(FeedsModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return feedsDao;
    }

    public synchronized Dao<MomentsFeedsModel, Long> getMomentsFeedsDao() {
        if (momentsFeedsDao == null) {
            try {
                momentsFeedsDao = getDao(MomentsFeedsModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return momentsFeedsDao;
    }

    public synchronized Dao<TestArticleModel, Long> getTestArticleDao() {
        if (testArticleDao == null) {
            try {
                testArticleDao = getDao(TestArticleModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return testArticleDao;
    }

    public synchronized Dao<FeedsWrapperModel, Long> getFeedsWrapperDao() {
        if (feedsWrapperDao == null) {
            try {
                feedsWrapperDao = getDao(FeedsWrapperModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return feedsWrapperDao;
    }

    public synchronized Dao<CommentModel, Long> getCommentDao() {
        if (commentDao == null) {
            try {
                commentDao = getDao(CommentModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return commentDao;
    }

    public synchronized Dao<GroupInviteModel, Long> getGroupInviteDao() {
        if (groupInviteDao == null) {
            try {
                groupInviteDao = getDao(GroupInviteModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return groupInviteDao;
    }

    /**
     * Same lazy fetch, cached in followDao until close clears it.
     */
    public synchronized Dao<FollowModel, Long> getFollowDao() {
        if (followDao == null) {
            try {
                followDao = getDao(FollowModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return followDao;
    }

    public synchronized Dao<GroupInfoModel, Long> getGroupInfoDao() {
        if (groupInfoDao == null) {
            try {
                groupInfoDao = getDao(GroupInfoModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return groupInfoDao;
    }

    public synchronized Dao<GroupUserInfoModel, Long> getGroupUserInfoDao() {
        if (groupUserInfoDao == null) {
            try {
                groupUserInfoDao = getDao(GroupUserInfoModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return groupUserInfoDao;
    }

    public synchronized Dao<ClubDetailModel, Long> getClubDetailDao() {
        if (clubDetailDao == null) {
            try {
                clubDetailDao = getDao(ClubDetailModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return clubDetailDao;
    }

    public synchronized Dao<ClubSyllabusModel, Long> getClubSyllabusDao() {
        if (clubSyllabusDao == null) {
            try {
                clubSyllabusDao = getDao(ClubSyllabusModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return clubSyllabusDao;
    }

    public synchronized Dao<MomentsActionModel, Long> getMomentsActionDao() {
        if (momentsActionDao == null) {
            try {
                momentsActionDao = getDao(MomentsActionModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return momentsActionDao;
    }

    public synchronized Dao<ArticleModel, Long> getArticleDao() {
        if (articleDao == null) {
            try {
                articleDao = getDao(ArticleModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return articleDao;
    }

    public synchronized Dao<OutboxTaskModel, Long> getOutboxTaskDao() {
        if (outboxTaskDao == null) {
            try {
                outboxTaskDao = getDao(OutboxTaskModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return outboxTaskDao;
    }

    public synchronized Dao<NearbyFeedsModel, Long> getNearbyFeedsDao() {
        if (nearbyFeedsDao == null) {
            try {
                nearbyFeedsDao = getDao(NearbyFeedsModel.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return nearbyFeedsDao;
    }

    @Override
    public void close() {
        super.close();

        userInfoDao = null;
        contactsDao = null;
        singleChatDao = null;
        groupChatDao = null;
        loginSessionDao = null;
        messageListDao = null;
        feedsDao = null;
        commentDao = null;
        groupInviteDao = null;
        groupInfoDao = null;
        groupUserInfoDao = null;
        clubDetailDao = null;
        clubSyllabusDao = null;
        followDao = null;
        momentsFeedsDao = null;
        momentsActionDao = null;
        articleDao = null;
        outboxTaskDao = null;
        nearbyFeedsDao = null;
        testArticleDao = null;
        feedsWrapperDao = null;
    }
}
