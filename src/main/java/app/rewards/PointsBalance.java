/*
 * Holds a single nullable Double points balance, read from the points_balance key by Gson and
 * carried as a Parcelable.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class PointsBalance implements Parcelable {

  @com.google.gson.annotations.SerializedName("points_balance")
  @Nullable
  private Double pointsBalance;

  protected PointsBalance(Parcel in) {
    // Read as Serializable so a null balance written by writeToParcel comes back as null.
    pointsBalance = (Double) in.readSerializable();
  }

  /**
   * Can return null, since the field may be absent in the JSON or null in the parcel.
   */
  public Double getPointsBalance() {
    return pointsBalance;
  }

  public static final Creator<PointsBalance> CREATOR = new Creator<PointsBalance>() {
    @Override
    public PointsBalance createFromParcel(Parcel in) {
      return new PointsBalance(in);
    }

    @Override
    public PointsBalance[] newArray(int size) {
      return new PointsBalance[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the one field that the Parcel constructor reads back.
    dest.writeSerializable(pointsBalance);
  }
}
