/*
 * Holds one bar's month label, percentage and colour id, parcelled as a string followed by two
 * ints.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class ProgressBarUiModel(
    val month: String,
    var progressBarPercent: Int,
    val progressBarColorId: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(month)
        // progressBarPercent is mutable, so the parcel captures whatever value it holds at write
        // time.
        out.writeInt(progressBarPercent)
        out.writeInt(progressBarColorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgressBarUiModel> {
        override fun createFromParcel(parcel: Parcel): ProgressBarUiModel {
            // The !! throws a NullPointerException if month was written as null; month is
            // non-null, so writeToParcel never writes one.
            return ProgressBarUiModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProgressBarUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
