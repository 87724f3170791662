/*
 * Holds a country's name, code and currency, each nullable, and lets Android carry it through a
 * Parcel. Equality and hashing use all three fields, so instances with the same values act as the
 * same map key.
 */
package app.payments

import android.os.Parcel
import android.os.Parcelable

class CountryUiModel(val name: String?, val code: String?, val currency: String?) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CountryUiModel> = CountryUiModel.CountryUiModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CountryUiModel) {
            return false
        }

        if (this.name != other.name) {
            return false
        }

        if (this.code != other.code) {
            return false
        }

        if (this.currency != other.currency) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier and counts a null as 0, so an instance
        // whose three fields are all null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = (result * 31) + (code?.hashCode() ?: 0)
        result = (result * 31) + (currency?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "ImmCountryUiModel(name=$name, code=$code, currency=$currency)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name, code and currency in that order, and createFromParcel reads them back in
        // the same order, so both methods must change together.
        out.writeString(name)
        out.writeString(code)
        out.writeString(currency)
    }

    class CountryUiModelCreator : Parcelable.Creator<CountryUiModel> {
        override fun createFromParcel(parcel: Parcel): CountryUiModel {
            return CountryUiModel(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CountryUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
