package com.prirara.fitness.module.message;

import java.util.HashSet;

/**
 * 免打扰设置：单聊按对方uid，群聊按群id。
 * 设置保存在服务器（不再发离线推送），本地在user_info / group_info的disable_offline_push里，这里是内存中的一份。
 */
public class DoNotDisturbManager {
    private static DoNotDisturbManager instance;

    private final HashSet<Long> doNotDisturbUsers = new HashSet<>();
    private final HashSet<Long> doNotDisturbGroups = new HashSet<>();

    private DoNotDisturbManager() {
    }

    public static synchronized DoNotDisturbManager getInstance() {
        if (instance == null) {
            instance = new DoNotDisturbManager();
        }
        return instance;
    }

    public void setUserDoNotDisturb(long uid, boolean doNotDisturb) {
        set(doNotDisturbUsers, uid, doNotDisturb);
    }

    public void setGroupDoNotDisturb(long groupId, boolean doNotDisturb) {
        set(doNotDisturbGroups, groupId, doNotDisturb);
    }

    private static void set(HashSet<Long> ids, long id, boolean doNotDisturb) {
        if (doNotDisturb) {
            ids.add(id);
        } else {
            ids.remove(id);
        }
    }
}
