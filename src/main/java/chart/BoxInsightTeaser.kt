/*
 * Carries an insight teaser's seven shared text fields plus a list of DoubleBox entries across an
 * Android Parcel. writeToParcel emits the box count, then each box's own record, then the seven
 * strings. The CREATOR companion reads them back in exactly that order, so any change to one side
 * must be mirrored in the other.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class BoxInsightTeaser(
    val boxList: List<DoubleBox>,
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
        // The count goes first so the reader knows how many box records to consume; an empty list
        // writes 0 and reads back as an empty list.
        out.writeInt(boxList.size)
        for (box in boxList) {
            box.writeToParcel(out, flags)
        }
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
    }

    companion object CREATOR : Parcelable.Creator<BoxInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): BoxInsightTeaser {
            return BoxInsightTeaser(
                parcel.run {
                    val size = readInt()
                    val list = ArrayList<DoubleBox>(size)
                    for (i in 0 until size) {
                        // DoubleBox.CREATOR must consume exactly the bytes that box.writeToParcel
                        // wrote, or every string read after the list lands on the wrong field.
                        list.add(DoubleBox.CREATOR.createFromParcel(parcel))
                    }
                    list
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

        override fun newArray(size: Int): Array<BoxInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
