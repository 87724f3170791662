package app.payments

import com.mivaria.nova.sharedmodels.models.wallet.PinBlock

import w3.c_2

/**
 * Every field is nullable, and pinData defaults to null so callers may leave it out. The generated
 * equals, hashCode and copy cover all constructor properties, including pinData.
 */
data class CreditorRequest(
        @c_2("creditor_full_name")
        val creditorFullName: String?,
        @c_2("creditor_nick_name")
        val creditorNickName: String?,
        @c_2("creditor_date_of_birth")
        val creditorDateOfBirth: String?,
        @c_2("creditor_country_of_birth")
        val creditorCountryOfBirth: String?,
        @c_2("creditor_address_line_1")
        val creditorAddressLine1: String?,
        @c_2("creditor_address_line_2")
        val creditorAddressLine2: String?,
        @c_2("creditor_street_name")
        val creditorStreetName: String?,
        @c_2("creditor_building_number")
        val creditorBuildingNumber: String?,
        @c_2("creditor_town_name")
        val creditorTownName: String?,
        @c_2("creditor_country_sub_division")
        val creditorCountrySubDivision: String?,
        @c_2("creditor_country")
        val creditorCountry: String?,
        @c_2("creditor_postal_code")
        val creditorPostalCode: String?,
        @c_2("creditor_national_id")
        val creditorNationalId: String?,
        @c_2("creditor_phone_number")
        val creditorPhoneNumber: String?,
        @c_2("creditor_email_address")
        val creditorEmailAddress: String?,
        @c_2("creditor_agent_name")
        val creditorAgentName: String?,
        @c_2("creditor_agent_routing_code")
        val creditorAgentRoutingCode: String?,
        @c_2("creditor_account_number")
        val creditorAccountNumber: String?,
        @c_2("creditor_account_type")
        val creditorAccountType: String?,
        @c_2("creditor_account_currency_code")
        val creditorAccountCurrencyCode: String?,
        @c_2("creditor_account_country_code")
        val creditorCountryCode: String?,
        @c_2("pin_data")
        val pinData: PinBlock? = null
) {
    // Output is labelled ImmAddContactRequest, not CreditorRequest, so search logs by that label.
    // It prints every field, including national ID, account number and pinData. A property added
    // to the constructor won't appear here unless it is added by hand.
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
