/*
 * Carries an onboarding dialog's style, call-to-action settings and its list of content pages, and
 * makes them Parcelable so they can be passed between components. The private parcel constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingConfig(
    private val key: String = "",
    val type: DialogStyle,
    val ctaText: String = "",
    val ctaAction: String = "",
    val shouldDismissOnClick: Boolean = false,
    private val featureFlag: String = "",
    val content: List<OnBoardingContent> = emptyList()
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        ArrayList<OnBoardingContent>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(OnBoardingContent.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(type.name)
        out.writeString(ctaText)
        out.writeString(ctaAction)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (shouldDismissOnClick) 1 else 0)
        out.writeString(featureFlag)
        // The count goes first so the reader knows how many records follow: for two items the
        // parcel holds 2, then two OnBoardingContent records read back through that class's
        // creator.
        out.writeInt(content.size)
        for (item in content) {
            item.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingConfig> {
        override fun createFromParcel(parcel: Parcel): OnBoardingConfig {
            return OnBoardingConfig(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingConfig?> {
            return arrayOfNulls(size)
        }
    }
}
