/*
 * Reads and writes values in one fixed private SharedPreferences file, "fitness_global", which no
 * method here renames, so its values do not change with the server type. Each call looks the file
 * up again by name; a null context is logged, after which a getter returns the default and a
 * setter writes nothing. Exceptions are caught and printed in every method except getInt, and
 * writes use commit and ignore its result.
 */
package com.prirara.fitness.core.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirara.fitness.util.Logger;

public class GlobalStaticSP {

    /**
     * Stays "fitness_global" because nothing in this class assigns it.
     */
    private static String shareKey = "fitness_global";
    /**
     * The tag text is the same as GlobalSharePreference's, so log lines from both classes carry
     * one tag.
     */
    public final static String TAG = "GlobalSharePreference";

    public static String getString(Context ctx, String key, String dft) {
        if (ctx == null) {
            Logger.e(TAG, "getString context is null");
        } else {
            // Starting from dft means a failed lookup returns the default.
            String value = dft;
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                // A value stored under key as another type throws ClassCastException, which lands
                // in the catch and yields dft.
                value = myPrefs.getString(key, dft);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dft = value;
        }
        return dft;
    }

    public static void putString(Context ctx, String key, String value) {
        if (ctx == null) {
            Logger.e(TAG, "putString context is null");
        } else {
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.putString(key, value);
                // commit writes before returning, and its false result on failure is discarded.
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean getBoolean(Context ctx, String key, boolean dft) {
        if (ctx == null) {
            Logger.e(TAG, "getBoolean context is null");
        } else {
            boolean value = dft;
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                value = myPrefs.getBoolean(key, dft);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dft = value;
        }

        return dft;
    }

    /**
     * A null ctx writes nothing and the caller is not told; only the log shows it.
     */
    public static void putBoolean(Context ctx, String key, boolean value) {
        if (ctx == null) {
            Logger.e(TAG, "putBoolean context is null");
        } else {
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.putBoolean(key, value);
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getInt(Context ctx, String key, int dft) {
        if (ctx == null) {
            Logger.e(TAG, "getInt context is null");
        } else {
            SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
            // No try block here: an exception, such as a mismatched stored type, reaches the
            // caller instead of yielding dft.
            dft = myPrefs.getInt(key, dft);
        }
        return dft;
    }

    /**
     * Returns dft when ctx is null, the lookup fails or key is absent.
     */
    public static long getLong(Context ctx, String key, long dft) {
        if (ctx == null) {
            Logger.e(TAG, "getLong context is null");
        } else {
            long value = dft;
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                value = myPrefs.getLong(key, dft);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dft = value;
        }
        return dft;
    }

    public static void putInt(Context ctx, String key, int value) {
        if (ctx == null) {
            Logger.e(TAG, "putInt context is null");
        } else {
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.putInt(key, value);
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void putLong(Context ctx, String key, long value) {
        if (ctx == null) {
            Logger.e(TAG, "putLong context is null");
        } else {
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.putLong(key, value);
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void cleanKey(Context ctx, String key) {
        if (ctx == null) {
            Logger.e(TAG, "cleanKey context is null");
        } else {
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                // Removes only key; removing a key that is absent changes nothing.
                prefsEditor.remove(key);
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
