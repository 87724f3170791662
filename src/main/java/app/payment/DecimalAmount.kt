/*
 * Holds a BigDecimal value and a currency code, both nullable, for Gson mapping and Android
 * parceling. The getters return both fields as stored, with no defaults.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

//an amount with currency
class DecimalAmount(@com.google.gson.annotations.SerializedName("value") private var value: BigDecimal?,
                    @com.google.gson.annotations.SerializedName("currency") private var currency: String?) : Parcelable {

    fun getCurrency(): String? {
        return currency;
    }

    fun getValue(): BigDecimal? {
        return value
    }

    override fun toString(): String {
        // Joins the two with no separator. For example, 12.50 and CAD give 12.50CAD, and nulls
        // print as null.
        return value.toString() + currency
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is written first and the currency second, and createFromParcel reads them in
        // that same order.
        parcel.writeSerializable(value)
        parcel.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<DecimalAmount> {
        override fun createFromParcel(parcel: Parcel): DecimalAmount {
            return DecimalAmount(parcel.readSerializable() as BigDecimal?, parcel.readString())
        }

        override fun newArray(size: Int): Array<DecimalAmount?> {
            return arrayOfNulls(size)
        }
    }
}
