/*
 * Lazily loads a province, city and district tree from the bundled "city_list.json" asset into a
 * static list, and answers lookups by numeric code. The first call to any public getter parses the
 * whole file. Rows with level 1, 2 and 3 become provinces, cities and districts, linked downward
 * through lists and upward through parent references. Provinces with ids 11, 12, 31 and 50 are
 * direct cities: they skip their level-2 rows and turn their level-3 rows into cities. After
 * parsing, a province with no cities and a city with no districts each get one placeholder child
 * that copies the parent's code and name, so callers can always go down three levels.
 */
package com.prirara.fitness.util.city;

import com.prirara.fitness.core.app.BaseApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager {

    //直辖市
    private static final int[] dCityList = new int[]{110000, 120000, 310000, 500000};

    /**
     * A shared cache returned directly to callers; an empty list means it has not been loaded yet.
     */
    private static ArrayList<Province> provinces = new ArrayList<>();

    private static void init() {
        // A parse that fails leaves the list empty, so the next getter call tries again.
        if (provinces.size() == 0) {
            parseFromAssets();
        }
    }

    private static void parseFromAssets() {
        try (InputStream is = BaseApp.getGlobalContext().getAssets().open("city_list.json");
             InputStreamReader inputStreamReader = new InputStreamReader(is);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            // The lines are joined back with newlines, and the whole file is held in memory before
            // parsing.
            StringBuffer sb = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            parseProvince(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void parseProvince(String jsonStr) {
        try {
            // Rows are handled in file order. A province row must come before its cities, and a
            // city before its districts, or the parent lookup returns null and the next
            // dereference throws.
            JSONArray array = new JSONArray(jsonStr);
            HashMap<Integer, Province> provinceMap = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // A missing field gives an empty string, and parseInt then throws
                // NumberFormatException, which is not a JSONException and is not caught here.
                int code = Integer.parseInt(obj.optString("code"));
                int sheng = Integer.parseInt(obj.optString("sheng"));//省
                int di = Integer.parseInt(obj.optString("di"));//市
                int xian = Integer.parseInt(obj.optString("xian"));//县
                String name = obj.optString("name");
                int level = obj.optInt("level");
                if (level == 1) {
                    Province province = new Province();
                    province.code = code;
                    province.provinceId = sheng;
                    province.provinceName = name;
                    // Provinces with these four ids are marked as direct cities.
                    if (province.provinceId == 11 || province.provinceId == 12 || province.provinceId == 31 || province.provinceId == 50) {
                        province.isDirectCity = true;
                    }
                    provinceMap.put(province.provinceId, province);
                } else if (level == 2) {
                    Province province = provinceMap.get(sheng);
                    City city = new City();
                    city.code = code;
                    city.cityId = di;
                    city.cityName = name;
                    city.province = province;
                    // Level-2 rows of direct cities are dropped; their cities come from level-3
                    // rows instead.
                    if (!city.province.isDirectCity) {
                        province.cityList.add(city);
                    }
                } else if (level == 3) {
                    Province province = provinceMap.get(sheng);
                    // Inside a direct city, each level-3 row becomes a City flagged
                    // isInDirectCity. It has no districts, so it later gets a placeholder
                    // district.
                    if (province.isDirectCity) {
                        City city = new City();
                        city.code = code;
                        city.cityId = di;
                        city.cityName = name;
                        city.province = province;
                        city.isInDirectCity = true;
                        province.cityList.add(city);
                    } else {
                        // The parent city is found by its di id within the province.
                        City city = province.getCity(di);
                        District district = new District();
                        district.code = code;
                        district.districtId = xian;
                        // A district named "全部" is marked as the "all" entry of its city.
                        if (name != null && name.equals("全部")) {
                            district.isMunicipalDistrict = true;
                        }
                        district.districtName = name;
                        district.city = city;
                        city.districtList.add(district);
                    }
                }
            }
            // The list is cleared before refilling. provinceMap gives no fixed order, so the list
            // is sorted afterward.
            provinces.clear();
            for (Province province : provinceMap.values()) {
                // For example, a province with code X and no cities gets one city with code X,
                // cityId equal to its provinceId, and its name.
                if (province.cityList == null || province.cityList.size() == 0) {
                    ArrayList<City> cityList = new ArrayList<>();
                    City city = new City();
                    city.province = province;
                    city.code = province.code;
                    city.cityId = province.provinceId;
                    city.cityName = province.provinceName;
                    cityList.add(city);
                    province.cityList = cityList;
                }

                for (City city : province.cityList) {
                    // For example, a direct-city City with code Y gets one district with code Y.
                    // As a result, getDistrict(Y) returns that placeholder.
                    if (city.districtList == null || city.districtList.size() == 0) {
                        ArrayList<District> districtList = new ArrayList<>();
                        District district = new District();
                        district.city = city;
                        district.code = city.code;
                        district.districtId = city.cityId;
                        district.districtName = city.cityName;
                        districtList.add(district);
                        city.districtList = districtList;
                    }
                }

                provinces.add(province);
            }

            Collections.sort(provinces, new Comparator<Province>() {
                @Override
                public int compare(Province o1, Province o2) {
                    // Sorts by ascending provinceId. The ids are small, so the subtraction cannot
                    // overflow.
                    return o1.provinceId - o2.provinceId;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static ArrayList<Province> getProvinceList() {
        init();
        return provinces;
    }

    /**
     * Matches on the province code, not provinceId. An unknown code gives a new empty list, not
     * one held in the tree.
     */
    public static ArrayList<City> getCityList(int provinceCode) {
        init();
        for (Province p : provinces) {
            if (p.code == provinceCode) {
                return p.cityList;
            }
        }
        return new ArrayList<>();
    }

    public static Province getProvince(int provinceCode) {
        init();
        for (Province p : provinces) {
            if (p.code == provinceCode) {
                return p;
            }
        }
        return null;
    }

    /**
     * A linear search where the first match wins. A placeholder city shares its province's code,
     * so searching for that code returns the placeholder city.
     */
    public static City getCity(int cityCode) {
        init();
        for (Province p : provinces) {
            for (City c : p.cityList) {
                if (c.code == cityCode) {
                    return c;
                }
            }
        }
        return null;
    }

    public static District getDistrict(int districtCode) {
        init();
        for (Province p : provinces) {
            for (City c : p.cityList) {
                for (District d : c.districtList) {
                    if (d.code == districtCode) {
                        return d;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the live district list of the matched district's city, which is the whole set of its
     * siblings.
     */
    public static ArrayList<District> getCurrentDistrictList(int districtCode) {
        init();
        for (Province p : provinces) {
            for (City c : p.cityList) {
                for (District d : c.districtList) {
                    if (d.code == districtCode) {
                        return d.city.districtList;
                    }
                }
            }
        }
        return new ArrayList<>();
    }


    public static class Province implements Serializable {
        public int code;
        public int provinceId;
        public String provinceName;
        public boolean isDirectCity;//直辖市
        public ArrayList<City> cityList = new ArrayList<>();

        /**
         * Looks up a city by cityId (the di field), returning null if none matches; the parser
         * uses it to attach districts.
         */
        public City getCity(int cityId) {
            for (City city : cityList) {
                if (city.cityId == cityId) {
                    return city;
                }
            }
            return null;
        }
    }

    public static class City implements Serializable {
        public int code;
        public int cityId;
        public String cityName;
        public boolean isInDirectCity;//是否为直辖市内部的区
        public Province province;
        public ArrayList<District> districtList = new ArrayList<>();
    }

    public static class District implements Serializable {
        public int code;
        public int districtId;
        public String districtName;
        public boolean isMunicipalDistrict;//是否为 全部
        public City city;
    }
}
