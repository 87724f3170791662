/*
 * Holds a from/to currency pair and its BigDecimal rate parsed from JSON by Gson. It crosses
 * Android Parcels as two strings followed by the rate.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class TorbeTiaExchangeRate(
    @SerializedName("from_currency")
    val fromCurrency: String?,
    @SerializedName("to_currency")
    val toCurrency: String?,
    @SerializedName("rate")
    val rate: BigDecimal?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fromCurrency)
        out.writeString(toCurrency)
        // Parcel has no BigDecimal writer, so the rate goes through Java serialization;
        // writeSerializable also accepts null, so a missing rate round-trips as null.
        out.writeSerializable(rate)
    }

    class ExchangeRateCreator : Parcelable.Creator<TorbeTiaExchangeRate> {

        /**
         * The cast to BigDecimal? covers both a null rate and a stored value.
         */
        override fun createFromParcel(parcel: Parcel): TorbeTiaExchangeRate =
            TorbeTiaExchangeRate(
                fromCurrency = parcel.readString(),
                toCurrency = parcel.readString(),
                rate = parcel.readSerializable() as BigDecimal?
            )

        override fun newArray(size: Int): Array<TorbeTiaExchangeRate?> =
            arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorbeTiaExchangeRate> = ExchangeRateCreator()
    }
}
