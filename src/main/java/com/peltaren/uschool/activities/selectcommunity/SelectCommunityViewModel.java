/*
 * Wraps a CommunityModel with a selected flag for one row of the community list, and can be
 * written to and rebuilt from a Parcel. writeToParcel stores the flag as one byte, 1 or 0,
 * followed by the model. The Parcel constructor reads them back in the same order, so the two must
 * always change together.
 */
package com.peltaren.uschool.activities.selectcommunity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltaren.uschool.model.community.CommunityModel;

public class SelectCommunityViewModel implements Parcelable{
  private boolean isSelected = false;   // 默认为false
  /**
   * Starts as an empty model, so a newly constructed instance never returns null from getModel.
   */
  private CommunityModel model = new CommunityModel();

  protected SelectCommunityViewModel(Parcel in) {
    // Any nonzero byte reads as selected, matching the 1 that writeToParcel stores for true.
    isSelected = in.readByte() != 0;
    model = in.readParcelable(CommunityModel.class.getClassLoader());
  }

  public SelectCommunityViewModel() {
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public CommunityModel getModel() {
    return model;
  }

  public void setModel(CommunityModel model) {
    this.model = model;
  }

  public static Creator<SelectCommunityViewModel> getCREATOR() {
    return CREATOR;
  }

  public static final Creator<SelectCommunityViewModel> CREATOR = new Creator<SelectCommunityViewModel>() {
    @Override
    public SelectCommunityViewModel createFromParcel(Parcel in) {
      return new SelectCommunityViewModel(in);
    }

    @Override
    public SelectCommunityViewModel[] newArray(int size) {
      return new SelectCommunityViewModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeParcelable(model, flags);
  }
}
