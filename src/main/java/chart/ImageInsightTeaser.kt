/*
 * Parcels an image-backed teaser as the imageUrl string followed by the seven shared teaser
 * strings, and the CREATOR companion restores them in the same order.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class ImageInsightTeaser(
    val imageUrl: String?,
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
        // imageUrl is written before the inherited fields and read first in createFromParcel, so
        // it must stay the first constructor argument.
        out.writeString(imageUrl)
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
    }

    companion object CREATOR : Parcelable.Creator<ImageInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): ImageInsightTeaser {
            // Arguments are matched to parameters purely by position, and readString yields null
            // wherever a null was written, so each nullable field round-trips unchanged.
            return ImageInsightTeaser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
