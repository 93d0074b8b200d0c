/*
 * Reads and writes string, boolean, int and long values in one private SharedPreferences file
 * whose name depends on the chosen server type. Each method opens the file by the current
 * shareKey, so setServerType moves every later read and write to another file. A null context or a
 * caught exception makes getters return the supplied default and setters do nothing beyond logging
 * or printing the trace; writes use commit, which stores the change before returning.
 */
package com.prirara.fitness.core.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirara.fitness.util.Logger;

public class GlobalSharePreference {

    /**
     * Name of the preferences file; it starts as the file for server type 0.
     */
    private static String shareKey = "gwgo_0";
    public final static String TAG = "GlobalSharePreference";

    public static void setServerType(int type) {
        // For example type 2 gives "gwgo_2"; values written under other types stay in their own
        // files and are not copied over.
        shareKey = "gwgo_" + type;
    }

    public static String getString(Context ctx, String key, String dft) {
        if (ctx == null) {
            Logger.e(TAG, "getString context is null");
        } else {
            // value starts at dft so an exception after this point still returns the caller's
            // default.
            String value = dft;
            try {
                SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
                value = myPrefs.getString(key, dft);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copying into dft lets one return serve both branches: the stored value, or the
            // default when ctx is null.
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
                // The boolean result of commit is ignored, so a failed disk write is not reported
                // to the caller.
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
                // A value stored under key with another type throws ClassCastException, which is
                // caught here and yields dft.
                value = myPrefs.getBoolean(key, dft);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dft = value;
        }

        return dft;
    }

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
            // Unlike the other getters this has no try block, so an exception from
            // getSharedPreferences or getInt, such as a value stored under key with another type,
            // reaches the caller.
            SharedPreferences myPrefs = ctx.getSharedPreferences(shareKey, Context.MODE_PRIVATE);
            dft = myPrefs.getInt(key, dft);
        }
        return dft;
    }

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
                // Removes only key; the other entries in the file stay.
                prefsEditor.remove(key);
                prefsEditor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
