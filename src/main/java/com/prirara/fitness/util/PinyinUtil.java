/*
 * Orders two strings for pinyin sorting by comparing them character by character, using each
 * character's Pinyin.toPinyin form compared code unit by code unit.
 */
package com.prirara.fitness.util;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {
    public static int compareByPinyin(String data1,String data2){
        // An empty or null data1 gives -1 whatever data2 is; an empty data2 with a non-empty data1
        // gives 1.
        if(!TextUtils.isEmpty(data1)){
            if(!TextUtils.isEmpty(data2)){
                for(int i=0;i<data1.length();i++){
                    if(data2.length() <= i){
                        return 1;
                    }
                    char c1 = data1.charAt(i);
                    char c2 = data2.charAt(i);

                    String c1PY = Pinyin.toPinyin(c1);
                    String c2PY = Pinyin.toPinyin(c2);

                    for(int j=0;j<c1PY.length();j++){
                        int ci1 = c1PY.charAt(j);
                        if(c2PY.length() <= j){
                            return 1;
                        }
                        int ci2 = c2PY.charAt(j);

                        if(ci1 < ci2){
                            return -1;
                        }else if(ci1 > ci2){
                            return 1;
                        }
                    }
                    // A character whose pinyin is a prefix of the other's sorts first; if every
                    // character matches, the shorter string sorts first, so "ab" comes before
                    // "abc".
                    if(c1PY.length() < c2PY.length()){
                        return -1;
                    }
                }
                return data1.length() < data2.length() ? -1 : 0;
            }
            return 1;
        }
        return -1;
    }
}
