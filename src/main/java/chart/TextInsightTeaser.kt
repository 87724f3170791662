/*
 * Parcels a plain text teaser that adds no fields of its own. Its writeToParcel repeats the base
 * layout of seven strings, and its CREATOR rebuilds a TextInsightTeaser rather than a base
 * InsightTeaser.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

class TextInsightTeaser(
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
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
    }

    companion object CREATOR : Parcelable.Creator<TextInsightTeaser> {
        override fun createFromParcel(parcel: Parcel): TextInsightTeaser {
            // Returning the subclass type keeps the subtype when a TextInsightTeaser is restored
            // through this companion; the seven reads map to constructor parameters by position.
            return TextInsightTeaser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TextInsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
