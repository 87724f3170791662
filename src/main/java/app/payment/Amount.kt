/*
 * Carries a nullable value and currency that Gson maps from the value and currency keys and that
 * Android can parcel. The getters substitute 0.0 and CAD for nulls, while equals, hashCode and the
 * parcel format work on the raw nullable fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Amount that can be serialized
 */
class Amount(@com.google.gson.annotations.SerializedName("value") private val doubleVal: Double?,
             @com.google.gson.annotations.SerializedName("currency") private val amountCurrency: String?) : Parcelable {

    fun getCurrency() : String {
        return amountCurrency ?: "CAD"
    }

    fun getValue() : Double {
        return doubleVal ?: 0.0
    }

    /** The Kotlin callers' names for getValue and getCurrency. */
    val value: Double
        @JvmName("value") get() = getValue()

    val currency: String
        @JvmName("currency") get() = getCurrency()


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is Amount) return false
        // Compares the stored fields, so Amount(null, null) is not equal to Amount(0.0, "CAD")
        // even though both instances report 0.0 and CAD.
        if(this.doubleVal != other.doubleVal) return false
        if(this.amountCurrency != other.amountCurrency) return  false
        return true
    }

    override fun hashCode(): Int {
        var result = doubleVal?.hashCode() ?: 0
        result = 31 * result + (amountCurrency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Amount(doubleVal=$doubleVal, amountCurrency=$amountCurrency)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flag marks whether a double follows, so a null value survives the round
        // trip. createFromParcel reads the flag first and must keep this order.
        if(doubleVal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(doubleVal)
        }
        parcel.writeString(amountCurrency)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            return Amount(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
