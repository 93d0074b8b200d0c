/*
 * Data-access object for cached user rows. It filters by uid and by the stored "relation" value to
 * produce fan, followed and friend lists. Each query gets the ORMLite Dao from BaseDao through
 * initDao and builds its own where clause. A SQLException is logged and swallowed, so callers get
 * null for a single lookup and an empty list for the list queries, never an exception.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.UserInfoModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDao  extends BaseDao<UserInfoModel,Long>{
    public UserInfoDao() {
        super();
    }

    @Override
    protected Dao initDao() {
       return  BaseApp.getDataBaseHelper().getUserInfoDao();
    }

    /**
     * Returns the first row whose uid matches, or null if there is none. Several model parsers
     * rely on the null result to create a placeholder user.
     */
    public UserInfoModel queryByUid(long uid){
        UserInfoModel userInfoModel = null;
        try{
            userInfoModel = getDao().queryBuilder().where().eq("uid",uid).queryForFirst();
        } catch(SQLException e){
            e.printStackTrace();
        }
        return userInfoModel;
    }

    /**
     * 获取所有粉丝
     */
    public ArrayList<UserInfoModel> queryFansList(){
        // A fresh list is returned even on failure, so callers can iterate it without a null
        // check.
        ArrayList<UserInfoModel> ret = new ArrayList<UserInfoModel>();

        try{
            // relation 2: follower, 3: mutual
            List<UserInfoModel> inList = getDao().queryBuilder().orderBy("uid",true).where()
                    .eq("relation",2)
                    .or().eq("relation",3).query();
            if(inList != null) {
                ret.addAll(inList);
            }
        } catch (SQLException e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取所有关注
     */
    public ArrayList<UserInfoModel> queryFollowedList(){
        ArrayList<UserInfoModel> ret = new ArrayList<UserInfoModel>();

        try{
            // relation 1: following, 3: mutual
            List<UserInfoModel> inList = getDao().queryBuilder().orderBy("uid",true).where()
                    .eq("relation",1)
                    .or().eq("relation",3).query();
            if(inList != null) {
                ret.addAll(inList);
            }
        } catch (SQLException e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取所有好友
     */
    public ArrayList<UserInfoModel> queryFriendList(){
        ArrayList<UserInfoModel> ret = new ArrayList<UserInfoModel>();

        try{
            // Only relation 3 qualifies, so this list is the overlap of the fans and followed
            // results.
            List<UserInfoModel> inList = getDao().queryBuilder().orderBy("uid",true).where()
                    .eq("relation",3).query();
            if(inList != null) {
                ret.addAll(inList);
            }
        } catch (SQLException e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Builds "uid = a OR uid = b OR ..." over every entry. For example, [5, 9] becomes uid=5 OR
     * uid=9. An empty uidList adds no terms, which the query builder refuses, so the result is
     * empty. The result order is not defined because there is no orderBy.
     */
    public ArrayList<UserInfoModel> queryUserModels(ArrayList<Long> uidList){
        ArrayList<UserInfoModel> ret = new ArrayList<UserInfoModel>();
        try{
            QueryBuilder<UserInfoModel, Long> accountBuilder = getDao().queryBuilder();
            Where<UserInfoModel, Long> chatWhere = accountBuilder.where();
            // or() is added only between terms. With a list of one uid the clause is just "uid =
            // x", and the chain never ends with a dangling OR.
            for (int i = 0; i < uidList.size(); i++) {
                chatWhere.eq("uid", uidList.get(i));
                if (i != uidList.size() - 1) {
                    chatWhere.or();
                }
            }
            List<UserInfoModel> ids = accountBuilder.query();
            ret.addAll(ids);

        } catch (SQLException | IllegalStateException e){
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 获取所有免打扰用户
     */
    public ArrayList<UserInfoModel> queryDoNotDisturbUserList(){
        ArrayList<UserInfoModel> ret = new ArrayList<UserInfoModel>();

        try{
            // Selects rows whose "disable_offline_push" column is true. No ordering is applied.
            List<UserInfoModel> inList = getDao().queryBuilder().where()
                    .eq("disable_offline_push",true).query();
            ret.addAll(inList);
        } catch (SQLException e){
            e.printStackTrace();
        }

        return ret;
    }


}
