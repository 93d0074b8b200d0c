package com.prirara.fitness.stub.backend;

import com.prirara.fitness.module.message.MessageCenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import sport.Discover;
import sport.ErrorsOuterClass.Errors;
import sport.Friend;
import sport.Profile;

/**
 * FriendService (follows, lists, black list) and DiscoverService's positions and nearby people.
 * Lists go by ascending uid and start after last_uid; the lists of an unknown user are refused (5100).
 */
final class FriendHandler {

    private static final String F = "/sport.FriendService/";

    private FriendHandler() {
    }

    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put(F + "Follow", call -> {
            long t = Friend.FollowReq.parseFrom(call.data).getUid();
            other(st, call.uid, t);
            if (st.following(call.uid).add(t)) {
                st.post(t, MessageCenter.MESSAGE_TYPE_NEW_FAN, Friend.FriendInfo.newBuilder().setUid(call.uid).setRelation(st.relation(t, call.uid)).build());
            }
            return Friend.FollowRsp.newBuilder().setRelation(st.relation(call.uid, t)).build();
        });
        c.put(F + "UnFollow", call -> {
            long t = Friend.UnFollowReq.parseFrom(call.data).getUid();
            other(st, call.uid, t);
            st.following(call.uid).remove(t);
            return Friend.UnFollowRsp.newBuilder().setRelation(st.relation(call.uid, t)).build();
        });
        c.put(F + "AddBlack", call -> {
            long t = Friend.AddBlackReq.parseFrom(call.data).getUid();
            other(st, call.uid, t);
            st.blacked(call.uid).add(t);
            return Friend.AddBlackRsp.getDefaultInstance();
        });
        c.put(F + "RemoveBlack", call -> {
            st.blacked(call.uid).remove(Friend.RemoveBlackReq.parseFrom(call.data).getUid());
            return Friend.RemoveBlackRsp.getDefaultInstance();
        });
        c.put(F + "GetFollowList", call -> {
            Friend.GetFollowListReq req = Friend.GetFollowListReq.parseFrom(call.data);
            st.user(req.getUid(), Errors.E_FRIEND_PARAMS_VALUE);
            Friend.GetFollowListRsp.Builder rsp = Friend.GetFollowListRsp.newBuilder();
            for (long uid : page(st.following(req.getUid()), req.getLastUid(), req.getCount())) {
                rsp.addInfos(Friend.FriendInfo.newBuilder().setUid(uid).setRelation(st.relation(call.uid, uid)));
                if (req.getRequireHead() == 1) {
                    rsp.addHead(head(st, uid));
                }
            }
            return rsp.build();
        });
        c.put(F + "GetFansList", call -> {
            Friend.GetFansListReq req = Friend.GetFansListReq.parseFrom(call.data);
            st.user(req.getUid(), Errors.E_FRIEND_PARAMS_VALUE);
            Friend.GetFansListRsp.Builder rsp = Friend.GetFansListRsp.newBuilder();
            for (long uid : page(st.fans(req.getUid()), req.getLastUid(), req.getCount())) {
                rsp.addInfos(Friend.FriendInfo.newBuilder().setUid(uid).setRelation(st.relation(call.uid, uid)));
                if (req.getRequireHead() == 1) {
                    rsp.addHead(head(st, uid));
                }
            }
            return rsp.build();
        });
        c.put(F + "GetFriendList", call -> {
            Friend.GetFriendListReq req = Friend.GetFriendListReq.parseFrom(call.data);
            Set<Long> mutual = new TreeSet<>(st.following(req.getUid()));
            mutual.retainAll(st.fans(req.getUid()));
            Friend.GetFriendListRsp.Builder rsp = Friend.GetFriendListRsp.newBuilder();
            for (long uid : page(mutual, req.getLastUid(), req.getCount())) {
                rsp.addInfos(Friend.FriendInfo.newBuilder().setUid(uid).setRelation(st.relation(call.uid, uid)));
            }
            return rsp.build();
        });
        c.put("/sport.DiscoverService/ReportPosition", call -> {
            st.positions.put(call.uid, Discover.PBDiscoverPositionReportReq.parseFrom(call.data).getPos());
            st.positionTimes.put(call.uid, System.currentTimeMillis());
            return Discover.PBDiscoverPositionReportRsp.getDefaultInstance();
        });
        c.put("/sport.DiscoverService/NearPerson", call -> {
            Discover.PBDiscoverPersonNearReq req = Discover.PBDiscoverPersonNearReq.parseFrom(call.data);
            List<Discover.PBDiscoverPersonInfo> all = new ArrayList<>();
            for (long uid : st.positions.keySet()) {
                if (uid != call.uid && st.users.containsKey(uid)) {
                    all.add(Discover.PBDiscoverPersonInfo.newBuilder().setUid(uid).setPos(st.positions.get(uid))
                            .setTimestamp(st.positionTimes.get(uid)).setDistance(State.distance(req.getPos(), st.positions.get(uid))).build());
                }
            }
            all.sort(Comparator.comparingDouble(Discover.PBDiscoverPersonInfo::getDistance).thenComparingLong(Discover.PBDiscoverPersonInfo::getUid));
            long offset = State.offset(req.getCursor());
            List<Discover.PBDiscoverPersonInfo> page = State.page(all, offset, req.getCount());
            return Discover.PBDiscoverPersonNearRsp.newBuilder().addAllPersons(page)
                    .setCursor(State.cursor(offset + page.size(), offset + page.size() < all.size())).build();
        });
    }

    /** Another existing user, else 5100. */
    private static void other(State st, long caller, long t) throws BackendServer.Fail {
        if (t == caller || !st.users.containsKey(t)) {
            throw new BackendServer.Fail(Errors.E_FRIEND_PARAMS_VALUE, "bad user " + t);
        }
    }

    /** The uids after lastUid, at most count (0: all). */
    private static List<Long> page(Set<Long> uids, long lastUid, int count) {
        List<Long> page = new ArrayList<>();
        for (long uid : uids) {
            if (uid > lastUid && (count == 0 || page.size() < count)) {
                page.add(uid);
            }
        }
        return page;
    }

    private static Profile.UserHeadInfo head(State st, long uid) {
        State.User u = st.users.get(uid);
        return u == null ? Profile.UserHeadInfo.newBuilder().setUid(uid).build() : st.head(u);
    }
}
