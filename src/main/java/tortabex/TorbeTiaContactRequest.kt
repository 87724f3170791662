/*
 * Request body for creating a contact, serialized by Gson with the snake_case JSON names given in
 * each SerializedName annotation.
 */
package tortabex

import androidx.compose.runtime.internal.StabilityInferred
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import gardavo.TorbeTiaCurrency
import com.google.gson.annotations.SerializedName

/**
 * Every field is private and there are no public accessors, so only reflection-based serialization
 * such as Gson reads them. pinData defaults to null, so a request without PIN data can be built.
 * Nullable fields may be null.
 */
@StabilityInferred(parameters = 0)
data class TorbeTiaContactRequest(
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    @SerializedName("country")
    private val country: String?,
    @SerializedName("country_description")
    private val countryDescription: String?,
    @SerializedName("id_required_for_pickup")
    private val isIdRequiredForPickup: Boolean?,
    @SerializedName("state")
    private val state: String?,
    @SerializedName("city")
    private val city: String?,
    @SerializedName("pickup_currency")
    private val defaultPickupCurrency: String?,
    @SerializedName("currencies")
    private val currencies: List<TorbeTiaCurrency>?,
    @SerializedName("security_question")
    private var securityQuestion: String?,
    @SerializedName("security_answer")
    private var securityAnswer: String?,
    @SerializedName("pin_data")
    private val pinData: PinBlock? = null
)
