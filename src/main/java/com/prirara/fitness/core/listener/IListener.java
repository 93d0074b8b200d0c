/*
 * Generic async callback: onSuccess delivers the result, onError a code and message.
 */
package com.prirara.fitness.core.listener;

/**
 *
 * 基础的listener接口类
 */
public interface IListener<T> {
    void onSuccess(T obj);
    void onError(int errCode, String errMsg);
}
