package com.prirara.fitness.module.message;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.event.message.MessageUnreadCountChangeEvent;
import com.prirara.fitness.core.event.message.MomentsActionUnreadCountChangeEvent;
import com.prirara.fitness.core.event.message.TotalUnreadCountChangeEvent;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.sharedpreference.UserSharedPreferenceConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 未读数管理
 * 消息未读数是消息列表各行unread_count之和（含群邀请、打招呼两行），朋友圈动作未读数存在key_unread_moments_action_count。
 * 改动之后调用notify方法，发出对应的event和总未读数的TotalUnreadCountChangeEvent。
 */
public class MessageUnreadManager {
    private static MessageUnreadManager instance;

    private MessageUnreadManager() {
    }

    public static synchronized MessageUnreadManager getInstance() {
        if (instance == null) {
            instance = new MessageUnreadManager();
        }
        return instance;
    }

    public int getMessageUnreadCount() {
        int unreadCount = 0;
        for (MessageListModel messageListModel : new MessageListDao().queryLatestModels()) {
            unreadCount += messageListModel.unreadCount;
        }
        return unreadCount;
    }

    public int getMomentsActionUnreadCount() {
        return UserSharedPreference.getInt(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_UNREAD_MOMENTS_ACTION_COUNT, 0);
    }

    public int getTotalUnreadCount() {
        return getMessageUnreadCount() + getMomentsActionUnreadCount();
    }

    public void notifyMessageUnreadCountChange() {
        int messageUnreadCount = getMessageUnreadCount();
        EventBus.getDefault().post(new MessageUnreadCountChangeEvent(messageUnreadCount));
        EventBus.getDefault().post(new TotalUnreadCountChangeEvent(messageUnreadCount + getMomentsActionUnreadCount()));
    }

    public void notifyMomentsUnreadCountChange() {
        int momentsActionUnreadCount = getMomentsActionUnreadCount();
        EventBus.getDefault().post(new MomentsActionUnreadCountChangeEvent(momentsActionUnreadCount));
        EventBus.getDefault().post(new TotalUnreadCountChangeEvent(getMessageUnreadCount() + momentsActionUnreadCount));
    }
}
