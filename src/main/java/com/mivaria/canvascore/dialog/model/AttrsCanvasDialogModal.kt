package com.mivaria.canvascore.dialog.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

/**
 * Holds the attrs parameters that will be passed in to the respective fields.
 *
 * @param title The text for the `CanvasDialogModal` title.
 * @param textBody The text for the `CanvasDialogModal` body.
 * @param primaryButtonLabel The text for the `CanvasDialogModal` primary button. Defaults to empty.
 * @param secondaryButtonLabel The text for the `CanvasDialogModal` secondary button. Defaults to empty.
 * @param showITradeBrandRedPrimaryPillButton Value to show the `CanvasDialogModal` primary button
 * as an iTrade brand red pill button. Defaults to `false`.
 */
@Keep
data class AttrsCanvasDialogModal constructor(
    val title: String,
    val textBody: CharSequence,
    val primaryButtonLabel: String = "",
    val secondaryButtonLabel: String = "",
    val showITradeBrandRedPrimaryPillButton: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in createFromParcel exactly, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Written this way, rather than as a string, so the CharSequence's styling spans survive;
        // read back with CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(textBody, parcel, flags)
        parcel.writeString(primaryButtonLabel)
        parcel.writeString(secondaryButtonLabel)
        // Parcel has no boolean writer, so true is stored as 1 and false as 0; nonzero reads back
        // as true.
        parcel.writeInt(if (showITradeBrandRedPrimaryPillButton) 1 else 0)
    }
    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up when rebuilding
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<AttrsCanvasDialogModal> {
        override fun createFromParcel(parcel: Parcel): AttrsCanvasDialogModal {
            return AttrsCanvasDialogModal(
                parcel.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AttrsCanvasDialogModal?> {
            return arrayOfNulls(size)
        }
    }
}
