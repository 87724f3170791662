/*
 * Parcelable UI model holding a feature's name and description, written and read back as two
 * strings in the same order.
 */
package budget.ui

import android.os.Parcel
import android.os.Parcelable

data class FeatureUiModel(
    val name: String,
    val description: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Name is written before description, and createFromParcel reads them back in that same
        // order.
        out.writeString(name)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<FeatureUiModel> {
        override fun createFromParcel(parcel: Parcel): FeatureUiModel {
            return FeatureUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FeatureUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
