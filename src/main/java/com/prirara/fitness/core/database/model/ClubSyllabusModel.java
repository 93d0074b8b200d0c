/*
 * ORMLite table model for one course slot in a club's weekly timetable. saveClubSyllabus walks the
 * seven per-day lists of a ClubInfo syllabus and tags each course with a day index from 0 to 6. It
 * builds each row through parseFrom and upserts them all in one ClubSyllabusDao call. parseFrom
 * links every row to its club and to the coach's cached user row, or to an unsaved placeholder
 * carrying only the uid.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.ClubSyllabusDao;
import com.prirara.fitness.core.database.access.UserInfoDao;

import java.util.ArrayList;

import sport.Club;

@DatabaseTable(tableName = "club_syllabus")
public class ClubSyllabusModel {
    /**
     * A composite string key built in parseFrom. It is not a server id.
     */
    @DatabaseField(columnName = "id", id = true)
    public String id;

    @DatabaseField(columnName = "club_id")
    public long clubId;

    @DatabaseField(columnName = "coach_uid")
    public long coachUid;

    /**
     * This foreign link goes to club_detail's primary key and is what fills ClubDetailModel's
     * eager syllabusList.
     */
    @DatabaseField(columnName = "club_detail", foreign = true)
    public ClubDetailModel clubDetailModel;

    /**
     * Joined on user uid. Nothing auto-refreshes it, so a row read back holds only the uid until
     * it is refreshed.
     */
    @DatabaseField(columnName = "coach_user_info", foreign = true, foreignColumnName = "uid")
    public UserInfoModel coachUserInfoModel;

    @DatabaseField(columnName = "day_in_week")
    public int dayInWeek;

    @DatabaseField(columnName = "start_time")
    public int startTime;

    @DatabaseField(columnName = "end_time")
    public int endTime;

    @DatabaseField(columnName = "course_name")
    public String courseName;

    @DatabaseField(columnName = "room_name")
    public String roomName;
    public static ClubSyllabusModel parseFrom(ClubDetailModel clubDetailModel, Club.CourseInfo courseInfo, int dayInWeek){
        ClubSyllabusModel clubSyllabusModel= new ClubSyllabusModel();
        // The key is club, day, coach, start and end joined by "_". For example, club 12, day 0,
        // coach 7 and times 540 to 600 give "12_0_7_540_600". Two courses sharing all five values
        // map to one row and the later one wins on upsert.
        clubSyllabusModel.id=clubDetailModel.clubId+"_"+dayInWeek+"_"+courseInfo.getCouchUid()+"_"+courseInfo.getStart()+"_"+courseInfo.getEnd();
        clubSyllabusModel.clubId=clubDetailModel.clubId;
        clubSyllabusModel.clubDetailModel=clubDetailModel;
        clubSyllabusModel.coachUid=courseInfo.getCouchUid();
          // A coach not yet cached gets a new UserInfoModel holding only the uid. This method does
          // not save it.
          UserInfoModel userInfoModel=new UserInfoDao().queryByUid(clubSyllabusModel.coachUid);
        if (null==userInfoModel){
            userInfoModel=new UserInfoModel(clubSyllabusModel.coachUid);
        }
        clubSyllabusModel.coachUserInfoModel=userInfoModel;
        clubSyllabusModel.dayInWeek=dayInWeek;
        clubSyllabusModel.startTime =courseInfo.getStart();
        clubSyllabusModel.endTime =courseInfo.getEnd();
        clubSyllabusModel.courseName=courseInfo.getName();
        clubSyllabusModel.roomName=courseInfo.getClassroom();
        return clubSyllabusModel;
    }
    /**
     * Each of the seven protobuf day lists is turned into rows with a fixed index: Monday 0
     * through Sunday 6. The index must stay in step with getOrderedSyllabus. Rows are only
     * inserted or updated, so slots that were removed on the server stay in the table.
     */
    public static  void saveClubSyllabus( ClubDetailModel clubDetailModel,Club.ClubInfo clubInfo){
        ArrayList<ClubSyllabusModel>clubSyllabusModelArrayList=new ArrayList<>();
        Club.Syllabus syllabus=clubInfo.getSyllabus();
        if (null!=syllabus.getMonList()){
            for (Club.CourseInfo courseInfo:syllabus.getMonList()
                 ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,0));
            }
        }
        if (null!=syllabus.getTueList()){
            for (Club.CourseInfo courseInfo:syllabus.getTueList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,1));
            }
        }
        if (null!=syllabus.getWenList()){
            for (Club.CourseInfo courseInfo:syllabus.getWenList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,2));
            }
        }
        if (null!=syllabus.getThuList()){
            for (Club.CourseInfo courseInfo:syllabus.getThuList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,3));
            }
        }
        if (null!=syllabus.getFriList()){
            for (Club.CourseInfo courseInfo:syllabus.getFriList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,4));
            }
        }
        if (null!=syllabus.getSatList()){
            for (Club.CourseInfo courseInfo:syllabus.getSatList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,5));
            }
        }
        if (null!=syllabus.getSunList()){
            for (Club.CourseInfo courseInfo:syllabus.getSunList()
            ) {
                clubSyllabusModelArrayList.add(parseFrom(clubDetailModel,courseInfo,6));
            }
        }
        ClubSyllabusDao clubSyllabusDao=new ClubSyllabusDao();
        // All slots are written in a single call after every row has been built.
        clubSyllabusDao.insertOrUpdateAll(clubSyllabusModelArrayList);

    }

}
