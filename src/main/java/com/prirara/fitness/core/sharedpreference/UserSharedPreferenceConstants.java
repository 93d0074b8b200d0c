/*
 * Key names for values kept in the per-user preferences file: a message start id, unread flags and
 * counts, and a layer-closed flag.
 */
package com.prirara.fitness.core.sharedpreference;

public class UserSharedPreferenceConstants {
    public final static String KEY_MESSAGE_START_ID = "key_message_start_id";

    public final static String KEY_UNREAD_FANS_FLAG = "key_unread_fans_flag";

    public final static String KEY_UNREAD_MOMENTS_ACTION_COUNT = "key_unread_moments_action_count";

    public final static String KEY_HAS_CLOSE_SINGLE_FOLLOW_LAYER = "key_has_close_single_follow_layer";
}
