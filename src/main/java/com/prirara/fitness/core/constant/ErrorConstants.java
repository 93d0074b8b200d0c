/*
 * Pairs the empty-data error code -150 with its message text.
 */
package com.prirara.fitness.core.constant;

public class ErrorConstants {
    public static final int ERROR_DATA_EMPTY = -150;

    public static final String ERROR_DATA_EMPTY_MESSAGE = "数据为空";
}
