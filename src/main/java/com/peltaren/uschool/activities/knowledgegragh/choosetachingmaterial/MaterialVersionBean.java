package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教材版本
 */
public class MaterialVersionBean implements Parcelable {
    /**
     * 教材版本id
     */
    private String id;

    private String name;

    /**
     * id is sent as the request's material id. name is what rows show and what defaults are
     * compared against.
     */
    public MaterialVersionBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are written.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then name, must match the read order in the Parcel constructor.
        // Swapping one side swaps the two fields.
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * The Creator is raw, so both methods return Object, but they always build MaterialVersionBean
     * instances.
     */
    public static final Parcelable.Creator<MaterialVersionBean> CREATOR = new Parcelable.Creator() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public Object createFromParcel(Parcel source) {
            return newBeanFromParcel(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public Object[] newArray(int size) {
            return newBeanArray(size);
        }

        public MaterialVersionBean newBeanFromParcel(Parcel source) {
            return new MaterialVersionBean(source);
        }

        // Entries start as null, as the Parcelable contract requires.
        public MaterialVersionBean[] newBeanArray(int size) {
            return new MaterialVersionBean[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel. Either field may come back null if it was written
     * as null.
     */
    protected MaterialVersionBean(Parcel source) {
        id = source.readString();
        name = source.readString();
    }
}
