/*
 * Base teaser holding seven nullable strings that every subclass here re-declares as overrides and
 * passes up; it also supplies describeContents, which the subclasses inherit without overriding.
 */
package chart

import android.os.Parcel
import android.os.Parcelable

open class InsightTeaser(
    open val teaserId: String?,
    open val date: String?,
    open val title: String?,
    open val description: String?,
    open val insightContext: String?,
    open val insightCategory: String?,
    open val useCaseId: String?
) : Parcelable {

    /**
     * Strings are written in constructor order, and createFromParcel relies on this exact sequence
     * to map each readString to the right parameter.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(teaserId)
        out.writeString(date)
        out.writeString(title)
        out.writeString(description)
        out.writeString(insightContext)
        out.writeString(insightCategory)
        out.writeString(useCaseId)
    }

    override fun describeContents(): Int {
        // 0 reports that the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsightTeaser> {
        override fun createFromParcel(parcel: Parcel): InsightTeaser {
            return InsightTeaser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InsightTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
