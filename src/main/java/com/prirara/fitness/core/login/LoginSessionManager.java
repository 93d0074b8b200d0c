/*
 * Persists the login session as a database row and makes it current in UserManager. Each save
 * method writes the model with LoginSessionDao.insertOrUpdate and then calls
 * UserManager.setLoginSession, so the in-memory session, the stored uid and push setup follow
 * every save. The two response-based overloads fix the id at CONSTANTS_ID, so a new login replaces
 * the old row; readLoginSessionFromDB loads that id back at startup and deleteLoginSession empties
 * the table on logout.
 */
package com.prirara.fitness.core.login;

import com.j256.ormlite.stmt.QueryBuilder;
import com.prirara.fitness.core.database.access.LoginSessionDao;
import com.prirara.fitness.core.database.model.LoginSessionModel;
import com.prirara.fitness.util.Logger;

import java.sql.SQLException;

import sport.Profile;

/**
 * 登录Session管理类
 *  1）负责缓存到DB相关
 *
 */
public class LoginSessionManager {
    public static final String TAG = LoginSessionManager.class.getSimpleName();
    /**
     * Row id used by both response-based saves and matched by readLoginSessionFromDB, which
     * queries the literal 0, so the two must stay equal.
     */
    public static final int CONSTANTS_ID = 0;


    public static LoginSessionModel saveLoginSessionToDB(int type, String loginId, Profile.LoginRsp rsp) {
        LoginSessionModel model = null;
        if (rsp == null) {
            Logger.e(TAG, "LoginRsp is null");
        } else {
            model = new LoginSessionModel();
            model.id = CONSTANTS_ID;
            model.type = type;
            model.loginId = loginId;
            model.userId = rsp.getUid();
            model.token = rsp.getToken();
            // Scales the reply's expiry by 1000 into the millisecond scale of loginTime, e.g. 3600
            // becomes 3600000; the long literal makes the multiplication run in long.
            model.expiredTime = rsp.getExpired() * 1000L;
            model.loginTime = System.currentTimeMillis();

            LoginSessionDao loginSessionDao = new LoginSessionDao();
            loginSessionDao.insertOrUpdate(model);

            //切换当前的sessionmodel
            UserManager.getInstance().setLoginSession(model, true);
        }
        return model == null ? null : model;
    }

    public static LoginSessionModel saveLoginSessionToDB(String phoneNum, Profile.RegistryUserRsp rsp) {
        LoginSessionModel model = null;
        if (rsp == null) {
            Logger.e(TAG, "LoginRsp is null");
        } else {
            model = new LoginSessionModel();
            model.id = CONSTANTS_ID;
            model.userId = rsp.getUid();
            // Registration stores type 1, while the login overload takes the type from its caller.
            model.type = 1;
            model.loginId = phoneNum;
            model.token = rsp.getToken();
            model.expiredTime = rsp.getExpiredTime() * 1000L;
            model.loginTime = System.currentTimeMillis();

            LoginSessionDao loginSessionDao = new LoginSessionDao();
            loginSessionDao.insertOrUpdate(model);

            //切换当前的sessionmodel
            UserManager.getInstance().setLoginSession(model, true);
        }
        return model == null ? null : model;
    }

    /**
     * Saves the given model unchanged; its id is not reset to CONSTANTS_ID, so
     * readLoginSessionFromDB finds it only if it already holds id 0.
     */
    public static LoginSessionModel saveLoginSessionToDB(LoginSessionModel saveModel) {
        LoginSessionModel model = null;
        if (saveModel == null) {
            Logger.e(TAG, "LoginRsp is null");
        } else {
            model = saveModel;
            LoginSessionDao loginSessionDao = new LoginSessionDao();
            loginSessionDao.insertOrUpdate(model);

            //切换当前的sessionmodel
            UserManager.getInstance().setLoginSession(model, true);
        }
        return model == null ? null : model;
    }

    public static LoginSessionModel readLoginSessionFromDB() {
        LoginSessionDao loginSessionDao = new LoginSessionDao();
        QueryBuilder<LoginSessionModel, Long> queryBuilder = loginSessionDao.getDao().queryBuilder();
        LoginSessionModel model = null;
        // A SQLException is only printed, and null is returned just as when no session row exists.
        try {
            queryBuilder.where().eq("id", 0);
            model = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static void deleteLoginSession() {
        LoginSessionDao loginSessionDao = new LoginSessionDao();
        loginSessionDao.deleteAll();
    }
}
