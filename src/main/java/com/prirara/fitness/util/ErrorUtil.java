/*
 * Posts a task to the UI thread that forms a failure tip string from the given error code.
 */
package com.prirara.fitness.util;

import com.prirara.fitness.core.thread.ThreadUtils;

public class ErrorUtil {
    public static void errorToast(final int errorCode, final String errorMessage){
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                String tip = "请求失败:" + errorCode;
            }
        });
    }
}
