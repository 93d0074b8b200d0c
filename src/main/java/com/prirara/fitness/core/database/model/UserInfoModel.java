/*
 * Each row in the user_info table is a locally cached user profile, keyed by uid. Both parseFrom
 * methods first look up any stored row through a new UserInfoDao and then overwrite only the
 * fields the server message supplies, so the rest keep their cached values. Neither parseFrom
 * method writes anything. saveUserInfoModel is the path that parses and then persists with
 * insertOrUpdate on the DAO passed to it.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.UserInfoDao;

import java.io.Serializable;
import java.util.ArrayList;

import sport.Friend;
import sport.Profile;

@DatabaseTable(tableName = "user_info")
public class UserInfoModel implements Serializable {
    @DatabaseField(columnName = "uid", id = true)
    public long uid;

    @DatabaseField(columnName = "user_name")
    public String userName;

    @DatabaseField(columnName = "head_url")
    public String headUrl;

    @DatabaseField(columnName = "birthday")
    public int birthday;

    @DatabaseField(columnName = "sex")
    public int sex;

    @DatabaseField(columnName = "version")
    public long version;

    @DatabaseField(columnName = "status")
    public int status;

    @DatabaseField(columnName = "height")
    public float height;

    @DatabaseField(columnName = "weight")
    public float weight;

    @DatabaseField(columnName = "relation")
    public int relation;

    /**
     * 角色
     */
    @DatabaseField(columnName = "role")
    public int role;

    /**
     * 用户所属的俱乐部id
     */
    @DatabaseField(columnName = "club_id")
    public long clubId;

    /**
     * 用户描述：描述
     */
    @DatabaseField(columnName = "desc")
    public String desc;

    /**
     * 手机号
     */
    @DatabaseField(columnName = "mobile")
    public String mobile;

    /**
     * 文章数
     */
    @DatabaseField(columnName = "article_num")
    public int articleNum;

    /**
     * 粉丝数
     */
    @DatabaseField(columnName = "fans_num")
    public int fansNum;

    /**
     * 关注数
     */
    @DatabaseField(columnName = "follow_num")
    public int followNum;

    /**
     * 所在国家
     */
    @DatabaseField(columnName = "country")
    public int country;

    /**
     * 所在省份
     */
    @DatabaseField(columnName = "province")
    public int province;

    /**
     * 所在城市
     */
    @DatabaseField(columnName = "city")
    public int city;

    /**
     * 详细地址
     */
    @DatabaseField(columnName = "address")
    public String address;

    /**
     * 是否拉黑
     */
    @DatabaseField(columnName = "black_relation")
    public boolean isBlack;

    /**
     * 用户喜欢的运动ID
     */
    @DatabaseField(columnName = "like_sports", dataType = DataType.SERIALIZABLE)
    public ArrayList<Integer> likedSports;


    @DatabaseField(columnName = "disable_offline_push")
    public boolean disableOfflinePush;

    /**
     * Rows read back from the table, and emptyWithUid, are built through this constructor.
     */
    public UserInfoModel() {

    }

    public UserInfoModel(long uid) {
        this.uid = uid;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 保存到userInfo表中
     */
    public static UserInfoModel saveUserInfoModel(UserInfoDao userInfoDao, Profile.UserInfo userInfo) {
        // The lookup inside parseFrom uses its own new UserInfoDao, while the write uses the DAO
        // passed in, so both must point at the same database for the merge to hold.
        UserInfoModel userInfoModel = UserInfoModel.parseFrom(userInfo);
        userInfoDao.insertOrUpdate(userInfoModel);

        return userInfoModel;
    }

    /**
     * 生成UserInfo 的数据库model
     */
    public static UserInfoModel parseFrom(Profile.UserInfo userInfo) {
        UserInfoDao userInfoDao = new UserInfoDao();
        // Reusing the stored row means fields that UserInfo does not carry, such as
        // disableOfflinePush, survive the update.
        UserInfoModel userInfoModel = userInfoDao.queryByUid(userInfo.getUid());
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
        }

        userInfoModel.uid = userInfo.getUid();
        userInfoModel.userName = userInfo.getNick();
        userInfoModel.headUrl = userInfo.getHeadUrl();
        userInfoModel.height = userInfo.getHeight();
        userInfoModel.weight = userInfo.getWeight();
        userInfoModel.sex = userInfo.getSex();
        userInfoModel.birthday = userInfo.getBirthday();
        userInfoModel.version = userInfo.getVersion();
        userInfoModel.status = userInfo.getStatus();
        userInfoModel.country = userInfo.getCountry();
        userInfoModel.province = userInfo.getProvince();
        userInfoModel.city = userInfo.getCity();
        userInfoModel.address = userInfo.getAddress();
        userInfoModel.role = userInfo.getRole();
        userInfoModel.clubId = userInfo.getClubId();
        userInfoModel.desc = userInfo.getDesc();
        userInfoModel.mobile = userInfo.getMobile();
        // The stored list is replaced only when the message lists at least one sport. An empty
        // list leaves the old likedSports unchanged rather than clearing it.
        if (userInfo.getLikeSportsCount() > 0) {
            ArrayList<Integer> integerArrayList = new ArrayList<>();
            integerArrayList.addAll(userInfo.getLikeSportsList());
            userInfoModel.likedSports = integerArrayList;
        }

        // The article, fan and follow counts, the relation and the black flag change only when the
        // ext block is present. Otherwise their cached values stay.
        if (userInfo.hasExt()) {
            userInfoModel.articleNum = userInfo.getExt().getArticleNum();
            userInfoModel.fansNum = userInfo.getExt().getFanNum();
            userInfoModel.followNum = userInfo.getExt().getFollowNum();
            userInfoModel.relation = userInfo.getExt().getRelation();
            // getBlack1 is stored as isBlack in the black_relation column.
            userInfoModel.isBlack = userInfo.getExt().getBlack1();
        }
        return userInfoModel;
    }

    /**
     * 生成UserInfo 的数据库model
     */
    public static UserInfoModel parseFrom(Friend.FriendInfo friendInfo, Profile.UserHeadInfo userHeadInfo) {
        // Friend info updates only the relation, head URL, nick and description. Every other
        // cached field is left alone.
        UserInfoDao userInfoDao = new UserInfoDao();
        UserInfoModel userInfoModel = userInfoDao.queryByUid(friendInfo.getUid());
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            // The uid is set only on a new model, because a stored row already has it.
            userInfoModel.uid = friendInfo.getUid();
        }
        userInfoModel.relation = friendInfo.getRelation();
        userInfoModel.headUrl = userHeadInfo.getHeadUrl();
        userInfoModel.userName = userHeadInfo.getNick();
        userInfoModel.desc = userHeadInfo.getDesc();

        return userInfoModel;
    }

    /**
     * This gives the same result as new UserInfoModel(uid): every other field is at its default,
     * and nothing is queried or saved.
     */
    public static UserInfoModel emptyWithUid(long uid) {
        UserInfoModel emptyUserInfo = new UserInfoModel();
        emptyUserInfo.uid = uid;
        return emptyUserInfo;
    }
}
