/*
 * Carries a merchant's name, location fields and web links, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel and MerchantCreator move the thirteen
 * strings in one fixed order that matches the constructor, so adding or reordering a field means
 * changing both together. formatAddress turns the location fields into a one-line display address.
 */
package app.history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Merchant(@SerializedName("name")
               val name: String?,
               @SerializedName("city")
               private val city: String?,
               @SerializedName("province")
               private val province: String?,
               @SerializedName("country")
               private val country: String?,
               @SerializedName("postal_code")
               private val postalCode: String?,
               @SerializedName("category_code")
               private val categoryCode: String?,
               @SerializedName("merchant_image_ref")
               val merchantImageUrl: String?,
               @SerializedName("website")
               val website: String?,
               @SerializedName("facebook_page_url")
               val facebookPageUrl: String?,
               @SerializedName("twitter_page_url")
               val twitterPageUrl: String?,
               @SerializedName("customer_service_page_url")
               val customerServicePageUrl: String?,
               @SerializedName("address")
               private val address: String?,
               @SerializedName("state")
               private val state: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(city)
        out.writeString(province)
        out.writeString(country)
        out.writeString(postalCode)
        out.writeString(categoryCode)
        out.writeString(merchantImageUrl)
        out.writeString(website)
        out.writeString(facebookPageUrl)
        out.writeString(twitterPageUrl)
        out.writeString(customerServicePageUrl)
        out.writeString(address)
        out.writeString(state)
    }

    class MerchantCreator : Parcelable.Creator<Merchant> {
        override fun createFromParcel(parcel: Parcel): Merchant {
            // Each read fills the next constructor parameter positionally, so the thirteenth read
            // lands in state; a mismatch with the write order shifts values between fields without
            // any error.
            return Merchant(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Merchant?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields of the merchant passed in, not this instance's own values.
     */
    fun formatAddress(merchant: Merchant): String {
        return listOf<String?>(
                merchant.address,
                merchant.city,
                merchant.state ?: merchant.province,
                merchant.postalCode,
                merchant.country
        ).filterNot { it.isNullOrBlank() }.joinToString(", ")
    }

    companion object {
        @JvmField
        val CREATOR:  Parcelable.Creator<Merchant> = MerchantCreator()
    }
}
