package chart

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the horizontal double bar chart: the month, the incoming and outgoing amounts with
 * their bar drawables, and the bar widths in pixels, which are scaled from the amounts after
 * construction.
 */
class DoubleBarChartUiModel(
    val month: String,
    val firstAmount: Int,
    val inflowBarColorId: Int,
    val secondAmount: Int,
    val outflowBarColorId: Int
) : Parcelable {
    var firstBarWidth: Int = 0
    var secondBarWidth: Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(month)
        out.writeInt(firstAmount)
        out.writeInt(inflowBarColorId)
        out.writeInt(secondAmount)
        out.writeInt(outflowBarColorId)
        out.writeInt(firstBarWidth)
        out.writeInt(secondBarWidth)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoubleBarChartUiModel> {
        override fun createFromParcel(parcel: Parcel): DoubleBarChartUiModel {
            return DoubleBarChartUiModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            ).apply {
                firstBarWidth = parcel.readInt()
                secondBarWidth = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<DoubleBarChartUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
