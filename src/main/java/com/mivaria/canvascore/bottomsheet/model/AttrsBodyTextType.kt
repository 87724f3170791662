/*
 * Carries a bottom sheet's headline, body text, two button labels and a link-click flag through a
 * Parcel. writeToParcel and the nested creator use the same field order. Unlike the two data-class
 * siblings, this is a plain class, so equality compares references.
 */
package com.mivaria.canvascore.bottomsheet.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
internal class AttrsBodyTextType @JvmOverloads constructor(
    val headline: String,
    val bodyText: CharSequence,
    val secondaryButtonLabel: String = "",
    val primaryButtonLabel: String = "",
    val supportingClickingOnLink: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline)
        TextUtils.writeToParcel(bodyText, out, flags)
        out.writeString(secondaryButtonLabel)
        out.writeString(primaryButtonLabel)
        // A Boolean is stored as an Int: true becomes 1 and false becomes 0, and the creator maps
        // any non-zero value back to true.
        out.writeInt(if (supportingClickingOnLink) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttrsBodyTextType> = AttrsBodyTextParcelCreator()
    }

    internal class AttrsBodyTextParcelCreator : Parcelable.Creator<AttrsBodyTextType> {
        override fun createFromParcel(parcel: Parcel) =
            AttrsBodyTextType(
                parcel.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<AttrsBodyTextType?> = arrayOfNulls(size)
    }
}
