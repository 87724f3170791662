/*
 * Models one labelled entry of a detail section, with an optional text, amount or date value and a
 * style. Gson fills it from JSON, and it is Parcelable so it can travel inside DetailSection. The
 * write and read methods handle fields in one fixed order: label, valueString, a presence flag
 * plus the Amount, the date, then style.
 */
package app.transactions2

import android.os.Parcel
import android.os.Parcelable
import app.payment.Amount
import com.google.gson.annotations.SerializedName
import java.util.Date

class DetailItem(
    @field:SerializedName(value = "label") val label: String?,
    @field:SerializedName(value = "value_string") val valueString: String?,
    @field:SerializedName(value = "value_amount") val valueAmount: Amount?,
    @field:SerializedName(value = "value_date") val valueDate: Date?,
    @field:SerializedName(value = "style") val style: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(valueString)
        // The int flag records whether Amount data follows. 0 means null and nothing more is
        // written. 1 means Amount's own parcel data follows, and createFromParcel checks this flag
        // before calling Amount.CREATOR.
        if (valueAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            valueAmount.writeToParcel(parcel, flags)
        }
        // The Date is written through Java serialization. A null date reads back as null, which
        // the Date? cast accepts.
        parcel.writeSerializable(valueDate)
        parcel.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<DetailItem> {
        override fun createFromParcel(source: Parcel): DetailItem {
            return DetailItem(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Amount.CREATOR.createFromParcel(source),
                source.readSerializable() as Date?,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<DetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
