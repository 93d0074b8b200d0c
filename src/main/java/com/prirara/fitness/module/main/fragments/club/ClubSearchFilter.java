/*
 * Holds club search criteria as plain fields: each filter kind (district code, keywords, sports
 * list) has a boolean flag beside its value.
 */
package com.prirara.fitness.module.main.fragments.club;

import java.util.ArrayList;

/**
 * 俱乐部搜索条件
 */

public class ClubSearchFilter {

    private boolean hasDistrictCodeFilter = false;
    private boolean hasKeywordsFilter;
    private String keywordsFilter;
    private int districtCode;
    private boolean hasSportsFilter;
    private ArrayList<Integer> sportsFilter = new ArrayList<>();
}
