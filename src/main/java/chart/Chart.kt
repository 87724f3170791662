/*
 * Holds a chart's total amount text and its optional list of bars, and flattens both into a
 * Parcel. Each bar is written by ChartBar's own writeToParcel and read back by ChartBar.CREATOR,
 * so this format depends on ChartBar's field order.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

data class Chart(
    val totalAmount: String?,
    val bars: List<ChartBar>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(totalAmount)
        if (bars == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the bars so the reader knows how many to read; an empty list
            // gives flag 1 then count 0, unlike null's single 0.
            dest.writeInt(bars.size)
            bars.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Chart> {
        override fun newArray(size: Int): Array<Chart?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): Chart {
            return Chart(
                totalAmount = parcel.readString(),
                bars = if (parcel.readInt() == 0) null else {
                    // List runs the lambda once per index in order, so each call consumes one bar
                    // from the parcel.
                    val list = List(parcel.readInt()) { ChartBar.CREATOR.createFromParcel(parcel) }
                    list
                }
            )
        }
    }
}
