/*
 * Data holder for one pie slice, a percent value and a colour id, parcelled as two ints.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class PieChartUiModel(
    val progressPercent: Int,
    val progressPercentColorId: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(progressPercent)
        out.writeInt(progressPercentColorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PieChartUiModel> {
        override fun createFromParcel(parcel: Parcel): PieChartUiModel {
            // The ints are read in the order written, progressPercent and then
            // progressPercentColorId; swapping them would silently exchange the values.
            return PieChartUiModel(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PieChartUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
