/*
 * Carries one form field (its key, label key, value and mandatory flag) across Android Parcels, so
 * writeToParcel and createFromParcel must agree on field order.
 */
package app.payments

import android.os.Parcel
import android.os.Parcelable

class FormField(
    val fieldKey: String?,
    val labelKey: String?,
    val value: String?,
    val mandatory: Boolean
) : Parcelable {

    /**
     * Writes fieldKey, labelKey, value, then mandatory as an int, and createFromParcel reads them
     * back in that order, treating any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fieldKey)
        out.writeString(labelKey)
        out.writeString(value)
        out.writeInt(if (mandatory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormField> {
        override fun createFromParcel(parcel: Parcel): FormField {
            return FormField(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FormField?> {
            return arrayOfNulls(size)
        }
    }
}
