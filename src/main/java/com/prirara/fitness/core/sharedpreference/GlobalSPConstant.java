/*
 * Preference key name for the currently selected server type.
 */
package com.prirara.fitness.core.sharedpreference;

public class GlobalSPConstant {
    public static final String KEY_CURRENT_SERVER_TYPE = "key_current_server_type";
}
