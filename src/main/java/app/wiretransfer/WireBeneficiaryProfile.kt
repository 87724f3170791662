/*
 * Holds the beneficiary's account number, business or personal name parts and address, mapped by
 * Gson from snake_case JSON keys. Every field is nullable, so a business beneficiary can leave the
 * personal names null and the reverse.
 */
package app.wiretransfer

import app.wiretransfer.WireTransferResponse.WireAddress
import com.google.gson.annotations.SerializedName

data class WireBeneficiaryProfile(
    @SerializedName("account_number")
    val accountNumber: String?,

    @SerializedName("business_name")
    val businessName: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("first_name")
    val firstName: String?,

    @SerializedName("last_name")
    val lastName: String?,

    @SerializedName("address")
    val address: WireAddress?
) {
    /**
     * The label printed is WireTransferDetailsProfile, not the class name.
     */
    override fun toString(): String {
        return "WireTransferDetailsProfile(accountNumber=$accountNumber, businessName=$businessName, " +
                "title=$title, firstName=$firstName, lastName=$lastName, address=$address)"
    }
}
