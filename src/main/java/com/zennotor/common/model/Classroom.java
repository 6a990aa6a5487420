/*
 * Holds a classroom's id, name and Address, built empty or all at once. It can be passed through a
 * Parcel, where it writes the two strings and then the address as a nested parcelable.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The school/classroom where lessons take place. */
public class Classroom implements Parcelable {
    private String id;
    private String name;
    private Address address;

    public Classroom() {
    }

    public Classroom(String id, String name, Address address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // writeParcelable records the address's class along with its data, and a null address
        // comes back as null.
        dest.writeParcelable(address, flags);
    }

    protected Classroom(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Reads in the same order as writeToParcel. The Address class loader lets readParcelable
        // resolve the class name stored with the address.
        address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Creator<Classroom> CREATOR = new Creator<Classroom>() {
        @Override
        public Classroom createFromParcel(Parcel source) { return new Classroom(source); }

        @Override
        public Classroom[] newArray(int size) { return new Classroom[size]; }
    };
}
