/*
 * Holds a community's name, address, icon URLs, raw distance, id, province and city, and carries
 * them between Android components as a Parcelable. Icon URLs arrive as one pipe-separated string
 * and are stored as a list. The raw distance is read as meters and is only turned into display
 * text when getDistance is called. writeToParcel and the Parcel constructor keep the same field
 * order.
 */
package com.peltaren.uschool.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CommunityModel implements Parcelable {
    private String name="";
    private String address="";
    private ArrayList<String> iconUrls=new ArrayList<>();
    private String distance="";
    private String id="";//id
    private String province="";//省
    private String city="";//市

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<String> getIconUrls() {
        return iconUrls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Splits on a literal '|' (escaped because split takes a regex) and replaces the old list
     * contents. For example "a.png|b.png" gives two entries. Trailing empty pieces are dropped,
     * but an empty input gives one empty entry.
     */
    public void setIconUrls(String urlString) {
        String[] photoUrls=urlString.split("\\|");
        this.iconUrls.clear();
        for(String url:photoUrls)
        {
            this.iconUrls.add(url);
        }
    }
    /**
     * Parses the stored meters. Any parse failure, including the default "", returns "". For
     * example "250.7" gives "250m" (truncated), "1530" gives "1.5km", and "150000" is 150 km,
     * which is over 100, so it returns "".
     */
    public String getDistance() {
        double dis=0;
        String disString="";
        try
        {
            dis=Double.valueOf(distance);
        }catch(Exception e){
            return disString;
        }
        if(dis/1000>=1)
        {
            Double disd=new Double(dis/1000);
            if(disd>100){
                disString="";
            }else {
                // "#.0" always shows one decimal, so exactly 1000 meters gives "1.0km".
                DecimalFormat fnum  = new DecimalFormat("#.0");
                disString=fnum.format(disd)+"km";
            }
        }else{
            //m
            disString = String.format("%d", (int)dis)+"m";
        }
        return disString;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeStringList(this.iconUrls);
        dest.writeString(this.distance);
        dest.writeString(this.id);
        dest.writeString(this.province);
        dest.writeString(this.city);
    }

    public CommunityModel() {
    }

    protected CommunityModel(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        // createStringArrayList is the counterpart of writeStringList and builds a new list,
        // replacing the field's initial list.
        this.iconUrls = in.createStringArrayList();
        this.distance = in.readString();
        this.id = in.readString();
        this.province = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<CommunityModel> CREATOR = new Parcelable.Creator<CommunityModel>() {
        @Override
        public CommunityModel createFromParcel(Parcel source) {
            return new CommunityModel(source);
        }

        @Override
        public CommunityModel[] newArray(int size) {
            return new CommunityModel[size];
        }
    };
}
