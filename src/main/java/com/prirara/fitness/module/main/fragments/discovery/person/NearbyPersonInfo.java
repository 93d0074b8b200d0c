/*
 * Combines one nearby-person entry from the discovery response with that person's profile, or with
 * null when no profile was found, into a plain row object for the adapter.
 */
package com.prirara.fitness.module.main.fragments.discovery.person;

import com.prirara.fitness.core.database.model.UserInfoModel;

import sport.Discover;

public class NearbyPersonInfo {
    public long uid;
    public double longitude;
    public double latitude;
    public long timestamp;
    public double distance;
    public UserInfoModel userInfo;

    /**
     * Longitude and latitude stay 0 when the entry has no position; userInfo is stored as given,
     * so it may be null.
     */
    public static NearbyPersonInfo parseFrom(Discover.PBDiscoverPersonInfo discoverPersonInfo, UserInfoModel userInfo){
        NearbyPersonInfo nearbyPersonInfo = new NearbyPersonInfo();
        nearbyPersonInfo.uid = discoverPersonInfo.getUid();
        if(discoverPersonInfo.getPos()!=null){
            nearbyPersonInfo.longitude = discoverPersonInfo.getPos().getLon();
            nearbyPersonInfo.latitude = discoverPersonInfo.getPos().getLat();
        }
        nearbyPersonInfo.timestamp = discoverPersonInfo.getTimestamp();
        nearbyPersonInfo.distance = discoverPersonInfo.getDistance();
        nearbyPersonInfo.userInfo = userInfo;
        return nearbyPersonInfo;
    }
}
