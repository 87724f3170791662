/*
 * Parcels a teaser whose seven shared strings come first, followed by an optional list of
 * DoubleBarChartUiModel items. The list is written as a presence flag, then a count and the items.
 * createFromParcel reads the fields back in the same sequence, so the constructor's argument order
 * and the write order must stay aligned.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class DoubleBarChartInsightTeaser(
    override val teaserId: String?,
    override val date: String?,
    override val title: String?,
    override val description: String?,
    override val insightContext: String?,
    override val insightCategory: String?,
    override val useCaseId: String?,
    val doubleBarChartList: List<DoubleBarChartUiModel>?
) : InsightTeaser(
    teaserId,
    date,
    title,
    description,
    insightContext,
    insightCategory,
    useCaseId
) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
        // The flag keeps null and empty apart: null writes [0], an empty list writes [1, 0], and
        // three items write [1, 3] followed by three item records.
        if (doubleBarChartList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(doubleBarChartList.size)
            for (doubleBarChart in doubleBarChartList) {
                doubleBarChart.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DoubleBarChartInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): DoubleBarChartInsightTeaser {
            return DoubleBarChartInsightTeaser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    // A 0 flag restores null without reading a size; any other flag value is
                    // treated as a present list.
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list: ArrayList<DoubleBarChartUiModel> = ArrayList(size)
                        for (i in 0 until size) {
                            list.add(DoubleBarChartUiModel.CREATOR.createFromParcel(parcel));
                        }
                        list
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<DoubleBarChartInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
