/*
 * Callback for one request; NetRequester invokes it on the UI thread with the decoded response or
 * an error code.
 */
package com.prirara.fitness.core.network;

public interface RequestListener<T extends BaseResponseInfo> {

    public void onSuccess(T response);
    public void onError(int errorCode,String errorMessage);
}
