/*
 * Holds one recipient detail field from JSON (field key, label key and value) and implements
 * Parcelable so it can travel in an Android Parcel. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package app.remit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A recipient detail field, with its label key and value.
 */
data class RecipientDetails(
    @SerializedName("field_key")
    val fieldKey: String?,

    @SerializedName("label_key")
    val labelKey: String?,

    @SerializedName("value")
    val value: String?
) : Parcelable {
    /**
     * The reads must stay in the same order as the writes in writeToParcel; swapping either side
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldKey)
        parcel.writeString(labelKey)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ImmRecipientDetails(fieldKey=$fieldKey, labelKey=$labelKey, value=$value)"
    }

    companion object CREATOR : Parcelable.Creator<RecipientDetails> {
        override fun createFromParcel(parcel: Parcel): RecipientDetails {
            return RecipientDetails(parcel)
        }

        override fun newArray(size: Int): Array<RecipientDetails?> {
            return arrayOfNulls(size)
        }
    }
}
