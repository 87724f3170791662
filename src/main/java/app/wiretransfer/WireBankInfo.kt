/*
 * Holds one bank's name, SWIFT/BIC code, ABA number and address as Gson maps them from their
 * snake_case JSON keys. Every field is nullable, so an absent key arrives as null.
 */
package app.wiretransfer

import app.wiretransfer.WireTransferResponse.WireAddress
import com.google.gson.annotations.SerializedName

data class WireBankInfo(
    @SerializedName("name")
    val name: String?,

    @SerializedName("swift_bic_code")
    val swiftBicCode: String?,

    @SerializedName("aba_number")
    val abaNumber: String?,

    @SerializedName("address")
    val address: WireAddress?
) {
    /**
     * The label printed is WireTransferDetailsBankInfo, not the class name.
     */
    override fun toString(): String {
        return "WireTransferDetailsBankInfo(bankName=$name, code=$swiftBicCode, aba=$abaNumber, bankAddress=$address)"
    }
}
