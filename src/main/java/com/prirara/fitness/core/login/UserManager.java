/*
 * Keeps the logged-in session and the login user's profile for the whole app in a lazily created
 * singleton that also listens on EventBus. setLoginSession, reached after login or from
 * initFromDatabase at startup, stores the session, saves the uid to preferences, requests the own
 * profile and starts push; getLoginUid and getToken read that session. The network methods wrap
 * protocol requests in RequestTask, save returned profiles through UserInfoDao and answer through
 * IListener; all but getOwnUserInfoByNet parse on a worker thread and call back on the UI thread.
 * logout clears stored and cached state and opens the login screen.
 */
package com.prirara.fitness.core.login;

import android.content.Intent;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.LoginSessionModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.login.LogoutEvent;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.login.LoginActivity;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.module.push.PushController;
import com.prirara.fitness.module.push.XGPushUtils;
import com.prirara.fitness.protocol.userinfo.BatchGetUserHeadInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.BatchGetUserHeadInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.BatchGetUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.BatchGetUserInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.GetOwnUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.GetOwnUserInfoResponseInfo;
import com.prirara.fitness.protocol.userinfo.GetUserInfoRequestInfo;
import com.prirara.fitness.protocol.userinfo.GetUserInfoResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sport.Profile;

/**
 * 登录的用户信息管理类
 *  1）负责缓存到DB相关
 *
 */
