/*
 * Holds one group's id, name, introduction, photo, pending-homework count, master and homework
 * list, and carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must read and write the same fields in the same order: three strings, the master,
 * the list, then two more strings. Adding or moving a field means changing both methods together,
 * or later fields read the wrong values.
 */
package com.peltaren.uschool.model.businessmoudle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class GroupBusinessModel  implements Parcelable {
    private String groupId="";
    private String grouupName="";
    private String groupIntroduction="";
    private String groupPhoto;//群头像
    /**
     * No default, unlike the id, name and introduction strings, so this stays null until set.
     */
    private String homeWorkNum;//待回复作业数
    /**
     * Starts as an empty object and an empty list so the getters return non-null before data is
     * assigned, though the setters accept null.
     */
    private GroupMasterBussinessMoudle grouopMaster=new GroupMasterBussinessMoudle();
    private ArrayList<HomeWorkBussinessMoudle> homeWorkList=new ArrayList<>();

    public String getHomeWorkNum() {
        return homeWorkNum;
    }

    public void setHomeWorkNum(String homeWorkNum) {
        this.homeWorkNum = homeWorkNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGrouupName() {
        return grouupName;
    }

    public void setGrouupName(String grouupName) {
        this.grouupName = grouupName;
    }

    public String getGroupIntroduction() {
        // TextUtils.isEmpty treats null and "" alike, so either case returns the placeholder text.
        // The field keeps the raw value, and writeToParcel sends that raw value, not the
        // placeholder.
        if(TextUtils.isEmpty(this.groupIntroduction))
        {
            return "暂无简介";
        }
        return groupIntroduction;
    }

    public void setGroupIntroduction(String groupIntroduction) {
        this.groupIntroduction = groupIntroduction;
    }

    public GroupMasterBussinessMoudle getGrouopMaster() {
        return grouopMaster;
    }

    public void setGrouopMaster(GroupMasterBussinessMoudle grouopMaster) {
        this.grouopMaster = grouopMaster;
    }

    public ArrayList<HomeWorkBussinessMoudle> getHomeWorkList() {
        return homeWorkList;
    }

    public void setHomeWorkList(ArrayList<HomeWorkBussinessMoudle> homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }

    public GroupBusinessModel()
    {

    }

    protected GroupBusinessModel(Parcel in) {
        groupId = in.readString();
        grouupName = in.readString();
        groupIntroduction = in.readString();
        // Reads the master with its own class loader, because writeParcelable also stores the
        // object's class name.
        grouopMaster = in.readParcelable(GroupMasterBussinessMoudle.class.getClassLoader());
        // readList appends into the list it is given, so a fresh list is made first.
        homeWorkList = new ArrayList<HomeWorkBussinessMoudle>();
        in.readList(homeWorkList, HomeWorkBussinessMoudle.class.getClassLoader());
        groupPhoto = in.readString();
        homeWorkNum = in.readString();
    }

    public static final Creator<GroupBusinessModel> CREATOR = new Creator<GroupBusinessModel>() {
        @Override
        public GroupBusinessModel createFromParcel(Parcel in) {
            return new GroupBusinessModel(in);
        }

        @Override
        public GroupBusinessModel[] newArray(int size) {
            return new GroupBusinessModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(grouupName);
        dest.writeString(groupIntroduction);
        dest.writeParcelable(grouopMaster, flags);
        // writeList writes each element through writeValue, so every homework item must be a type
        // Parcel can write, such as a Parcelable.
        dest.writeList(homeWorkList);
        dest.writeString(groupPhoto);
        dest.writeString(homeWorkNum);
    }
}
