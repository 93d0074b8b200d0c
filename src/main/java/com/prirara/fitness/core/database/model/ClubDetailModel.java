/*
 * ORMLite table model for a club's detail page. It is filled from a protobuf ClubInfo by parseFrom
 * and keyed by club_id, which the article and syllabus models use as their foreign key. Coach ids,
 * banner URLs and feature types are kept as Java-serialized lists. The timetable is an eager
 * foreign collection of ClubSyllabusModel rows. getOrderedSyllabus regroups that collection into
 * seven per-day lists sorted by start time.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import sport.Club;

@DatabaseTable(tableName = "club_detail")
public class ClubDetailModel {
    /**
     * Primary key, and also the foreignColumnName that ArticleModel.clubDetailModel joins on.
     */
    @DatabaseField(columnName = "club_id", id = true)
    public long clubId;

    @DatabaseField(columnName = "club_name")
    public String clubName;

    @DatabaseField(columnName = "icon_url")
    public String clubIconUrl;

    @DatabaseField(columnName = "latitude")
    public double latitude;

    @DatabaseField(columnName = "longitude")
    public double longitude;

    @DatabaseField(columnName = "address")
    public String address;

    @DatabaseField(columnName = "transport")
    public String transport;

    @DatabaseField(columnName = "phone_number")
    public String phoneNumber;

    /**
     * Stored as a serialized blob, so individual coach uids can't be used in SQL where clauses.
     */
    @DatabaseField(columnName = "coach_list", dataType = DataType.SERIALIZABLE)
    public ArrayList<Long> coachList;

    @DatabaseField(columnName = "banner_list", dataType = DataType.SERIALIZABLE)
    public ArrayList<String> bannerUrlList;

    @DatabaseField(columnName = "feature_list", dataType = DataType.SERIALIZABLE)
    public ArrayList<Integer> clubFeatureInfos;

    @DatabaseField(columnName = "hotness")
    public int hotness;

    @DatabaseField(columnName = "is_followed")
    public boolean isFollowed;

    @DatabaseField(columnName = "is_exp_card_aquired")
    public boolean isExpCardAquired;

    /**
     * Eager, so the club's syllabus rows are loaded together with the club row. The field is null
     * on objects built by the constructors or parseFrom until they are read back from the
     * database.
     */
    @ForeignCollectionField(eager = true, columnName = "syllabus_list")
    public ForeignCollection<ClubSyllabusModel> syllabusList;


    /**
     * The no-argument constructor is the one ORMLite uses to create instances when reading rows.
     */
    public  ClubDetailModel(){}
    /**
     * Builds a placeholder holding only the key, used when an article references a club that is
     * not cached yet.
     */
    public  ClubDetailModel(long clubId){
        this.clubId=clubId;
    }

    /**
     * followed and expAquired come from the caller, not from ClubInfo. syllabusList is left unset,
     * and the timetable is written separately through ClubSyllabusModel.saveClubSyllabus.
     */
    public static ClubDetailModel parseFrom(Club.ClubInfo club, boolean followed, boolean expAquired) {
        ClubDetailModel clubDetail = new ClubDetailModel();
        clubDetail.clubId = club.getId();
        clubDetail.clubName = club.getName();
        clubDetail.isFollowed = followed;
        clubDetail.isExpCardAquired = expAquired;
        clubDetail.clubIconUrl = club.getIconUrl();
        clubDetail.bannerUrlList = new ArrayList<>();
        if (club.getBannersList() != null) {
            clubDetail.bannerUrlList.addAll(club.getBannersList());
        }
        clubDetail.longitude = club.getPos().getLon();
        clubDetail.latitude = club.getPos().getLat();
        clubDetail.address = club.getAddress();
        clubDetail.transport = club.getTransport();
        clubDetail.phoneNumber = club.getPhone();
        clubDetail.coachList = new ArrayList<>();
        if (club.getCoachesList() != null) {
            clubDetail.coachList.addAll(club.getCoachesList());
        }
        clubDetail.clubFeatureInfos =new  ArrayList<>();
        if(club.getFeaturesList() != null) {
            for (Club.ClubFeature clubFeature:club.getFeaturesList()
                 ) {
                // Only the numeric type of each feature is kept, and any other ClubFeature data is
                // dropped.
                clubDetail.clubFeatureInfos.add(clubFeature.getType());

            }

        }

        clubDetail.hotness =club.getHotness();
        return clubDetail;
    }

    // One list per weekday (index = dayInWeek), each sorted by start time
    public ArrayList<ArrayList<ClubSyllabusModel>>getOrderedSyllabus(){
        ArrayList<ArrayList<ClubSyllabusModel>>result=new ArrayList<>();
        // Creates seven empty lists at indices 0 to 6. This matches the day numbers that
        // saveClubSyllabus assigns, from 0 for the Monday list to 6 for the Sunday list.
        for (int i = 1; i <= 7; i++){
            ArrayList<ClubSyllabusModel>dayList= new ArrayList<>();
            result.add(dayList);
        }
        if(syllabusList != null){
            for (ClubSyllabusModel syllabusModel:syllabusList
                 ) {
                // The list is picked by dayInWeek as a direct index, so a stored value outside 0
                // to 6 throws IndexOutOfBoundsException.
                result.get(syllabusModel.dayInWeek).add(syllabusModel);
            }
        }
        // Orders by ascending startTime. For example, courses starting at 900 and 600 end up as
        // 600 then 900. When start times are equal the comparator returns 1, not 0.
        Comparator<ClubSyllabusModel> mComparator = new Comparator<ClubSyllabusModel>() {
              @Override public int compare(ClubSyllabusModel s1, ClubSyllabusModel s2) {
                    int s1i = s1.startTime;
                    int s2i = s2.startTime;
                    if (s1i < s2i) {
                          return -1;
                        } else {
                              return 1;
                             }
                    }
            };
        // Each day's list is sorted on its own, so courses never move between days.
        for (int i=0;i<7;i++){
  Collections.sort(result.get(i),mComparator);
        }
        return result;
        }
}
