/*
 * Holds a country's code and name parsed from JSON by Gson. It passes through Android Parcels by
 * writing the two strings in a fixed order and reading them back in the same order.
 */
package gardavo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TorbeTiaCountry(
    @SerializedName("code")
    val countryCode: String?,
    @SerializedName("name")
    val name: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(name)
    }

    class CountryCreator : Parcelable.Creator<TorbeTiaCountry> {

        /**
         * Reads code first, then name, in the order writeToParcel wrote them; swapping the reads
         * would exchange the two fields.
         */
        override fun createFromParcel(parcel: Parcel): TorbeTiaCountry =
            TorbeTiaCountry(
                countryCode = parcel.readString(),
                name = parcel.readString()
            )

        override fun newArray(size: Int): Array<TorbeTiaCountry?> = arrayOfNulls(size = size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorbeTiaCountry> = CountryCreator()
    }
}
