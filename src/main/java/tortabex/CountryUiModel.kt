/*
 * A Parcelable country code and name pair whose toString prints a TorbeTiaCountryUiModel label.
 */
package tortabex

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryUiModel constructor(
    val countryCode: String?,
    val name: String?
) : Parcelable {

    override fun toString(): String {
        return "TorbeTiaCountryUiModel(countryCode=$countryCode, name=$name)"
    }
}
