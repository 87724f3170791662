/*
 * Carries an autopay error code and page name, both nullable, across Android parcels.
 * writeToParcel and createFromParcel must keep the same order, code then page name, or the two
 * strings swap on restore.
 */
package app.autopay

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class AutopayFullPageErrorUiModel(val code: String? = null, val pageName: String? = null) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(code)
    out.writeString(pageName)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<AutopayFullPageErrorUiModel> {

      override fun createFromParcel(parcel: Parcel) =
        AutopayFullPageErrorUiModel(parcel.readString(), parcel.readString())

      override fun newArray(size: Int): Array<AutopayFullPageErrorUiModel?> {
        return arrayOfNulls(size);
      }
    }
  }
}
