/*
 * Holds the return code that NetRequester treats as success; every other code is reported through
 * onError.
 */
package com.prirara.fitness.core.network;

public class RequestCode {

    public static final int Success=0;
}
