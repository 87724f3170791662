/*
 * Describes one onboarding page: an indicator shape, an optional target view id and anchor, light
 * and dark image URLs or a drawable resource, header and description text, and call-to-action
 * values. It is Parcelable, and OnBoardingConfig writes and reads a list of these inside its own
 * parcel. Because of this, the field order in writeToParcel and in the private constructor must
 * stay in step.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

data class OnBoardingContent(
    val type: IndicatorShape = IndicatorShape.CONCENTRIC_CIRCLE,
    @IdRes val targetViewId: Int?,
    private val anchorPoint: String = "",
    val imageUrlLight: String = "",
    val imageUrlDark: String = "",
    @DrawableRes val imgRes: Int = 0,
    val header: CharSequence = "",
    val desc: CharSequence = "",
    val descAction: String? = null,
    val ctaText: String = "",
    val ctaAction: String = "",
    private val featureFlag: String = ""
) : Parcelable {
    /**
     * The view id is read as a flag int, followed by a second int only when the flag is nonzero. A
     * parcel holding 1, 42 yields 42, while a lone 0 yields null and leaves the next read at
     * anchorPoint. descAction is the only string read without a non-null assertion, which matches
     * its nullable type.
     */
    private constructor(parcel: Parcel) : this(
        enumValueOf<IndicatorShape>(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() ,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // A leading 1 marks a present view id, a lone 0 marks none
        if (targetViewId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(targetViewId)
        }
        out.writeString(anchorPoint)
        out.writeString(imageUrlLight)
        out.writeString(imageUrlDark)
        out.writeInt(imgRes)
        TextUtils.writeToParcel(header,out,flags)
        TextUtils.writeToParcel(desc,out,flags)
        out.writeString(descAction)
        out.writeString(ctaText)
        out.writeString(ctaAction)
        out.writeString(featureFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingContent> {
        override fun createFromParcel(parcel: Parcel): OnBoardingContent {
            return OnBoardingContent(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingContent?> {
            return arrayOfNulls(size)
        }
    }
}
