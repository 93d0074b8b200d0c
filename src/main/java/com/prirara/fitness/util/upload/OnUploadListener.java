/*
 * Callbacks for an upload: success with the filled bean, progress, or failure.
 */
package com.prirara.fitness.util.upload;

public interface OnUploadListener<T> {
    void onSuccess(T t);

    void onProgress(long totalSize, double percent);

    void onFail(int errorCode, String error);

}
