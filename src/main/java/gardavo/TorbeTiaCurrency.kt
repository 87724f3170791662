/*
 * Holds a currency's code and description parsed from JSON by Gson. It passes through Android
 * Parcels by writing the two strings in a fixed order and reading them back in the same order.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TorbeTiaCurrency(
    @SerializedName("code")
    val currencyCode: String?,
    @SerializedName("description")
    val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeString(description)
    }

    class CurrencyCreator : Parcelable.Creator<TorbeTiaCurrency> {

        /**
         * Reads code first, then description, matching writeToParcel; a null string written there
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): TorbeTiaCurrency =
            TorbeTiaCurrency(
                currencyCode = parcel.readString(),
                description = parcel.readString()
            )

        override fun newArray(size: Int): Array<TorbeTiaCurrency?> = arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorbeTiaCurrency> = CurrencyCreator()
    }
}
