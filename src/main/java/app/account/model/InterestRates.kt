/*
 * Holds seven optional rate strings that Gson reads from JSON, and makes them Parcelable so they
 * can be passed between Android components. writeToParcel writes the fields in declaration order,
 * and createFromParcel reads them back by position in that same order. The two methods must
 * therefore stay aligned. hasAnyRate reports whether at least one rate holds visible text.
 */
package app.account.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InterestRates(

        @SerializedName(value = "regular_rate")
        val regularRate: String? = "",

        @SerializedName(value = "premium_rate")
        val premiumRate: String? = "",

        @SerializedName(value = "preferred_rate")
        val preferredRate: String? = "",

        @SerializedName(value = "ultimate_rate")
        val ultimateRate: String? = "",

        @SerializedName(value = "retention_rate")
        val retentionRate: String? = "",

        @SerializedName(value = "welcome_bonus_rate")
        val welcomeBonusRate: String? = "",

        @SerializedName(value = "exclusive_bonus_rate")
        val exclusiveBonusRate: String? = ""

) : Parcelable {

    fun hasAnyRate(): Boolean {
        val rates = listOf(
            regularRate,
            premiumRate,
            preferredRate,
            ultimateRate,
            retentionRate,
            welcomeBonusRate,
            exclusiveBonusRate,
        )
        // A rate counts only if it is non-null and has a non-whitespace character. For example,
        // all fields "" or " " gives false, and premiumRate "2.5" alone gives true.
        return rates.any { !it.isNullOrBlank() }
    }

    companion object CREATOR : Parcelable.Creator<InterestRates> {
        override fun createFromParcel(parcel: Parcel): InterestRates {
            // The seven reads fill the constructor parameters by position, matching the write
            // order in writeToParcel. A null read is accepted because every field is nullable.
            return InterestRates(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<InterestRates?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout. Adding or reordering a field needs the same change in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regularRate)
        parcel.writeString(premiumRate)
        parcel.writeString(preferredRate)
        parcel.writeString(ultimateRate)
        parcel.writeString(retentionRate)
        parcel.writeString(welcomeBonusRate)
        parcel.writeString(exclusiveBonusRate)
    }
}
