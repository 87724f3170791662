/*
 * Carries three bottom-sheet labels through a Parcel: app bar title, primary button label,
 * secondary button label. The creator reads them in the order they were written and passes them to
 * the constructor by position, so reordering either side silently swaps labels.
 */
package com.mivaria.canvascore.bottomsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class AttrsBodyListType(
    val appBarTitle: String = "",
    val primaryButtonLabel: String = "",
    val secondaryButtonLabel: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appBarTitle)
        out.writeString(primaryButtonLabel)
        out.writeString(secondaryButtonLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttrsBodyListType> = AttrsBodyListParcelCreator()
    }

    internal class AttrsBodyListParcelCreator : Parcelable.Creator<AttrsBodyListType> {
        override fun createFromParcel(parcel: Parcel) =
            AttrsBodyListType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AttrsBodyListType?> = arrayOfNulls(size)
    }
}
