/*
 * Stand-in for the xUtils HTTP helper (com.lidroid.xutils): a successful request's result.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
