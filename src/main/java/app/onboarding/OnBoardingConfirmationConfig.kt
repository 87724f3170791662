/*
 * Holds the header and call-to-action string resource ids plus a description text for the
 * onboarding confirmation dialog, and makes them Parcelable so they can travel in fragment
 * arguments.
 */
package app.onboarding

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StringRes

data class OnBoardingConfirmationConfig(
    @StringRes val header: Int,
    val desc: CharSequence,
    @StringRes val cta: Int
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(header)
        // TextUtils writes the CharSequence so supported styling spans are kept, and the reader
        // restores it with CHAR_SEQUENCE_CREATOR between the same two ints.
        TextUtils.writeToParcel(desc, out, flags)
        out.writeInt(cta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingConfirmationConfig> {
        override fun createFromParcel(parcel: Parcel): OnBoardingConfirmationConfig {
            return OnBoardingConfirmationConfig(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingConfirmationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
