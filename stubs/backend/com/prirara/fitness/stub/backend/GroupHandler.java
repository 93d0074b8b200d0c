package com.prirara.fitness.stub.backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.prirara.fitness.module.message.MessageCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import sport.Discover;
import sport.ErrorsOuterClass.Errors;
import sport.Group;

/**
 * GroupService and DiscoverService/NearGroup. Group ids come from their own range, apart from the
 * uids. Notices go to the members' boxes (MessageCenter's group types); in a confirm-mode group a
 * join (an application or an invitation) waits as a pending PBGroupJoin whose op_uid answers it
 * with AckJoinGroup; in a direct-mode group both join at once.
 */
final class GroupHandler {

    private static final String G = "/sport.GroupService/";

    private GroupHandler() {
    }

    static void register(final State st, Map<String, BackendServer.Command> c) {
        c.put(G + "CreateGroup", call -> {
            Group.PBGroup req = Group.PBGroupCreateReq.parseFrom(call.data).getGroup();
            if (req.getMeta().getName().trim().isEmpty()) {
                throw new BackendServer.Fail(Errors.E_GROUP_PARAMS_VALUE, "group name missing");
            }
            Group.PBGroup.Builder g = Group.PBGroup.newBuilder().setMeta(req.getMeta().toBuilder().setGid(++st.lastGid)
                    .setOwner(call.uid).clearManager()).addMembers(Group.PBGroupMember.newBuilder().setUid(call.uid));
            for (Group.PBGroupMember m : req.getMembersList()) {
                if (m.getUid() != call.uid && st.users.containsKey(m.getUid())) {
                    g.addMembers(Group.PBGroupMember.newBuilder().setUid(m.getUid()));
                }
            }
            st.groups.put(st.lastGid, g.build());
            tell(st, g.build(), MessageCenter.MESSAGE_TYPE_GROUP_CREATE, Group.PBGroupCreateNotify.newBuilder().setGroup(g).build());
            return Group.PBGroupCreateRsp.newBuilder().setGid(st.lastGid).build();
        });
        c.put(G + "GetGroup", call -> {
            Group.PBGroupGetReq req = Group.PBGroupGetReq.parseFrom(call.data);
            return Group.PBGroupGetRsp.newBuilder().setGroup(view(group(st, req.getGid()), req.getNeedMembers())).build();
        });
        c.put(G + "ListUserGroups", call -> {
            Group.PBGroupUserListReq req = Group.PBGroupUserListReq.parseFrom(call.data);
            long uid = req.getUid() != 0 ? req.getUid() : call.uid;
            Group.PBGroupUserListRsp.Builder rsp = Group.PBGroupUserListRsp.newBuilder();
            for (Group.PBGroup g : st.groups.values()) {
                if (index(g, uid) >= 0) {
                    rsp.addGroups(view(g, req.getNeedMembers()));
                }
            }
            return rsp.build();
        });
        c.put("/sport.DiscoverService/NearGroup", call -> {
            Discover.PBDiscoverGroupNearReq req = Discover.PBDiscoverGroupNearReq.parseFrom(call.data);
            List<Group.PBGroupNearInfo> all = new ArrayList<>();
            for (Group.PBGroup g : st.groups.values()) {
                if (g.getMeta().hasPosition()) {
                    all.add(Group.PBGroupNearInfo.newBuilder().setGroup(view(g, req.getNeedMembers()))
                            .setDistance(State.distance(req.getPos(), g.getMeta().getPosition())).build());
                }
            }
            all.sort(Comparator.comparingDouble(Group.PBGroupNearInfo::getDistance));
            long offset = State.offset(req.getCursor());
            List<Group.PBGroupNearInfo> page = State.page(all, offset, req.getCount());
            return Discover.PBDiscoverGroupNearRsp.newBuilder().addAllGinfos(page)
                    .setCursor(State.cursor(offset + page.size(), offset + page.size() < all.size())).build();
        });
        c.put(G + "AddGroupMembers", call -> {
            Group.PBGroupAddMembersReq req = Group.PBGroupAddMembersReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getGid());
            List<Long> asked = req.getMembersList();
            if (index(g, call.uid) < 0) {
                if (!asked.equals(Collections.singletonList(call.uid))) {
                    throw new BackendServer.Fail(Errors.E_GROUP_NOT_MEMBER_VALUE, "only members invite");
                }
                if (g.getMeta().getJoinMode() == Group.PBGroupJoinMode.Direct_VALUE) {
                    add(st, g, call.uid);
                    return Group.PBGroupAddMembersRsp.newBuilder().setResult(0).build();
                }
                ask(st, g, call.uid, call.uid, g.getMeta().getOwner());
                return Group.PBGroupAddMembersRsp.newBuilder().setResult(1).build();
            }
            int pending = 0;
            for (long uid : new LinkedHashSet<>(asked)) {
                if (index(g, uid) < 0 && st.users.containsKey(uid) && g.getMeta().getJoinMode() == Group.PBGroupJoinMode.Direct_VALUE) {
                    add(st, g, uid);
                    g = st.groups.get(req.getGid());
                } else if (index(g, uid) < 0 && st.users.containsKey(uid)) {
                    ask(st, g, uid, call.uid, uid);
                    pending++;
                }
            }
            return Group.PBGroupAddMembersRsp.newBuilder().setResult(pending > 0 ? 1 : 0).build();
        });
        c.put(G + "AckJoinGroup", call -> {
            Group.PBGroupJoinResult result = Group.PBGroupJoinAckReq.parseFrom(call.data).getJoinResult();
            Group.PBGroupJoin info = result.getJoinInfo();
            Group.PBGroupJoin pending = null;
            for (Group.PBGroupJoin j : st.joins) {
                if (j.getGid() == info.getGid() && j.getNewMember() == info.getNewMember() && j.getSponsor() == info.getSponsor()
                        && j.getSignature().equals(info.getSignature())) {
                    pending = j;
                }
            }
            if (pending == null) {
                throw new BackendServer.Fail(Errors.E_GROUP_PARAMS_VALUE, "no such join request");
            }
            if (pending.getOpUid() != call.uid) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "not yours to answer");
            }
            st.joins.remove(pending);
            Group.PBGroup g = group(st, pending.getGid());
            if (result.getResult() == 0 && index(g, pending.getNewMember()) < 0) {
                add(st, g, pending.getNewMember());
            }
            Group.PBGroupJoinResult told = Group.PBGroupJoinResult.newBuilder().setResult(result.getResult() == 0 ? 0 : 1).setJoinInfo(pending).build();
            for (long uid : new LinkedHashSet<>(Arrays.asList(pending.getSponsor(), pending.getNewMember()))) {
                if (uid != call.uid) {
                    st.post(uid, MessageCenter.MESSAGE_TYPE_GROUP_JOIN_RESULT, told);
                }
            }
            return Group.PBGroupJoinAckRsp.newBuilder().setRes(0).build();
        });
        c.put(G + "DelGroupMembers", call -> {
            Group.PBGroupDelMembersReq req = Group.PBGroupDelMembersReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getGid());
            long owner = g.getMeta().getOwner();
            if (req.getMembersList().equals(Collections.singletonList(call.uid))) {
                member(g, call.uid);
                if (owner == call.uid) {
                    throw new BackendServer.Fail(Errors.E_GROUP_IS_OWNER_VALUE, "the owner cannot leave");
                }
            } else if (owner != call.uid && !g.getMeta().getManagerList().contains(call.uid)) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "only the owner or a manager removes members");
            } else if (req.getMembersList().contains(owner)) {
                throw new BackendServer.Fail(Errors.E_GROUP_IS_OWNER_VALUE, "the owner cannot be removed");
            }
            Group.PBGroupDelMembersNotify.Builder notify = Group.PBGroupDelMembersNotify.newBuilder().setGid(req.getGid());
            Group.PBGroup.Builder b = g.toBuilder().clearMembers();
            for (Group.PBGroupMember m : g.getMembersList()) {
                if (req.getMembersList().contains(m.getUid())) {
                    notify.addDelMembers(m);
                } else {
                    b.addMembers(m);
                }
            }
            List<Long> managers = new ArrayList<>(g.getMeta().getManagerList());
            managers.removeAll(req.getMembersList());
            b.setMeta(g.getMeta().toBuilder().clearManager().addAllManager(managers));
            st.groups.put(req.getGid(), b.build());
            tell(st, g, MessageCenter.MESSAGE_TYPE_GROUP_DEL_MEMBERS, notify.build());
            return Group.PBGroupDelMembersRsp.newBuilder().setRes(0).build();
        });
        c.put(G + "DestroyGroup", call -> {
            long gid = Group.PBGroupDestroyReq.parseFrom(call.data).getGid();
            Group.PBGroup g = group(st, gid);
            if (g.getMeta().getOwner() != call.uid) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "only the owner dissolves");
            }
            st.groups.remove(gid);
            st.joins.removeIf(j -> j.getGid() == gid);
            tell(st, g, MessageCenter.MESSAGE_TYPE_GROUP_DESTROY, Group.PBGroupDestroyNotify.newBuilder().setGid(gid).build());
            return Group.PBGroupDestroyRsp.newBuilder().setRes(0).build();
        });
        c.put(G + "UpdateGroupMeta", call -> {
            Group.PBGroupMetaUpdateReq req = Group.PBGroupMetaUpdateReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getMeta().getGid());
            if (g.getMeta().getOwner() != call.uid && !g.getMeta().getManagerList().contains(call.uid)) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "only the owner or a manager edits the group");
            }
            Group.PBGroupMeta.Builder meta = g.getMeta().toBuilder();
            if (req.getFilter().getName() == 1) {
                if (req.getMeta().getName().trim().isEmpty()) {
                    throw new BackendServer.Fail(Errors.E_GROUP_PARAMS_VALUE, "group name missing");
                }
                meta.setName(req.getMeta().getName());
            }
            if (req.getFilter().getJoinMode() == 1) {
                meta.setJoinMode(req.getMeta().getJoinMode());
            }
            g = g.toBuilder().setMeta(meta).build();
            st.groups.put(meta.getGid(), g);
            tell(st, g, MessageCenter.MESSAGE_TYPE_GROUP_META_UPDATE, Group.PBGroupUpdateMetaNotify.newBuilder().setMeta(meta).build());
            return Group.PBGroupMetaUpdateRsp.getDefaultInstance();
        });
        c.put(G + "ChangeGroupOwner", call -> {
            Group.PBGroupChangeOwnerReq req = Group.PBGroupChangeOwnerReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getGid());
            if (g.getMeta().getOwner() != call.uid) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "only the owner hands the group on");
            }
            if (req.getNewOwner() == call.uid) {
                throw new BackendServer.Fail(Errors.E_GROUP_PARAMS_VALUE, "already the owner");
            }
            member(g, req.getNewOwner());
            g = g.toBuilder().setMeta(g.getMeta().toBuilder().setOwner(req.getNewOwner())).build();
            st.groups.put(req.getGid(), g);
            tell(st, g, MessageCenter.MESSAGE_TYPE_GROUP_CHANGE_OWNER, Group.PBGroupChangeOwnerNotify.newBuilder().setGid(req.getGid()).build());
            return Group.PBGroupChangeOwnerRsp.getDefaultInstance();
        });
        c.put(G + "SetGroupMemberInfo", call -> {
            Group.PBGroupMemberSetReq req = Group.PBGroupMemberSetReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getGid());
            int i = member(g, call.uid);
            if (req.getMember().getUid() != call.uid) {
                throw new BackendServer.Fail(Errors.E_PERMISSION_DENIED_VALUE, "only one's own member info");
            }
            st.groups.put(req.getGid(), g.toBuilder().setMembers(i, g.getMembers(i).toBuilder().setNickname(req.getMember().getNickname())
                    .setDisableOfflinePush(req.getMember().getDisableOfflinePush())).build());
            return Group.PBGroupMemberSetRsp.getDefaultInstance();
        });
        c.put(G + "GetGroupMemberInfo", call -> {
            Group.PBGroupMemberGetReq req = Group.PBGroupMemberGetReq.parseFrom(call.data);
            Group.PBGroup g = group(st, req.getGid());
            return Group.PBGroupMemberGetRsp.newBuilder().setMember(g.getMembers(member(g, req.getUid()))).build();
        });
        c.put(G + "PostGroupMessage", call -> {
            Group.PBGroupMessage m = Group.PBGroupMessagePostReq.parseFrom(call.data).getGmsg();
            Group.PBGroup g = group(st, m.getGid());
            member(g, call.uid);
            if (m.getFromUid() != call.uid) {
                throw new BackendServer.Fail(Errors.E_GROUP_PARAMS_VALUE, "from_uid is not the sender");
            }
            m = m.toBuilder().setTimestamp(System.currentTimeMillis()).build();
            for (Group.PBGroupMember member : g.getMembersList()) {
                if (member.getUid() != call.uid) {
                    st.post(member.getUid(), MessageCenter.MESSAGE_TYPE_GROUP_CHAT, m);
                    MessageHandler.offlinePush(st, member.getUid(), call.uid, member.getDisableOfflinePush());
                }
            }
            return Group.PBGroupMessagePostRsp.getDefaultInstance();
        });
    }

    private static Group.PBGroup group(State st, long gid) throws BackendServer.Fail {
        Group.PBGroup g = st.groups.get(gid);
        if (g == null) {
            throw new BackendServer.Fail(Errors.E_GROUP_NOT_EXIST_VALUE, "no group " + gid);
        }
        return g;
    }

    private static int index(Group.PBGroup g, long uid) {
        for (int i = 0; i < g.getMembersCount(); i++) {
            if (g.getMembers(i).getUid() == uid) {
                return i;
            }
        }
        return -1;
    }

    /** The member's index, else 4005. */
    private static int member(Group.PBGroup g, long uid) throws BackendServer.Fail {
        int i = index(g, uid);
        if (i < 0) {
            throw new BackendServer.Fail(Errors.E_GROUP_NOT_MEMBER_VALUE, "not a member");
        }
        return i;
    }

    private static Group.PBGroup view(Group.PBGroup g, int needMembers) {
        return needMembers == 1 ? g : g.toBuilder().clearMembers().build();
    }

    /** Sends a notice to every member of g. */
    private static void tell(State st, Group.PBGroup g, int type, MessageLite notice) {
        for (Group.PBGroupMember m : g.getMembersList()) {
            st.post(m.getUid(), type, notice);
        }
    }

    private static void add(State st, Group.PBGroup g, long uid) {
        Group.PBGroupMember member = Group.PBGroupMember.newBuilder().setUid(uid).build();
        g = g.toBuilder().addMembers(member).build();
        st.groups.put(g.getMeta().getGid(), g);
        tell(st, g, MessageCenter.MESSAGE_TYPE_GROUP_ADD_MEMBERS,
                Group.PBGroupAddMembersNotify.newBuilder().setGid(g.getMeta().getGid()).addAddMembers(member).build());
    }

    /** Files a pending join (once per group, new member and sponsor) and asks opUid. */
    private static void ask(State st, Group.PBGroup g, long newMember, long sponsor, long opUid) {
        long gid = g.getMeta().getGid();
        st.joins.removeIf(j -> j.getGid() == gid && j.getNewMember() == newMember && j.getSponsor() == sponsor);
        Group.PBGroupJoin join = Group.PBGroupJoin.newBuilder().setGid(gid).setNewMember(newMember).setSponsor(sponsor)
                .setOpUid(opUid).setSignature(ByteString.copyFromUtf8(st.newId())).build();
        st.joins.add(join);
        st.post(opUid, MessageCenter.MESSAGE_TYPE_GROUP_JOIN, join);
    }
}
