/*
 * Carries one account's display fields between Android components as a Parcelable. writeToParcel
 * and the creator must write and read the same fields in the same order.
 */
package sb

import android.os.Parcel
import android.os.Parcelable

data class ScenePlusAccountUiModel(
  val accountKey: String? = null,
  val shortAccNumber: String? = null,
  val displayName: String? = null,
  val displayType: String? = null,
  val pointsBalance: Int? = null
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(accountKey)
    out.writeString(shortAccNumber)
    out.writeString(displayName)
    out.writeString(displayType)
    // A nullable Int is written with a presence flag: 0 for null, or 1 followed by the value, so
    // 250 is written as 1 then 250.
    if (pointsBalance == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(pointsBalance)
    }
  }

  class ScenePlusAccountCreator : Parcelable.Creator<ScenePlusAccountUiModel> {
    override fun createFromParcel(parcel: Parcel): ScenePlusAccountUiModel =
      ScenePlusAccountUiModel(
        accountKey = parcel.readString(),
        shortAccNumber = parcel.readString(),
        displayName = parcel.readString(),
        displayType = parcel.readString(),
        pointsBalance = if (parcel.readInt() != 0) parcel.readInt() else null
      )

    override fun newArray(size: Int): Array<ScenePlusAccountUiModel?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ScenePlusAccountUiModel> = ScenePlusAccountCreator()
  }
}
