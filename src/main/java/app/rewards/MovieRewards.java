/*
 * Movie rewards data: a scene_number string, a points balance and a free-movie count, filled by
 * Gson and passed as a Parcelable. All three fields may be null, and the parcel keeps that null
 * state.
 */
package app.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class MovieRewards implements Parcelable {

  @com.google.gson.annotations.SerializedName("scene_number")
  @Nullable
  private String sceneNumber;
  @com.google.gson.annotations.SerializedName("points_balance")
  @Nullable
  private Integer pointsBalance;
  @com.google.gson.annotations.SerializedName("number_free_movies")
  @Nullable
  private Integer numberFreeMovies;

  private MovieRewards(Parcel in) {
    sceneNumber = in.readString();
    // Both Integers go through Serializable so a null value stays null instead of turning into 0.
    pointsBalance = (Integer) in.readSerializable();
    numberFreeMovies = (Integer) in.readSerializable();
  }

  @Nullable
  public Integer getNumberFreeMovies() {
    return numberFreeMovies;
  }

  @Nullable
  public Integer getPointsBalance() {
    return pointsBalance;
  }

  @Nullable
  public String getSceneNumber() {
    return sceneNumber;
  }

  /**
   * Recreates instances via the private Parcel constructor.
   */
  public static final Creator<MovieRewards> CREATOR = new Creator<MovieRewards>() {
    @Override
    public MovieRewards createFromParcel(Parcel in) {
      return new MovieRewards(in);
    }

    @Override
    public MovieRewards[] newArray(int size) {
      return new MovieRewards[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order (string, points, free movies) must match the Parcel constructor's read
    // order.
    dest.writeString(sceneNumber);
    dest.writeSerializable(pointsBalance);
    dest.writeSerializable(numberFreeMovies);
  }

}
