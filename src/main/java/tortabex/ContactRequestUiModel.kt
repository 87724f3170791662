/*
 * Carries a contact's name, location, pickup currency choices and security question between
 * screens as a Parcelable; Parcelize generates the parcel code from all ten constructor
 * properties.
 */
package tortabex

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.torbetia.model.TorbeTiaStateProvinceUiModel as StateProvinceUiModel
import gardavo.TorbeTiaCurrency

/**
 * Every property is nullable; only the security question and answer are var, so they can change
 * after construction.
 */
@Parcelize
data class ContactRequestUiModel constructor(
    val firstName: String?,
    val lastName: String?,
    val country: CountryUiModel?,
    val isIdRequiredForPickup: Boolean?,
    val state: StateProvinceUiModel?,
    val city: String?,
    val defaultPickupCurrency: String?,
    val currencies: List<TorbeTiaCurrency>?,
    var securityQuestion: String?,
    var securityAnswer: String?
) : Parcelable {

    override fun toString(): String {
        // The printed name is TorbeTiaContactRequestUiModel, not the class name.
        return "TorbeTiaContactRequestUiModel(" +
                "firstName=$firstName, lastName=$lastName, country=$country, isIdRequiredForPickup=" +
                "$isIdRequiredForPickup, state=$state, city=$city, defaultPickupCurrency=$defaultPickupCurrency, " +
                "currencies=$currencies, securityQuestion=$securityQuestion, securityAnswer=$securityAnswer" +
                ")"
    }
}
