/*
 * Parcels a teaser whose seven shared strings are followed by an optional list of
 * ProgressBarUiModel entries. The layout matches DoubleBarChartInsightTeaser: strings first, then
 * a presence flag, then the count and each entry's own record. The CREATOR companion reads them
 * back in this sequence.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class PinChartInsightTeaser(
    override val teaserId: String?,
    override val date: String?,
    override val title: String?,
    override val description: String?,
    override val insightContext: String?,
    override val insightCategory: String?,
    override val useCaseId: String?,
    val pinChartList: List<ProgressBarUiModel>?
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
        // Null writes just 0. A list of four entries writes 1 and 4, then four
        // month/percent/colour records. An empty list writes 1 and 0, so it comes back empty
        // rather than null.
        if (pinChartList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pinChartList.size)
            for (pinChart in pinChartList) {
                pinChart.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PinChartInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): PinChartInsightTeaser {
            return PinChartInsightTeaser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list: ArrayList<ProgressBarUiModel> = ArrayList(size)
                        for (i in 0 until size) {
                            // ProgressBarUiModel.CREATOR throws if an entry's month reads back as
                            // null, so one malformed entry aborts rebuilding the whole teaser.
                            list.add(ProgressBarUiModel.CREATOR.createFromParcel(parcel));
                        }
                        list
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<PinChartInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
