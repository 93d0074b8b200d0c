/*
 * Decides when a timestamp label goes between two messages and formats the time shown.
 */
package com.prirara.fitness.module.chat;

import com.prirara.fitness.util.TimeUtil;

public class ChatUtil {
    /**
     * 计算两条数据之间是否要显示一个计时View
     */
    public static boolean getNeedShowTime(long timeStamp, long preTimestamp) {
        // 5*60*1000 is 300000, five minutes in milliseconds. For example, a gap of exactly 300000
        // gives false, while 300001 gives true. A preTimestamp of 0 always gives true.
        return preTimestamp == 0 || (timeStamp - preTimestamp > 5 * 60 * 1000);
    }

    public static String getTimeStr(long timestamp) {
        return TimeUtil.formatDate(timestamp);
    }
}
