/*
 * Maps a group row and converts group protobuf messages into it. The PBGroup parser writes to the
 * database: it upserts each member row through GroupUserInfoDao, deletes stored member rows whose
 * uid is absent from the message, upserts the group row, and returns that row re-read by group id.
 * The PBGroupMeta parser merges into the stored row, or a new one, in memory and saves nothing;
 * the near-info parser builds on it and adds the distance. Both parsers resolve the owner user and
 * the head image the same way, and isInGroup relies on the member collection loaded with the row.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.login.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sport.Common;
import sport.Group;

@DatabaseTable(tableName = "group_info")
public class GroupInfoModel implements Serializable {
    @DatabaseField(columnName = "group_id", id = true)
    public long groupId = 0;

    @DatabaseField(columnName = "group_name")
    public String groupName;

    @DatabaseField(columnName = "group_head_url")
    public String headUrl;

    @DatabaseField(columnName = "group_desc")
    public String groupDesc;

    @DatabaseField(columnName = "group_location_latitude")
    public double latitude;
    @DatabaseField(columnName = "group_location_longitude")
    public double longitude;
    @DatabaseField(columnName = "group_location_addr")
    public String address;

    @DatabaseField(columnName = "group_join_mode")
    public int joinMode;

    @DatabaseField(columnName = "disable_offline_push")
    public boolean disableOfflinePush;

    @DatabaseField(columnName = "joined")
    public boolean joined;

    /**
     * Manager uids are stored as one serialized value, so the column cannot be queried per uid;
     * each parse replaces the list with a new one.
     */
    @DatabaseField(columnName = "group_admin_uid_list", dataType = DataType.SERIALIZABLE)
    public ArrayList<Long> adminList;
    @DatabaseField(columnName = "group_owner_uid")
    public long ownerUid;
    /**
     * Foreign key holding the owner's uid; the parsers set either the local user row or a stub
     * carrying only that uid.
     */
    @DatabaseField(columnName = "group_owner_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel ownerUserInfo;

    /**
     * Eager, so member rows are loaded whenever the group row is read; isInGroup and the member
     * cleanup in parseFrom read this collection.
     */
    @ForeignCollectionField(columnName = "group_member_list", eager = true)
    public ForeignCollection<GroupUserInfoModel> groupUserInfoList;

    /**
     * Set only by the near-info parser; parseFrom(PBGroup) starts from a new model, so it saves 0
     * here.
     */
    @DatabaseField(columnName = "distance")
    public double distance;

    public GroupInfoModel() {

    }

    public GroupInfoModel(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the row re-read after saving, so the caller gets the member collection as loaded
     * from the database; the in-memory model built here has none.
     */
    public static GroupInfoModel parseFrom(final Group.PBGroup pbGroup) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();

        final Group.PBGroupMeta pbGroupMeta = pbGroup.getMeta();

        if (pbGroupMeta != null) {
            groupInfoModel.groupId = pbGroupMeta.getGid();
            groupInfoModel.groupName = pbGroupMeta.getName();
            groupInfoModel.groupDesc = pbGroupMeta.getDesc();
            groupInfoModel.joinMode = pbGroupMeta.getJoinMode();
            // Starts as not joined; the member loop below sets it when the login uid appears among
            // the members.
            groupInfoModel.joined = false;

            Common.PBPosition position = pbGroupMeta.getPosition();
            if (position != null) {
                groupInfoModel.longitude = position.getLon();
                groupInfoModel.latitude = position.getLat();
                groupInfoModel.address = position.getAddr();
            }

            groupInfoModel.adminList = new ArrayList<Long>();
            if (pbGroupMeta.getManagerList() != null) {
                groupInfoModel.adminList.addAll(pbGroupMeta.getManagerList());
            }

            long ownerUid = pbGroupMeta.getOwner();
            groupInfoModel.ownerUid = ownerUid;

            // Uses the local user row when there is one, else a stub with only the uid, so the
            // foreign column still stores the owner.
            UserInfoModel ownerUserInfoModel = new UserInfoDao().queryByUid(ownerUid);
            if (ownerUserInfoModel == null) {
                ownerUserInfoModel = new UserInfoModel();
                ownerUserInfoModel.uid = ownerUid;
            }

            groupInfoModel.ownerUserInfo = ownerUserInfoModel;

            final Common.PBMedia pbMedia = pbGroupMeta.getHeadPortrait();
            if (pbMedia != null) {
                try {
                    // The media content bytes are parsed as a PBImage, and that image's content is
                    // read as a UTF-8 string; on a parse error headUrl stays null.
                    Common.PBImage pbImage = Common.PBImage.parseFrom(pbMedia.getContent());
                    groupInfoModel.headUrl = pbImage.getContent().toStringUtf8();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }

        final List<Group.PBGroupMember> groupMemberList = pbGroup.getMembersList();
        if (groupMemberList != null) {
            // Read before any member is written, so its eagerly loaded collection holds the member
            // rows as stored before this update; null when the group is new.
            final GroupInfoModel storedGroupInfoModel = new GroupInfoDao().queryByGroupId(groupInfoModel.groupId);
            final List<Long> memberUids = new ArrayList<Long>();
            GroupUserInfoDao groupUserInfoDao = new GroupUserInfoDao();
            for (Group.PBGroupMember pbGroupMember : groupMemberList) {
                final GroupUserInfoModel groupUserInfoModel = GroupUserInfoModel.parseFrom(groupInfoModel.groupId, pbGroupMember);
                // Replaces the id-only group reference set by GroupUserInfoModel.parseFrom with
                // this model.
                groupUserInfoModel.groupInfoModel = groupInfoModel;

                // The login user's own member row supplies the group-level push setting and marks
                // the group as joined.
                if (groupUserInfoModel.uid == UserManager.getInstance().getLoginUid()) {
                    groupInfoModel.disableOfflinePush = groupUserInfoModel.disableOfflinePush;
                    groupInfoModel.joined = true;
                }

                groupUserInfoDao.insertOrUpdate(groupUserInfoModel);
                memberUids.add(groupUserInfoModel.uid);
            }

            // Stored member rows that are no longer in the member list are deleted.
            if (storedGroupInfoModel != null && storedGroupInfoModel.groupUserInfoList != null) {
                // Collected first and removed afterwards so the collection is not changed while it
                // is being iterated.
                final List<GroupUserInfoModel> leftMembers = new ArrayList<GroupUserInfoModel>();
                for (GroupUserInfoModel storedMember : storedGroupInfoModel.groupUserInfoList) {
                    if (storedMember != null && !memberUids.contains(storedMember.uid)) {
                        leftMembers.add(storedMember);
                    }
                }
                for (GroupUserInfoModel leftMember : leftMembers) {
                    storedGroupInfoModel.groupUserInfoList.remove(leftMember);
                }
            }
        }

        GroupInfoDao groupInfoDao = new GroupInfoDao();
        groupInfoDao.insertOrUpdate(groupInfoModel);

        return groupInfoDao.queryByGroupId(groupInfoModel.groupId);
    }

    /**
     * Merges into the stored row when one exists, so members, disableOfflinePush and distance keep
     * their stored values; nothing is saved, and joined is set to true.
     */
    public static GroupInfoModel parseFrom(final Group.PBGroupMeta pbGroupMeta) {
        GroupInfoModel groupInfoModel = new GroupInfoDao().queryByGroupId(pbGroupMeta.getGid());
        if (groupInfoModel == null) {
            groupInfoModel = new GroupInfoModel();
        }
        groupInfoModel.groupId = pbGroupMeta.getGid();
        groupInfoModel.groupName = pbGroupMeta.getName();
        groupInfoModel.groupDesc = pbGroupMeta.getDesc();
        groupInfoModel.joinMode = pbGroupMeta.getJoinMode();
        groupInfoModel.joined = true;

        Common.PBPosition position = pbGroupMeta.getPosition();
        if (position != null) {
            groupInfoModel.longitude = position.getLon();
            groupInfoModel.latitude = position.getLat();
            groupInfoModel.address = position.getAddr();
        }

        // The stored manager list is replaced by the message's list, not merged with it.
        groupInfoModel.adminList = new ArrayList<Long>();
        if (pbGroupMeta.getManagerList() != null) {
            groupInfoModel.adminList.addAll(pbGroupMeta.getManagerList());
        }

        long ownerUid = pbGroupMeta.getOwner();
        groupInfoModel.ownerUid = ownerUid;

        final UserInfoModel ownerUserInfoModel = new UserInfoDao().queryByUid(ownerUid);
        if (ownerUserInfoModel != null) {
            groupInfoModel.ownerUserInfo = ownerUserInfoModel;
        } else {
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.uid = ownerUid;
            groupInfoModel.ownerUserInfo = userInfoModel;
        }

        final Common.PBMedia pbMedia = pbGroupMeta.getHeadPortrait();
        if (pbMedia != null) {
            try {
                Common.PBImage pbImage = Common.PBImage.parseFrom(pbMedia.getContent());
                groupInfoModel.headUrl = pbImage.getContent().toStringUtf8();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return groupInfoModel;
    }

    /**
     * Delegates to the meta parser, so its rules apply; only distance is added and nothing is
     * saved.
     */
    public static GroupInfoModel parseFrom(final Group.PBGroupNearInfo nearInfo) {
        GroupInfoModel groupInfoModel = GroupInfoModel.parseFrom(nearInfo.getGroup());
        groupInfoModel.distance = nearInfo.getDistance();

        return groupInfoModel;
    }

    /**
     * Only groupId is set; every other field keeps its Java default.
     */
    public static GroupInfoModel emptyWithGroupId(long groupId) {
        GroupInfoModel groupInfoModel = new GroupInfoModel();
        groupInfoModel.groupId = groupId;
        return groupInfoModel;
    }

    /**
     * Checks membership through the loaded member rows, not the joined flag; returns false when
     * the collection was never loaded, as on a model built in memory.
     */
    public boolean isInGroup() {
        if (null != groupUserInfoList) {
            for (GroupUserInfoModel userInfoModel : groupUserInfoList) {
                if (null != userInfoModel) {
                    if (userInfoModel.uid == UserManager.getInstance().getLoginUid()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
