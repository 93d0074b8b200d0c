package com.prirara.fitness.stub.backend;

import com.google.protobuf.MessageLite;
import com.prirara.fitness.util.EncryptUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sport.Profile;

/**
 * ProfileService: registration, SMS codes (the SMS gateway's part), login, password reset,
 * binding, own and others' profiles, search and the phone book match.
 */
final class AccountHandler {

    private static final String P = "/sport.ProfileService/";
    private static final int LOGIN_MOBILE = 1;
    private static final int LOGIN_WX = 2;

    private AccountHandler() {
    }

    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put(P + "SendRegistrySms", call -> {
            Profile.SendRegistrySmsReq req = Profile.SendRegistrySmsReq.parseFrom(call.data);
            checkMobile(req.getMobile(), 10001);
            if (st.mobiles.containsKey(req.getMobile())) {
                throw new BackendServer.Fail(20005, "mobile already registered");
            }
            State.Sms sms = sendSms(st, req.getMobile(), "registry");
            return Profile.SendRegistrySmsRsp.newBuilder().setSmsReqId(sms.id).setExpiredTime(sms.expires / 1000).build();
        });
        c.put(P + "SendFindPasswordSms", call -> {
            Profile.SendFindPasswordSmsReq req = Profile.SendFindPasswordSmsReq.parseFrom(call.data);
            checkMobile(req.getMobile(), 20002);
            if (!st.mobiles.containsKey(req.getMobile())) {
                throw new BackendServer.Fail(20007, "no such user");
            }
            return Profile.SendFindPasswordSmsRsp.newBuilder().setSmsReqId(sendSms(st, req.getMobile(), "find").id).build();
        });
        c.put(P + "SendBindMobileSms", call -> {
            Profile.SendBindMobileSmsReq req = Profile.SendBindMobileSmsReq.parseFrom(call.data);
            checkMobile(req.getMobile(), 20002);
            Long owner = st.mobiles.get(req.getMobile());
            if (owner != null && owner != call.uid) {
                throw new BackendServer.Fail(20005, "mobile taken");
            }
            return Profile.SendBindMobileSmsRsp.newBuilder().setSmsReqId(sendSms(st, req.getMobile(), "bind").id).build();
        });
        c.put(P + "VerifySmsCode", call -> {
            Profile.VerifySmsCodeReq req = Profile.VerifySmsCodeReq.parseFrom(call.data);
            State.Sms sms = st.sms.get(req.getSmsReqId());
            if (sms == null || sms.expires < System.currentTimeMillis()) {
                throw new BackendServer.Fail(20004, "unknown or expired sms request");
            }
            if (!sms.code.equals(req.getVerifyCode())) {
                throw new BackendServer.Fail(20003, "wrong code");
            }
            sms.token = st.newId();
            return Profile.VerifySmsCodeRsp.newBuilder().setSmsReqId(sms.id).setSmsToken(sms.token).build();
        });
        c.put(P + "RegistryUser", call -> {
            Profile.RegistryUserReq req = Profile.RegistryUserReq.parseFrom(call.data);
            useSms(st, req.getSmsReqId(), req.getSmsToken(), req.getLoginId(), "registry");
            if (st.mobiles.containsKey(req.getLoginId())) {
                throw new BackendServer.Fail(20008, "already registered");
            }
            State.User u = st.newUser(0, null);
            st.setMobile(u, req.getLoginId());
            u.pwd = req.getPasswd();
            String token = st.newSession(u.info.getUid(), LOGIN_MOBILE, req.getLoginId());
            return Profile.RegistryUserRsp.newBuilder().setUid(u.info.getUid()).setToken(token)
                    .setExpiredTime(st.sessions.get(token).expires / 1000).build();
        });
        c.put(P + "FindUserPassword", call -> {
            Profile.FindUserPasswordReq req = Profile.FindUserPasswordReq.parseFrom(call.data);
            useSms(st, req.getSmsReqId(), req.getSmsToken(), req.getMobile(), "find");
            Long uid = st.mobiles.get(req.getMobile());
            if (uid == null) {
                throw new BackendServer.Fail(20007, "no such user");
            }
            st.users.get(uid).pwd = req.getPasswd();
            return Profile.FindUserPasswordRsp.getDefaultInstance();
        });
        c.put(P + "BindMobile", call -> {
            Profile.BindMobileReq req = Profile.BindMobileReq.parseFrom(call.data);
            useSms(st, req.getSmsReqId(), req.getSmsToken(), req.getMobile(), "bind");
            Long owner = st.mobiles.get(req.getMobile());
            if (owner != null && owner != call.uid) {
                throw new BackendServer.Fail(20005, "mobile taken");
            }
            State.User u = st.user(call.uid, 20007);
            st.setMobile(u, req.getMobile());
            u.pwd = req.getPasswd();
            return Profile.BindMobileRsp.getDefaultInstance();
        });
        c.put(P + "BindWx", call -> {
            Profile.BindWxReq req = Profile.BindWxReq.parseFrom(call.data);
            checkWx(st, req.getOpenid(), req.getAccessToken());
            Long owner = st.openids.get(req.getOpenid());
            if (owner != null && owner != call.uid) {
                throw new BackendServer.Fail(20005, "WeChat account bound to another user");
            }
            State.User u = st.user(call.uid, 20007);
            st.openids.remove(u.openid);
            u.openid = req.getOpenid();
            st.openids.put(u.openid, call.uid);
            return Profile.BindWxRsp.getDefaultInstance();
        });
        c.put(P + "GetBindList", call -> {
            State.User u = st.user(call.uid, 20007);
            return Profile.GetBindListRsp.newBuilder().setBindMobile(u.info.getMobile().isEmpty() ? 0 : 1)
                    .setMobile(u.info.getMobile()).setBindWx(u.openid.isEmpty() ? 0 : 1).setWxOpenid(u.openid).build();
        });
        c.put(P + "Login", call -> login(st, Profile.LoginReq.parseFrom(call.data)));
        c.put(P + "GetOwnUserInfo", call ->
                Profile.GetOwnUserInfoRsp.newBuilder().setUserInfo(st.info(call.uid, st.user(call.uid, 20007))).build());
        c.put(P + "GetUserInfo", call -> {
            Profile.GetUserInfoReq req = Profile.GetUserInfoReq.parseFrom(call.data);
            return Profile.GetUserInfoRsp.newBuilder().setUserInfo(st.info(call.uid, st.user(req.getUid(), 20007))).build();
        });
        c.put(P + "BatchGetUserInfo", call -> {
            Profile.BatchGetUserInfoRsp.Builder rsp = Profile.BatchGetUserInfoRsp.newBuilder();
            for (long uid : Profile.BatchGetUserInfoReq.parseFrom(call.data).getUserListList()) {
                if (st.users.containsKey(uid)) {
                    rsp.addUserInfos(st.info(call.uid, st.users.get(uid)));
                }
            }
            return rsp.build();
        });
        c.put(P + "BatchGetUserHeadInfo", call -> {
            Profile.BatchGetUserHeadInfoRsp.Builder rsp = Profile.BatchGetUserHeadInfoRsp.newBuilder();
            for (long uid : Profile.BatchGetUserHeadInfoReq.parseFrom(call.data).getUidsList()) {
                if (st.users.containsKey(uid)) {
                    rsp.addUsers(st.head(st.users.get(uid)));
                }
            }
            return rsp.build();
        });
        c.put(P + "ModifyUserInfo", call -> {
            Profile.ModifyUserInfoReq req = Profile.ModifyUserInfoReq.parseFrom(call.data);
            State.User u = st.user(call.uid, 20007);
            Profile.ModifyUserInfoField f = req.getFields();
            Profile.ModifyUserInfoValue v = req.getValues();
            Profile.UserInfo.Builder b = u.info.toBuilder();
            if (f.getNick() == 1) {
                b.setNick(v.getNick());
            }
            if (f.getHeadUrl() == 1) {
                b.setHeadUrl(v.getHeadUrl());
            }
            if (f.getDesc() == 1) {
                b.setDesc(v.getDesc());
            }
            if (f.getSex() == 1) {
                b.setSex(v.getSex());
            }
            if (f.getHeight() == 1) {
                b.setHeight(v.getHeight());
            }
            if (f.getWeight() == 1) {
                b.setWeight(v.getWeight());
            }
            if (f.getProvince() == 1) {
                b.setProvince(v.getProvince());
            }
            if (f.getCity() == 1) {
                b.setCity(v.getCity());
            }
            if (f.getLikeSports() == 1) {
                b.clearLikeSports().addAllLikeSports(v.getLikeSportsList());
            }
            u.info = b.setVersion(u.info.getVersion() + 1).build();
            return Profile.ModifyUserInfoRsp.newBuilder().setNewInfo(st.info(call.uid, u)).setVersion(u.info.getVersion()).build();
        });
        c.put(P + "SearchUser", call -> {
            Profile.SearchUserReq req = Profile.SearchUserReq.parseFrom(call.data);
            String key = req.getKey().trim().toLowerCase();
            List<Profile.UserInfo> found = new ArrayList<>();
            for (State.User u : st.users.values()) {
                if (!key.isEmpty() && (u.info.getNick().toLowerCase().contains(key)
                        || String.valueOf(u.info.getUid()).equals(key) || u.info.getMobile().contains(key))) {
                    found.add(st.info(call.uid, u));
                }
            }
            return Profile.SearchUserRsp.newBuilder().addAllUsers(State.page(found, req.getBegin(), req.getNum())).build();
        });
        c.put(P + "GetRecommendUser", call -> {
            List<State.User> candidates = new ArrayList<>();
            for (State.User u : st.users.values()) {
                long uid = u.info.getUid();
                if (uid != call.uid && !st.following(call.uid).contains(uid) && !st.blacked(call.uid).contains(uid)) {
                    candidates.add(u);
                }
            }
            candidates.sort(Comparator.comparingInt((State.User u) -> -st.fans(u.info.getUid()).size()));
            Profile.GetRecommendUserRsp.Builder rsp = Profile.GetRecommendUserRsp.newBuilder();
            for (State.User u : State.page(candidates, 0, 20)) {
                rsp.addUserInfos(st.info(call.uid, u));
            }
            return rsp.build();
        });
        c.put(P + "GetMobileFriend", call -> {
            Set<Long> found = new LinkedHashSet<>();
            for (Profile.MobileContactInfo contact : Profile.GetMobileFriendReq.parseFrom(call.data).getContactsList()) {
                String digits = contact.getMobile().replaceAll("[^0-9]", "");
                Long uid = digits.length() >= 11 ? st.mobiles.get("86-" + digits.substring(digits.length() - 11)) : null;
                if (uid != null && uid != call.uid) {
                    found.add(uid);
                }
            }
            Profile.GetMobileFriendRsp.Builder rsp = Profile.GetMobileFriendRsp.newBuilder();
            for (long uid : found) {
                rsp.addInfos(Profile.MobileFriendInfo.newBuilder().setUid(uid));
            }
            return rsp.build();
        });
        c.put(P + "SendRecommendAppSms", call -> {
            Profile.SendRecommendAppSmsReq req = Profile.SendRecommendAppSmsReq.parseFrom(call.data);
            // Only prints the invitation to standard output, where the real service sends a text
            // message to that mobile.
            System.out.println("SMS to " + req.getMobile() + ": " + req.getNick() + " invites you");
            return Profile.SendRecommendAppSmsRsp.getDefaultInstance();
        });
    }

    private static MessageLite login(State st, Profile.LoginReq req) throws BackendServer.Fail {
        long uid;
        int isRegistry = 0;
        if (req.getIsExchangeToken() == 1) {
            State.Session old = st.sessions.get(req.getLoginToken());
            if (old == null || old.expires < System.currentTimeMillis() || old.type != req.getLoginType()
                    || !old.loginId.equals(req.getLoginId())) {
                throw new BackendServer.Fail(1007, "token cannot be exchanged");
            }
            uid = old.uid;
        } else if (req.getLoginType() == LOGIN_MOBILE) {
            Long found = st.mobiles.get(req.getLoginId());
            State.User u = found == null ? null : st.users.get(found);
            if (u == null || u.pwd.isEmpty() || !req.getPasswd().equals(doubleHash(u.pwd, req.getClientTime()))) {
                throw new BackendServer.Fail(20008, "bad account or password");
            }
            uid = found;
        } else if (req.getLoginType() == LOGIN_WX) {
            checkWx(st, req.getLoginId(), req.getLoginToken());
            Long found = st.openids.get(req.getLoginId());
            if (found == null) {
                State.User u = st.newUser(0, null);
                u.openid = req.getLoginId();
                st.openids.put(u.openid, u.info.getUid());
                found = u.info.getUid();
                isRegistry = 1;
            }
            uid = found;
        } else {
            throw new BackendServer.Fail(1001, "unknown login type");
        }
        String token = st.newSession(uid, req.getLoginType(), req.getLoginId());
        return Profile.LoginRsp.newBuilder().setUid(uid).setToken(token)
                .setExpired((int) (st.sessions.get(token).expires / 1000)).setIsRegistry(isRegistry).build();
    }

    /** EncryptUtil.getDoubleEncryptedPassword(password, clientTime), from the stored single hash. */
    private static String doubleHash(String single, int clientTime) {
        return EncryptUtil.encrypt(single + clientTime);
    }

    private static void checkMobile(String mobile, int code) throws BackendServer.Fail {
        if (!mobile.matches("86-[0-9]{11}")) {
            throw new BackendServer.Fail(code, "invalid mobile");
        }
    }

    private static void checkWx(State st, String openid, String accessToken) throws BackendServer.Fail {
        if (openid.isEmpty() || !openid.equals(st.wxTokens.get(accessToken))) {
            throw new BackendServer.Fail(20004, "WeChat access token not valid for this openid");
        }
    }

    private static State.Sms sendSms(State st, String mobile, String purpose) {
        State.Sms sms = new State.Sms();
        sms.id = st.newId();
        sms.mobile = mobile;
        sms.purpose = purpose;
        sms.code = st.newCode();
        sms.expires = System.currentTimeMillis() + State.SMS_MS;
        st.sms.put(sms.id, sms);
        st.lastSms.put(mobile, sms.code);
        // The code is printed to standard output and kept in lastSms rather than sent as a text
        // message, so it can be read from the console or from lastSms.
        System.out.println("SMS to " + mobile + ": " + sms.code);
        return sms;
    }

    /** Consumes a verified SMS request made for this mobile and purpose, else 20004. */
    private static void useSms(State st, String id, String token, String mobile, String purpose) throws BackendServer.Fail {
        State.Sms sms = st.sms.get(id);
        if (sms == null || sms.token.isEmpty() || !sms.token.equals(token) || !sms.mobile.equals(mobile)
                || !sms.purpose.equals(purpose) || sms.expires < System.currentTimeMillis()) {
            throw new BackendServer.Fail(20004, "SMS verification missing");
        }
        st.sms.remove(id);
    }
}
