/*
 * Holds one city entry: its name, province, sort letters, and a location-state code.
 */
package com.peltaren.uschool.model;

public class CityNameModel {
    /**
     * Intended values for locationType; the constructor does not set it, so a new instance holds
     * 0, which matches none of them.
     */
    public static final int LOCATION_SUCCESS = 1;
    public static final int LOCATION_FAIL = 2;
    public static final int LOCATION_WAITING = 3;
    private String name;
    private String sortLetters;
    private String province;
    private int locationType;

    /**
     * Argument order is name, then sort letters, then province, which differs from the field
     * order.
     */
    public CityNameModel(String name, String sortLetter, String provinceName) {
        this.name = name;
        this.province = provinceName;
        this.sortLetters = sortLetter;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

}
