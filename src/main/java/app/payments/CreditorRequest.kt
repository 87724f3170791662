/*
 * Carries a payment creditor's details as a request body whose JSON keys come from the
 * @SerializedName annotations: personal data, address, contact, agent and account, plus an
 * optional PIN block. Every field except pinData is a nullable String, so a request can be built
 * with any subset filled in.
 */
package app.payments

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode and copy over all 22 constructor properties. pinData
 * defaults to null, so callers that send no PIN can leave it out. The property creditorCountryCode
 * is sent under the key creditor_account_country_code, while creditor_country belongs to
 * creditorCountry, so the Kotlin name and the JSON key must not be confused.
 */
data class CreditorRequest(
        @SerializedName("creditor_full_name")
        val creditorFullName: String?,
        @SerializedName("creditor_nick_name")
        val creditorNickName: String?,
        @SerializedName("creditor_date_of_birth")
        val creditorDateOfBirth: String?,
        @SerializedName("creditor_country_of_birth")
        val creditorCountryOfBirth: String?,
        @SerializedName("creditor_address_line_1")
        val creditorAddressLine1: String?,
        @SerializedName("creditor_address_line_2")
        val creditorAddressLine2: String?,
        @SerializedName("creditor_street_name")
        val creditorStreetName: String?,
        @SerializedName("creditor_building_number")
        val creditorBuildingNumber: String?,
        @SerializedName("creditor_town_name")
        val creditorTownName: String?,
        @SerializedName("creditor_country_sub_division")
        val creditorCountrySubDivision: String?,
        @SerializedName("creditor_country")
        val creditorCountry: String?,
        @SerializedName("creditor_postal_code")
        val creditorPostalCode: String?,
        @SerializedName("creditor_national_id")
        val creditorNationalId: String?,
        @SerializedName("creditor_phone_number")
        val creditorPhoneNumber: String?,
        @SerializedName("creditor_email_address")
        val creditorEmailAddress: String?,
        @SerializedName("creditor_agent_name")
        val creditorAgentName: String?,
        @SerializedName("creditor_agent_routing_code")
        val creditorAgentRoutingCode: String?,
        @SerializedName("creditor_account_number")
        val creditorAccountNumber: String?,
        @SerializedName("creditor_account_type")
        val creditorAccountType: String?,
        @SerializedName("creditor_account_currency_code")
        val creditorAccountCurrencyCode: String?,
        @SerializedName("creditor_account_country_code")
        val creditorCountryCode: String?,
        @SerializedName("pin_data")
        val pinData: PinBlock? = null
) {
    // Replaces the generated data-class toString and prints every property in declaration order,
    // pinData through its own toString. The label is ImmAddContactRequest, not the class name.
    override fun toString(): String {
        return "ImmAddContactRequest(creditorFullName=$creditorFullName, creditorNickName=$creditorNickName, " +
                "creditorDateOfBirth=$creditorDateOfBirth, creditorCountryOfBirth=$creditorCountryOfBirth, " +
                "creditorAddressLine1=$creditorAddressLine1, creditorAddressLine2=$creditorAddressLine2, " +
                "creditorStreetName=$creditorStreetName, creditorBuildingNumber=$creditorBuildingNumber, " +
                "creditorTownName=$creditorTownName, creditorCountrySubDivision=$creditorCountrySubDivision, " +
                "creditorCountry=$creditorCountry, creditorPostalCode=$creditorPostalCode, " +
                "creditorNationalId=$creditorNationalId, creditorPhoneNumber=$creditorPhoneNumber, " +
                "creditorEmailAddress=$creditorEmailAddress, creditorAgentName=$creditorAgentName, " +
                "creditorAgentRoutingCode=$creditorAgentRoutingCode, creditorAccountNumber=$creditorAccountNumber, " +
                "creditorAccountType=$creditorAccountType, creditorAccountCurrencyCode=$creditorAccountCurrencyCode, " +
                "creditorCountryCode=$creditorCountryCode, pinData=$pinData)"
    }
}
