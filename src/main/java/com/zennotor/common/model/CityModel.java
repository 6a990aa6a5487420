/*
 * Holds a city and its province, both fixed at construction, with coordinates that can be set
 * afterwards. The coordinates stay 0.0 until the setters are called.
 */
package com.zennotor.common.model;

/** A city to choose, with its coordinates once located. */
public class CityModel {
    private final String city;
    private final String province;
    private double latitude;
    private double longitude;

    public CityModel(String city, String province) {
        this.city = city;
        this.province = province;
    }

    public String getCity() { return city; }
    public String getProvince() { return province; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
