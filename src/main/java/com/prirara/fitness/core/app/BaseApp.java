/*
 * Bootstraps the app process: onCreate stores the singleton instance and then sets up logging,
 * image loading, gallery, push, image choosing, crash reporting, the video cache path and the QR
 * scanner listener. Only in the main process does it load the user from the database and register
 * a connectivity receiver; location tracking then starts in every process. Static helpers expose
 * the application context, lazily build two DataBaseHelper singletons (per-user and shared) that
 * recycleDataBaseHelper closes, and answer whether the app is in the foreground.
 */
package com.prirara.fitness.core.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.constant.Constants;
import com.prirara.fitness.core.database.DataBaseHelper;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkStateChangeReceiver;
import com.prirara.fitness.module.location.LBSManager;
import com.prirara.fitness.module.push.XGPushUtils;
import com.prirara.fitness.module.qrcode.QrCodeUtil;
import com.prirara.fitness.util.GalleryManager;
import com.prirara.fitness.util.ImageChooseManager;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.lib.imageviewer.ImageLoadManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseApp extends Application {

    /**
     * Assigned first thing in onCreate; getGlobalContext dereferences it, so every static helper
     * here throws a NullPointerException if called before onCreate has run.
     */
    private static BaseApp instance;
    /**
     * Per-user database helper, created lazily by getDataBaseHelper and closed and cleared by
     * recycleDataBaseHelper, both under databaseHelperLock.
     */
    private static DataBaseHelper databaseHelper;
    private static final Object databaseHelperLock = new Object();

    /**
     * Shared database helper, guarded by commonOatabaseHelperLock in the same way as the per-user
     * one.
     */
    private static DataBaseHelper commonDataBaseHelper;
    private static final Object commonOatabaseHelperLock = new Object();

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the calls below, since each of them receives its context through
        // getGlobalContext, which reads this field.
        instance = this;
        Logger.setContext(getGlobalContext());
        ImageLoadManager.initContext(getGlobalContext());
        GalleryManager.init(getGlobalContext());
        XGPushUtils.initXGPushHandle();

        ImageChooseManager.init(this);
        initBugly(this);

        JianXiCamera.setVideoCachePath(VideoUtil.getVideoCompressFilePrefix());

        QrCodeUtil.initScannerListener();

        // User loading and the connectivity receiver run only in the main process, so other
        // processes of the app skip the database read and do not register a second receiver.
        if (Utils.isMainProcess(this)) {
            UserManager.getInstance().initFromDatabase();

            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkStateChangeReceiver receiver = new NetworkStateChangeReceiver();
            registerReceiver(receiver, filter);
        }

        // Outside the main-process check, so location tracking starts in every process that
        // creates this Application.
        LBSManager.getInstance().startAssistantLocation();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static Context getGlobalContext() {
        return instance.getBaseContext();
    }

    /**
     * Holds the class monitor, and the constructor call is additionally made under
     * commonOatabaseHelperLock, the same lock recycleDataBaseHelper takes, so building and closing
     * the shared helper never overlap.
     */
    public static synchronized DataBaseHelper getGlobalDataBaseHelper() {
        if (commonDataBaseHelper == null) {
            synchronized (commonOatabaseHelperLock) {
                if (commonDataBaseHelper == null) {
                    commonDataBaseHelper = new DataBaseHelper(BaseApp.getGlobalContext(), true);
                }
            }
        }
        return commonDataBaseHelper;
    }

    /**
     * The helper's file name embeds the login uid read when it is constructed, so it stays bound
     * to that user until recycleDataBaseHelper clears it.
     */
    public static synchronized DataBaseHelper getDataBaseHelper() {
        if (databaseHelper == null) {
            synchronized (databaseHelperLock) {
                if (databaseHelper == null) {
                    databaseHelper = new DataBaseHelper(BaseApp.getGlobalContext(), false);
                }
            }
        }
        return databaseHelper;
    }

    /**
     * Closes and nulls each helper under its own lock, skipping any that is already null, so
     * repeated calls do nothing; the next getter call then builds a fresh helper, and for the
     * per-user one that rereads the current login uid.
     */
    public static void recycleDataBaseHelper() {
        synchronized (databaseHelperLock) {
            if (databaseHelper != null) {
                databaseHelper.close();
                databaseHelper = null;
            }
        }
        synchronized (commonOatabaseHelperLock) {
            if (commonDataBaseHelper != null) {
                commonDataBaseHelper.close();
                commonDataBaseHelper = null;
            }
        }
    }

    /**
     * Relies on BaseActivity's own tracking rather than querying the system.
     */
    public static boolean isApplicationForeground() {
        return BaseActivity.isForeground();
    }

    /**
     * From Lollipop on, the answer comes from the foreground process list; on older releases it
     * compares the package of the top activity in the most recent task with this app's package.
     */
    public static boolean checkIsApplicationForegroundByProcess() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = checkIsSelfForegroundAboveAndroidL();
        } else {
            ActivityManager activityManager = (ActivityManager) BaseApp.getGlobalContext().getSystemService(Context.ACTIVITY_SERVICE);
            // A limit of 1 asks only for the most recent task, so index 0 is the top task; a null
            // or empty list leaves the result false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (null != runningTaskInfos && !runningTaskInfos.isEmpty()) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                if (topActivity.getPackageName().equals(BaseApp.getGlobalContext().getPackageName())) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * False when the process list is unavailable or when no foreground process lists this app's
     * package; true as soon as one match is found.
     */
    public static boolean checkIsSelfForegroundAboveAndroidL() {
        String[] activePackages = getActivePackages();

        if (null == activePackages) {
            return false;
        } else {
            for (String activePackage : activePackages) {
                if (activePackage.equals(BaseApp.getGlobalContext().getPackageName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Collects the package names of every process at IMPORTANCE_FOREGROUND into a set, so a
     * package shared by several processes appears once; returns null only when the system gives no
     * process list, and an empty array when none is foreground.
     */
    private static String[] getActivePackages() {
        ActivityManager activityManager = (ActivityManager) BaseApp.getGlobalContext().getSystemService(ACTIVITY_SERVICE);

        Set<String> activePackages = new HashSet<>();

        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (null == processInfos) {
            return null;
        } else {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    activePackages.addAll(Arrays.asList(processInfo.pkgList));
                }
            }
            return activePackages.toArray(new String[activePackages.size()]);
        }
    }

    /**
     * A null context skips crash reporting entirely; otherwise it builds a strategy and hands it
     * to CrashReport.initCrashReport with BUGLY_APP_ID.
     */
    public static void initBugly(Context context) {
        if (context != null) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppVersion("1.0.12");
            // Uses the cached installation id from Constants, which is loaded on first use.
            strategy.setDeviceID(Constants.getAndroidId());
            strategy.setEnableANRCrashMonitor(true);
            strategy.setEnableNativeCrashMonitor(true);
            // The callback only defers to the default implementation, so it attaches nothing of
            // its own to a crash report.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
                }
            });
            CrashReport.initCrashReport(context, BUGLY_APP_ID, false, strategy);
        }
    }
}
