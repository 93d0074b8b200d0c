package com.prirara.fitness.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirara.fitness.core.event.network.NetworkStateChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by BaseApp for CONNECTIVITY_ACTION. Subscribers read the new state themselves through
 * NetworkUtil, so the event carries nothing.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkStateChangeEvent());
    }
}
