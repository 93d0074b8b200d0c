/*
 * Shared integer request codes for file selection and group-member selection.
 */
package com.prirara.fitness.core.constant;

public class RequestConstants {

    public static final int REQUEST_CODE_FILE_SELECTOR = 4001;

    public static final int REQUEST_CODE_SELECT_GROUP_MEMBER = 6001;
}
