/*
 * Maps numeric sport ids to a display name, a large icon and a small icon, and finds the sports
 * two id lists share. Each of the three lookups covers ids 0 through 9. Any other id gets a
 * generic label or resource 0.
 */
package com.prirara.fitness.module.club;

import com.prirara.fitness.R;

import java.util.ArrayList;

public class SportConstants {

    /**
     * Ids 0 to 9 each map to a fixed Chinese name, and any other id, negatives included, falls
     * through to a generic label.
     */
    public static String getSportName(int sprotId){
        if (sprotId == 1){
            return "跑步";
        } else if (sprotId == 3){
            return "运动器械";
        } else if (sprotId == 4){
            return "动感单车";
        } else if (sprotId == 5){
            return "瑜伽";
        } else if (sprotId == 6){
            return "团体操";
        } else if (sprotId == 7){
            return "搏击";
        } else if (sprotId == 0){
            return "游泳";
        } else if (sprotId == 2){
            return "乒乓";
        } else if (sprotId == 8) {
            return "羽毛球";
        } else if (sprotId == 9) {
            return "混合健身";
        } else {
            return "运动";
        }
    }

    /**
     * Returns 0 for an unknown id; ClubFeatureListView passes this value straight to
     * setImageResource.
     */
    public static int getBigSportResId(int sprotId){
        if (sprotId == 1){
            return R.drawable.icon_sport_big_run;
        } else if (sprotId == 3){
            return R.drawable.icon_sport_big_equip;
        } else if (sprotId == 4){
            return R.drawable.icon_sport_big_spinning;
        } else if (sprotId == 5){
            return R.drawable.icon_sport_big_yoga;
        } else if (sprotId == 6){
            return R.drawable.icon_sport_big_calisthenics;
        } else if (sprotId == 7){
            return R.drawable.icon_sport_big_boxing;
        } else if (sprotId == 0){
            return R.drawable.icon_sport_big_swim;
        } else if (sprotId == 2){
            return R.drawable.icon_sport_big_pingpong;
        }  else if (sprotId == 8) {
            return R.drawable.icon_sport_big_badminton;
        } else if (sprotId == 9) {
            return R.drawable.icon_sport_big_crossfit;
        } else {
            return 0;
        }
    }

    /**
     * Covers the same ids as getBigSportResId but returns the small drawables, with 0 for any
     * other id.
     */
    public static int getSmallSportResId(int sprotId){
        if (sprotId == 1){
            return R.drawable.icon_sport_run;
        } else if (sprotId == 3){
            return R.drawable.icon_sport_equip;
        } else if (sprotId == 4){
            return R.drawable.icon_sport_spinning;
        } else if (sprotId == 5){
            return R.drawable.icon_sport_yoga;
        } else if (sprotId == 6){
            return R.drawable.icon_sport_calisthenics;
        } else if (sprotId == 7){
            return R.drawable.icon_sport_boxing;
        } else if (sprotId == 0){
            return R.drawable.icon_sport_swimming;
        } else if (sprotId == 2){
            return R.drawable.icon_sport_pingpong;
        }  else if (sprotId == 8) {
            return R.drawable.icon_sport_badminton;
        } else if (sprotId == 9){
            return R.drawable.icon_sport_crossfit;
        } else {
            return 0;
        }
    }


    /**
     * Keeps left's order and its duplicates: left [1, 1, 3] and right [1] give [1, 1]. The break
     * adds each left element at most once, and a null list on either side gives an empty result.
     */
    public static ArrayList<Integer> getSameSportsList(ArrayList<Integer> left, ArrayList<Integer> right){
        ArrayList<Integer> result = new ArrayList<>();
        if (left != null && right != null){
            for (int i = 0; i < left.size(); i++){
                for (int j = 0; j < right.size(); j++){
                    if (left.get(i) == right.get(j)){
                        result.add(left.get(i));
                        break;
                    }
                }
            }
        }

        return result;
    }

}
