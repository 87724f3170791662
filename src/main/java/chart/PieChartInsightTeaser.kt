/*
 * Parcels a teaser with an optional list of PieChartUiModel slices written ahead of the seven
 * shared strings, unlike the bar and pin teasers, which put their list last. writeToParcel and the
 * CREATOR must agree on this layout, since the parcel holds no field names and a mismatch shifts
 * every later read.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class PieChartInsightTeaser(
    val pieCharts: java.util.ArrayList<PieChartUiModel>?,
    override val teaserId: String?,
    override val date: String?,
    override val title: String?,
    override val description: String?,
    override val insightContext: String?,
    override val insightCategory: String?,
    override val useCaseId: String?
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
        // Presence flag: 0 for null, or 1 followed by the size and each slice. For example, two
        // slices write [1, 2] then two pairs of ints, while an empty list writes [1, 0].
        if (pieCharts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pieCharts.size)
            for (pieChart in pieCharts) {
                pieChart.writeToParcel(out, flags)
            }
        }
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
    }

    companion object CREATOR : Parcelable.Creator<PieChartInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): PieChartInsightTeaser {
            return PieChartInsightTeaser(
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // The list is built as an ArrayList so it fits the java.util.ArrayList
                        // constructor parameter.
                        val list: ArrayList<PieChartUiModel> = ArrayList(size)
                        for (i in 0 until size) {
                            list.add(PieChartUiModel.CREATOR.createFromParcel(parcel));
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PieChartInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
