/*
 * Builds a partial profile update tied to a version number. Each setter records a flag in a fields
 * message and the new value in a values message, and merges both into one shared request builder.
 * getRequestData builds and serializes that builder each time it is called. Setters return this so
 * they can be chained before sending, and only fields whose setter ran carry a flag.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.ArrayList;

import sport.Profile;

/**
 * The builder stays mutable for the object's whole life, so a setter called after getRequestData
 * changes what the next serialization sends.
 */
public class ModifyUserInfoRequestInfo extends BaseRequestInfo {
    // Each setter flags its field as changed (1) and merges the new value
    Profile.ModifyUserInfoReq.Builder builder = Profile.ModifyUserInfoReq.newBuilder();


    /**
     * The version goes out with every update; it is set here, before any setter runs, and no
     * setter changes it.
     */
    public ModifyUserInfoRequestInfo(long version) {
        builder.setVersion(version);
    }

    public ModifyUserInfoRequestInfo setNick(String nick) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setNick(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setNick(nick);

        // Merge only copies the fields set in its argument, so flags and values from earlier
        // setters are kept rather than replaced.
        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setHeadUrl(String headUrl) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setHeadUrl(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setHeadUrl(headUrl);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setDesc(String desc) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setDesc(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setDesc(desc);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    /**
     * Sex, height, weight, province and city are passed through as raw ints; no range check
     * happens here.
     */
    public ModifyUserInfoRequestInfo setSex(int sex) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setSex(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setSex(sex);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setHeight(int height) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setHeight(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setHeight(height);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setWeight(int weight) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setWeight(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setWeight(weight);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setProvince(int provinceCode) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setProvince(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setProvince(provinceCode);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setCity(int cityCode) {
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setCity(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        valueBuilder.setCity(cityCode);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }

    public ModifyUserInfoRequestInfo setLikeSports(ArrayList<Integer> likeSports) {
        // An empty list still sets the flag, so the request marks like sports as changed while
        // carrying no entries.
        Profile.ModifyUserInfoField.Builder fieldBuilder = Profile.ModifyUserInfoField.newBuilder();
        fieldBuilder.setLikeSports(1);
        Profile.ModifyUserInfoValue.Builder valueBuilder = Profile.ModifyUserInfoValue.newBuilder();
        // Repeated fields concatenate on merge, so calling setLikeSports with [1,2] and then [3]
        // sends [1,2,3] rather than only the last list.
        valueBuilder.addAllLikeSports(likeSports);

        builder.mergeFields(fieldBuilder.build());
        builder.mergeValues(valueBuilder.build());

        return this;
    }


    @Override
    public ByteString getRequestData() {
        // Builds a new immutable message from the current builder state on each call, so the bytes
        // reflect every setter run so far.
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/ModifyUserInfo";
    }

}
