package app.wiretransfer

import app.wiretransfer.WireTransferResponse.WireAddress
import w3.c_2

data class WireBeneficiaryProfile(
    @c_2("account_number")
    val accountNumber: String?,

    @c_2("business_name")
    val businessName: String?,

    @c_2("title")
    val title: String?,

    @c_2("first_name")
    val firstName: String?,

    @c_2("last_name")
    val lastName: String?,

    @c_2("address")
    val address: WireAddress?
) {
    /**
     * Every field prints as-is, null ones as "null", and the label is WireTransferDetailsProfile
     * rather than the class name.
     */
    override fun toString(): String {
        return "WireTransferDetailsProfile(accountNumber=$accountNumber, businessName=$businessName, " +
                "title=$title, firstName=$firstName, lastName=$lastName, address=$address)"
    }
}
