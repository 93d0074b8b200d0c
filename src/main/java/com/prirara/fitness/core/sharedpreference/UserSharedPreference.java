/*
 * Stores values in a per-user SharedPreferences file chosen by setUserId, which caches the file
 * and its editor in static fields for every later call. Until a positive user id is set, getters
 * return the default and setters do nothing.
 */
package com.prirara.fitness.core.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirara.fitness.util.Logger;

public class UserSharedPreference {
    public final static String TAG = "UserSharedPreference";
    private static String shareKey = "fitness_normal_";
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    /**
     * Zero until setUserId runs; checkValid accepts only values above zero.
     */
    private static long userId;

    public static void setServerType(int type) {
        // Takes effect only at the next setUserId, since the cached file was opened under the old
        // key.
        shareKey = "fitness_" + type + "_";
    }

    public static void setUserId(Context context, long uid) {
        Logger.e(TAG, "User change from " + userId + " to " + uid);
        userId = uid;
        try {
            // The file name is shareKey, an underscore and the id, e.g. type 2 and uid 42 give
            // "fitness_2__42".
            preferences = context.getSharedPreferences(shareKey + "_" + uid, Context.MODE_PRIVATE);
            editor = preferences.edit();
        } catch (Exception e) {
            Logger.e(TAG, e.toString(), e);
        }
    }



    public static String getString(Context ctx, String key, String dft) {
        // ctx is not read; the preferences cached by setUserId are used.
        return checkValid() ? preferences.getString(key, dft) : dft;
    }

    public static void putString(Context ctx, String key, String value) {
        if (checkValid())
            editor.putString(key, value).commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean dft) {
        return checkValid() ? preferences.getBoolean(key, dft) : dft;
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        if (checkValid())
            editor.putBoolean(key, value).commit();
    }

    public static int getInt(Context ctx, String key, int dft) {
        return checkValid() ? preferences.getInt(key, dft) : dft;
    }

    public static long getLong(Context ctx, String key, long dft) {
        return checkValid() ? preferences.getLong(key, dft) : dft;
    }

    public static void putInt(Context ctx, String key, int value) {
        if (checkValid())
            editor.putInt(key, value).commit();
    }

    public static void putLong(Context ctx, String key, long value) {
        if (checkValid())
            editor.putLong(key, value).commit();
    }

    public static void cleanKey(Context ctx, String key) {
        if (checkValid())
            editor.remove(key).commit();
    }

    private static boolean checkValid() {
        // Only zero is logged; a negative id fails the check without a log line.
        if (userId == 0) {
            Logger.e(TAG, "userId not initialize");
        }
        return userId > 0;
    }

    @Deprecated
    public static void deleteAll() {
        if (checkValid())
            editor.clear().commit();
    }
}
