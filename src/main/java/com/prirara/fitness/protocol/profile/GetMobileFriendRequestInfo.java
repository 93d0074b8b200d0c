/*
 * Builds the request for the GetMobileFriend call from a collection of device contacts. The
 * constructor turns each contact into a MobileContactInfo with a normalized mobile number and adds
 * them all to one builder. getRequestData then serializes that builder, and getCommand names the
 * route.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;
import com.prirara.fitness.module.user.ContactsInfo;

import java.util.ArrayList;
import java.util.Collection;

import sport.Profile;

public class GetMobileFriendRequestInfo extends BaseRequestInfo {

    /**
     * Filled entirely in the constructor; getRequestData builds a fresh message from it on each
     * call.
     */
    Profile.GetMobileFriendReq.Builder builder;
    
    public GetMobileFriendRequestInfo(Collection<ContactsInfo> contactsInfos) {
        builder = Profile.GetMobileFriendReq.newBuilder();
        ArrayList<Profile.MobileContactInfo> mobileContactInfos = new ArrayList<>();
        for (ContactsInfo contactsInfo : contactsInfos) {
            String phoneNumber = contactsInfo.phoneNumber;
            String phoneName = contactsInfo.displayName;
            // A number with a dash anywhere is left as is, so "010-1234" gets no prefix. A plain
            // "138 0000" becomes "86-138 0000". phoneNumber must be non-null.
            if (!phoneNumber.contains("-")) {
                phoneNumber = "86-" + phoneNumber;
            }
            // Only plain spaces are stripped, so "86-138 0000" is sent as "86-1380000". The
            // display name fills both the first and last name.
            Profile.MobileContactInfo mobileContactInfo = Profile.MobileContactInfo.newBuilder().setMobile(phoneNumber.replaceAll(" ","")).setFirstName(phoneName).setLastName(phoneName).build();
            mobileContactInfos.add(mobileContactInfo);
        }
        builder.addAllContacts(mobileContactInfos);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/GetMobileFriend";
    }
}