public class UserManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile UserManager instance;
    public static final String TAG = UserManager.class.getSimpleName();
    /**
     * Current session; null means logged out, which getLoginUid and getToken turn into 0 and an
     * empty string.
     */
    private LoginSessionModel loginSessionModel;
    /**
     * Cached profile of the login user, filled by getOwnUserInfoByNet, by batchGetUserInfoByNet
     * when a returned uid matches the login uid (there on a worker thread), and by
     * LoginUserInfoChangeEvent.
     */
    private UserInfoModel loginUserInfoModel;

    /**
     * Registers on the default EventBus so that onEvent receives LoginUserInfoChangeEvent.
     */
    private UserManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked locking: the unlocked first check keeps later calls cheap, and the second
     * check inside the lock stops two threads from both creating an instance.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if(instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Restores the stored session only when none is active (uid 0), so a call after login does not
     * replace the current session; nothing happens if the database holds no row. A restore also
     * registers push, because it passes true.
     */
    public void initFromDatabase() {
        if (getInstance().getLoginUid() == 0) {
            LoginSessionModel loginSessionModel = LoginSessionManager.readLoginSessionFromDB();
            if (loginSessionModel != null) {
                getInstance().setLoginSession(loginSessionModel, true);
            }
        }
    }

    /**
     * Every call, including a restore from the database, writes the uid to preferences, starts an
     * own-profile request and runs PushController.initWhenLogin; passing true also registers push
     * with the login uid. The model must not be null, because its userId is read right away.
     */
    public void setLoginSession(LoginSessionModel loginSessionModel, boolean needRegisterPushLogin) {
        this.loginSessionModel = loginSessionModel;
        //存储loginUid到userSharedPreference
        UserSharedPreference.setUserId(BaseApp.getGlobalContext(), this.loginSessionModel.userId);
        // The listener is null, so the result only lands in loginUserInfoModel.
        getOwnUserInfoByNet(null);
        Logger.d(TAG, "loginSuccess,login chatGuid is " + loginSessionModel.userId);
        PushController.getInstance().initWhenLogin();
        if(needRegisterPushLogin) {
            Logger.d(TAG, "start to register xg push");
            // The callback only logs; the token and errCode it receives are not used.
            XGPushUtils.registerXGPush(String.valueOf(getLoginUid()), new XGPushUtils.RegisterPushCallback() {
                @Override
                public void onFinish(String token, int errCode) {
                    Logger.d(TAG, "register xg push success");
                }
            });
        }
    }

    public LoginSessionModel getLoginSessionModel() {
        return loginSessionModel;
    }

    public long getLoginUid() {
        return loginSessionModel == null ? 0 : loginSessionModel.userId;
    }

    /**
     * Never returns null: before the profile arrives it returns a fresh placeholder holding only
     * the login uid, and that placeholder is not cached, so each call builds a new one.
     */
    public UserInfoModel getLoginUserModel() {
        UserInfoModel userInfoModel = null;
        if (loginUserInfoModel == null) {
            userInfoModel = new UserInfoModel();
            userInfoModel.uid = getLoginUid();
        } else {
            userInfoModel = loginUserInfoModel;
        }
        return userInfoModel;
    }

    public String getToken() {
        return loginSessionModel == null ? "" : loginSessionModel.token;
    }

    /**
     * Fetches the login user's own profile and saves a returned profile through UserInfoDao. A
     * reply without user info calls neither listener method. Unlike the lookups below, this runs
     * in the RequestListener callback directly, not through ThreadUtils.
     */
    public void getOwnUserInfoByNet(final IListener<UserInfoModel> listener) {
        GetOwnUserInfoRequestInfo getOwnUserInfoRequestInfo = new GetOwnUserInfoRequestInfo();
        RequestTask<GetOwnUserInfoRequestInfo, GetOwnUserInfoResponseInfo> commandTask = new RequestTask<>(
                getOwnUserInfoRequestInfo,
                GetOwnUserInfoResponseInfo.class.getName(),
                new RequestListener<GetOwnUserInfoResponseInfo>() {
                    @Override
                    public void onSuccess(GetOwnUserInfoResponseInfo responseInfo) {
                        if (responseInfo.rsp != null && responseInfo.rsp.hasUserInfo()) {
                            UserInfoModel model = UserInfoModel.saveUserInfoModel(new UserInfoDao(), responseInfo.rsp.getUserInfo());
                            // Set before the listener runs, so getLoginUserModel already returns
                            // the new profile inside onSuccess.
                            loginUserInfoModel = model;
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        // Errors are only forwarded, and loginUserInfoModel keeps its old value.
                        if (listener != null) {
                            listener.onError(errorCode, errorDesc);
                        }
                    }
                }
        );
        NetRequester.getInstance().send(commandTask);
    }

    /**
     * A null id collection fails at once with -150 and no request is sent; an empty collection is
     * still sent.
     */
    public void batchGetUserInfoByNet(Collection<Long> userIds, final IListener<ArrayList<UserInfoModel>> listener) {
        if (userIds == null) {
            if (listener != null) {
                listener.onError(-150, "数据为空");
            }
            return;
        }
        final BatchGetUserInfoRequestInfo requestInfo = new BatchGetUserInfoRequestInfo(userIds);
        RequestTask<BatchGetUserInfoRequestInfo, BatchGetUserInfoResponseInfo> commandTask = new RequestTask<>(
                requestInfo,
                BatchGetUserInfoResponseInfo.class.getName(),
                new RequestListener<BatchGetUserInfoResponseInfo>() {
                    @Override
                    public void onSuccess(final BatchGetUserInfoResponseInfo responseInfo) {
                        //开新线程解析数据并存库。
                        ThreadUtils.post(new Runnable() {
                            // Parsing and saving happen off the UI thread; the result list is
                            // final so the inner UI runnable can capture it.
                            @Override
                            public void run() {
                                // Each returned profile is saved, and one whose uid equals the
                                // login uid also replaces loginUserInfoModel, so a batch that
                                // includes the login user refreshes that cache.
                                final ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();
                                if (responseInfo.rsp != null && responseInfo.rsp.getUserInfosList() != null) {

                                    for (Profile.UserInfo userInfo : responseInfo.rsp.getUserInfosList()) {
                                        UserInfoModel model = UserInfoModel.saveUserInfoModel(new UserInfoDao(), userInfo);
                                        userInfoModels.add(model);
                                        if (model.uid == getLoginUid()) {
                                            loginUserInfoModel = model;
                                        }
                                    }
                                }
                                //回调主线程
                                ThreadUtils.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread through postUI; a null or empty
                                        // reply still yields onSuccess with an empty list.
                                        if (listener != null) {
                                            listener.onSuccess(userInfoModels);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        // Errors go straight to the listener without passing through the worker or
                        // UI thread posts.
                        if (listener != null) {
                            listener.onError(errorCode, errorDesc);
                        }
                    }
                }
        );
        NetRequester.getInstance().send(commandTask);
    }

    /**
     * Head infos are copied into a new list and returned without being saved to the database or
     * touching loginUserInfoModel.
     */
    public void batchGetUserHeadInfoByNet(Collection<Long> userIds, final IListener<ArrayList<Profile.UserHeadInfo>> listener) {
        final BatchGetUserHeadInfoRequestInfo requestInfo = new BatchGetUserHeadInfoRequestInfo(userIds);
        RequestTask<BatchGetUserHeadInfoRequestInfo, BatchGetUserHeadInfoResponseInfo> commandTask = new RequestTask<>(
                requestInfo,
                BatchGetUserHeadInfoResponseInfo.class.getName(),
                new RequestListener<BatchGetUserHeadInfoResponseInfo>() {
                    @Override
                    public void onSuccess(final BatchGetUserHeadInfoResponseInfo responseInfo) {
                        //开新线程解析数据。
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                final ArrayList<Profile.UserHeadInfo> userInfoModels = new ArrayList<>();
                                if (responseInfo.rsp != null && responseInfo.rsp.getUsersList() != null) {
                                    userInfoModels.addAll(responseInfo.rsp.getUsersList());
                                }
                                //回调主线程
                                ThreadUtils.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSuccess(userInfoModels);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        if (listener != null) {
                            listener.onError(errorCode, errorDesc);
                        }
                    }
                }
        );
        NetRequester.getInstance().send(commandTask);
    }

    /**
     * Single-user lookup: the reply's user info is saved on a worker thread and the saved model
     * reaches the listener on the UI thread. It leaves loginUserInfoModel unchanged, even when
     * chatGuid is the login uid.
     */
    public void getUserInfoByNet(final long chatGuid, final IListener<UserInfoModel> listener) {
        GetUserInfoRequestInfo requestInfo = new GetUserInfoRequestInfo(chatGuid);
        RequestTask<GetUserInfoRequestInfo, GetUserInfoResponseInfo> commandTask = new RequestTask<>(
                requestInfo,
                GetUserInfoResponseInfo.class.getName(),
                new RequestListener<GetUserInfoResponseInfo>() {
                    @Override
                    public void onSuccess(final GetUserInfoResponseInfo responseInfo) {
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                final UserInfoModel model = UserInfoModel.saveUserInfoModel(new UserInfoDao(), responseInfo.rsp.getUserInfo());
                                ThreadUtils.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onSuccess(model);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        if (listener != null) {
                            listener.onError(errorCode, errorDesc);
                        }
                    }
                }
        );
        NetRequester.getInstance().send(commandTask);
    }

    /**
     * Fetches one user through the batch request by wrapping the single id in a list; every
     * returned profile is saved, but only the first is passed on. Unlike batchGetUserInfoByNet, it
     * leaves loginUserInfoModel untouched.
     */
    public void getUserInfoByNetWithBatch(long userId, final IListener<UserInfoModel> listener) {
        ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        final BatchGetUserInfoRequestInfo requestInfo = new BatchGetUserInfoRequestInfo(userIds);
        RequestTask<BatchGetUserInfoRequestInfo, BatchGetUserInfoResponseInfo> commandTask = new RequestTask<>(
                requestInfo,
                BatchGetUserInfoResponseInfo.class.getName(),
                new RequestListener<BatchGetUserInfoResponseInfo>() {
                    @Override
                    public void onSuccess(final BatchGetUserInfoResponseInfo responseInfo) {
                        //开新线程解析数据并存库。
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                final ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();
                                if (responseInfo.rsp != null && responseInfo.rsp.getUserInfosList() != null) {

                                    for (Profile.UserInfo userInfo : responseInfo.rsp.getUserInfosList()) {
                                        UserInfoModel model = UserInfoModel.saveUserInfoModel(new UserInfoDao(), userInfo);
                                        userInfoModels.add(model);
                                    }
                                }
                                //回调主线程
                                ThreadUtils.postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty reply calls neither onSuccess nor onError, so
                                        // the listener hears nothing in that case.
                                        if (listener != null && userInfoModels.size() > 0) {
                                            listener.onSuccess(userInfoModels.get(0));
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorDesc) {
                        if (listener != null) {
                            listener.onError(errorCode, errorDesc);
                        }
                    }
                }
        );
        NetRequester.getInstance().send(commandTask);
    }

    /**
     * Replaces the cached login profile with whatever the event carries, null included.
     */
    @Subscribe
    public void onEvent(LoginUserInfoChangeEvent event) {
        loginUserInfoModel = event.userInfoModel;
    }

    /**
     * The steps run in this order: the session row is deleted and the database helper recycled,
     * the in-memory state is cleared, the login screen is started, LogoutEvent is posted, the
     * message loop is paused and push is unregistered.
     */
    public void logout() {
        LoginSessionManager.deleteLoginSession();
        BaseApp.recycleDataBaseHelper();
        // After this, getLoginUid returns 0 and getToken returns an empty string. The cached
        // loginUserInfoModel is cleared.
        loginSessionModel = null;
        // Once this is cleared, getLoginUserModel returns a placeholder with uid 0 until the next
        // login.
        loginUserInfoModel = null;

        //跳转到登录页
        Intent loginIntent = new Intent(BaseApp.getGlobalContext(), LoginActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getGlobalContext().startActivity(loginIntent);
        //通知关闭所有页面
        EventBus.getDefault().post(new LogoutEvent());

        //停止消息中心的轮询
        MessageCenter.pauseLoop();

        //反注册xg推送登陆
        XGPushUtils.unregisterXGPush();
    }
}
