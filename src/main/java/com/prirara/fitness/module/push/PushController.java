package com.prirara.fitness.module.push;

import com.prirara.fitness.core.event.lifycycle.AppBecomeForegroundEvent;
import com.prirara.fitness.core.event.login.LogoutEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.message.MessageCenter;
import com.prirara.fitness.util.Logger;

import java.net.URI;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one WebSocket to the push server. Any message carrying msg_id triggers a message sync, and
 * most closes and errors reconnect after a pause.
 */
public class PushController {

    private static String TAG = PushController.class.getSimpleName();

    private static volatile PushController instance;

    /**
     * 1000 * 60 * 5 = 300000 ms, which is five minutes.
     */
    private static final long PUSH_RECONNECT_GAP = 1000 * 60 * 5;

    /**
     * 1000 * 10 = 10000 ms: a server that is down or refusing is tried again every ten seconds.
     */
    private static final long PUSH_RECONNECT_DELAY = 1000 * 10;

    private WebSocketClient webSocketClient;

    private long lastConnectTime = 0;

    /**
     * Close code used on logout (normal closure), so onClose does not reconnect.
     */
    private static final int DISCONNECT_BY_LOGOUT = 1000;

    private PushController() {
        // Registering here lets logout and foreground events reach this singleton.
        EventBus.getDefault().register(this);
    }

    public static PushController getInstance() {
        if (instance == null) {
            synchronized (PushController.class) {
                if (instance == null) {
                    instance = new PushController();
                }
            }
        }

        return instance;
    }

    public void initWhenLogin() {
        Logger.d(TAG,"initWhenLogin called");
        connect();
    }


    private void createSocket() {
        StringBuilder sb = new StringBuilder();
        // The guid is the uid plus a random UUID, for example "42_<uuid>", so every new socket
        // gets a new guid.
        sb.append(NetworkUtil.getCurrentPushUrl())
                .append("?uid=")
                .append(UserManager.getInstance().getLoginUid())
                .append("&token=")
                .append(UserManager.getInstance().getToken())
                .append("&keepalive=360")
                .append("&guid=")
                .append(UserManager.getInstance().getLoginUid() + "_" +UUID.randomUUID().toString())
                .append("&cv=")
                .append("1.0")
                .append("&ct=android");

        // the full url carries the login token, so only the push host is logged
        Logger.d(TAG,"initWhenLogin,url:" + NetworkUtil.getCurrentPushUrl());


        // URI.create throws IllegalArgumentException if the assembled URL is malformed.
        URI uri = URI.create(sb.toString());

        webSocketClient = new WebSocketClient(uri) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Logger.d(TAG,"webSocket onOpen");
            }

            @Override
            public void onMessage(String message) {

                Logger.d(TAG,"webSocket onMessage:" + message);

                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // The message body is not used. Any JSON with msg_id starts a full sync, and
                    // non-JSON text is logged and dropped.
                    if (jsonObject.has("msg_id")) {
                        MessageCenter.syncMessage();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Logger.e(TAG,"webSocket onClose,reason:" + i + ",s:" + s + ",b:" + b);
                // Reconnects after the pause unless the code is -1, 1, 1000 (normal WebSocket
                // closure) or the logout code.
                if (i != -1 && i != 1 && i != 1000 && i!= DISCONNECT_BY_LOGOUT) {
                    reconnectLater();
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.e(TAG,"webSocket onError",e);
                // Reconnects after the pause on any error unless its message mentions
                // "unreachable". A null message also reconnects.
                if (e.getMessage() == null || !e.getMessage().contains("unreachable")) {
                    reconnectLater();
                }


            }
        };

    }


    /**
     * The old socket is closed before a new one is created, so only one client is held. The time
     * is recorded when connecting starts, not when the socket opens.
     */
    private synchronized void connect() {
        disconnect();
        createSocket();
        if (webSocketClient != null) {
            webSocketClient.connect();
        }
        lastConnectTime = System.currentTimeMillis();
    }

    /**
     * Socket callbacks run under the socket's own lock, so the reconnect starts on another thread.
     */
    private void reconnectLater() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, PUSH_RECONNECT_DELAY);
    }

    private void disconnect() {
        disconnect(1000);
    }

    private void disconnect(int code) {
        if (webSocketClient != null) {
            webSocketClient.close(code);
        }
    }

    /**
     * ASYNC runs this on a background thread, not the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(LogoutEvent logoutEvent) {
        // Uses the logout code so onClose does not reconnect.
        disconnect(DISCONNECT_BY_LOGOUT);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(AppBecomeForegroundEvent appBecomeForegroundEvent) {
        // Reconnects only if a connection was made before (time not 0) and more than five minutes
        // have passed since the last attempt.
        if ((lastConnectTime != 0) && (System.currentTimeMillis() - lastConnectTime > PUSH_RECONNECT_GAP)) {
            connect();
        }
    }


}
