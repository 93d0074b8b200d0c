/*
 * Wraps the AMap location client in one shared instance. Callers queue a listener with
 * requestLocation; the first queued request starts a one-shot fix, and the result, success or
 * error, is handed on the main thread to every listener waiting at that moment. The client is
 * created lazily with once-only, address-enabled options. The waiting list is changed both by
 * requestLocation and by the main-thread delivery.
 */
package com.prirara.fitness.module.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.thread.ThreadUtils;

import java.util.ArrayList;

/**
 * 定位管理
 * 每次requestLocation得到一次定位结果（失败也回调），在主线程回调；定位中再来的请求等同一次结果。
 * 设置了系统属性fitness.lbs.lat时（测试环境，无设备无高德服务）不走高德，直接用属性给出的位置：
 * fitness.lbs.lat、fitness.lbs.lng、fitness.lbs.adcode、fitness.lbs.aoi、fitness.lbs.error（错误码，默认0成功）。
 */
public class LBSManager {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static LBSManager instance;

    private AMapLocationClient locationClient;

    /**
     * Listeners waiting for the fix being made. Only used on the main thread.
     */
    private final ArrayList<AMapLocationListener> waitingListeners = new ArrayList<>();

    private LBSManager() {
    }

    public static synchronized LBSManager getInstance() {
        if (instance == null) {
            instance = new LBSManager();
        }
        return instance;
    }

    /**
     * 辅助H5定位
     */
    public void startAssistantLocation() {
        getLocationClient().startAssistantLocation();
    }

    /**
     * A request made while a fix is in flight is only queued. For example, three calls before the
     * fix arrives start one fix, and all three listeners receive that result.
     */
    public void requestLocation(AMapLocationListener listener) {
        waitingListeners.add(listener);
        if (waitingListeners.size() > 1) {
            return;
        }
        // When the property is set, no AMap client is ever created. lat and fitness.lbs.error are
        // parsed, so a non-numeric value throws NumberFormatException from this call; lng defaults
        // to 0.
        String lat = System.getProperty("fitness.lbs.lat");
        if (lat == null) {
            getLocationClient().startLocation();
            return;
        }
        final AMapLocation location = new AMapLocation("fitness.lbs");
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(System.getProperty("fitness.lbs.lng", "0")));
        location.setAdCode(System.getProperty("fitness.lbs.adcode", ""));
        location.setAoiName(System.getProperty("fitness.lbs.aoi", ""));
        location.setErrorCode(Integer.parseInt(System.getProperty("fitness.lbs.error", "0")));
        // The result is posted to the main thread even here, so the listener never runs inside
        // requestLocation itself.
        deliverOnUI(location);
    }

    private AMapLocationClient getLocationClient() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(BaseApp.getGlobalContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Once-only mode makes each startLocation yield a single fix, which matches one
            // delivery per round of requests.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            // The listener is set once, together with the client, so every fix the client reports
            // goes through deliverOnUI.
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    deliverOnUI(location);
                }
            });
        }
        return locationClient;
    }

    private void deliverOnUI(final AMapLocation location) {
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                // A listener that asks again starts a new fix.
                ArrayList<AMapLocationListener> listeners = new ArrayList<>(waitingListeners);
                waitingListeners.clear();
                for (AMapLocationListener listener : listeners) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
