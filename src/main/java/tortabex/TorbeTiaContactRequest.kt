package tortabex

import androidx.compose.runtime.internal.StabilityInferred
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import gardavo.TorbeTiaCurrency
import w3.c_2

/**
 * All fields are private, so nothing outside reads them. Equality, hashCode and copy still use
 * every field.
 */
@StabilityInferred(parameters = 0)
data class TorbeTiaContactRequest(
    @c_2("first_name")
    private val firstName: String?,
    @c_2("last_name")
    private val lastName: String?,
    @c_2("country")
    private val country: String?,
    @c_2("country_description")
    private val countryDescription: String?,
    @c_2("id_required_for_pickup")
    private val isIdRequiredForPickup: Boolean?,
    @c_2("state")
    private val state: String?,
    @c_2("city")
    private val city: String?,
    @c_2("pickup_currency")
    private val defaultPickupCurrency: String?,
    @c_2("currencies")
    private val currencies: List<TorbeTiaCurrency>?,
    @c_2("security_question")
    private var securityQuestion: String?,
    @c_2("security_answer")
    private var securityAnswer: String?,
    @c_2("pin_data")
    private val pinData: PinBlock? = null
)
