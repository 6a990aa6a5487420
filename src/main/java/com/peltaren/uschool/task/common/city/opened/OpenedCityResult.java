/*
 * Turns the list of open cities into Address objects, one per non-null entry. Each address gets
 * the city name, the province, and coordinates parsed from the lnglat text.
 */
package com.peltaren.uschool.task.common.city.opened;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;

import java.util.ArrayList;

/** The cities the service is open in: data [{city, province, lnglat ("longitude,latitude")}]. */
public class OpenedCityResult extends HttpResult {
    private ArrayList<DataBean> data;

    /**
     * A missing list yields a new empty list, so the conversion loop needs no null check.
     */
    public ArrayList<DataBean> getData() {
        return data == null ? new ArrayList<DataBean>() : data;
    }

    /** The cities as addresses; a city without a valid lnglat keeps no coordinates. */
    public ArrayList<Address> convertToCityList() {
        ArrayList<Address> cities = new ArrayList<>();
        for (DataBean bean : getData()) {
            if (bean == null) continue;
            Address address = new Address();
            address.setCity(bean.city);
            address.setProvince(bean.province);
            // The city name is reused as the summary, because the reply has no separate label.
            address.setSummary(bean.city);
            // For "116.40, 39.90", the split gives two parts, which are trimmed and parsed as
            // longitude and latitude; a null value, "116.40" or "1,2,3" give the wrong number of
            // parts, so the coordinates are left unset.
            String[] lngLat = bean.lnglat == null ? new String[0] : bean.lnglat.split(",");
            if (lngLat.length == 2) {
                // If the longitude parses but the latitude does not, the longitude stays set and
                // the latitude keeps its default.
                try {
                    address.setLongitude(Double.parseDouble(lngLat[0].trim()));
                    address.setLatitude(Double.parseDouble(lngLat[1].trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            cities.add(address);
        }
        return cities;
    }

    public static class DataBean {
        private String city;
        private String province;
        private String lnglat;

        public String getCity() { return city; }
        public String getProvince() { return province; }
        public String getLnglat() { return lnglat; }
    }
}
