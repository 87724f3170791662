/*
 * Carries a bottom sheet's headline and body text through a Parcel. writeToParcel writes the
 * headline and then the body, and the nested creator reads them back in that same order, so the
 * two methods must always change together.
 */
package com.mivaria.canvascore.bottomsheet.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
internal data class AttrsBodyLargeTextType(
    val headline: String,
    val bodyText: CharSequence
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline)
        // TextUtils writes the CharSequence together with the spans it supports, so styled body
        // text comes back styled, not as plain characters.
        TextUtils.writeToParcel(bodyText, out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttrsBodyLargeTextType> = AttrsBodyLargeTextParcelCreator()
    }

    internal class AttrsBodyLargeTextParcelCreator : Parcelable.Creator<AttrsBodyLargeTextType> {
        override fun createFromParcel(parcel: Parcel) =
            AttrsBodyLargeTextType(
                parcel.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<AttrsBodyLargeTextType?> = arrayOfNulls(size)
    }
}
