package app.wiretransfer

import app.wiretransfer.WireTransferResponse.WireAddress
import w3.c_2

data class WireBankInfo(
    @c_2("name")
    val name: String?,

    @c_2("swift_bic_code")
    val swiftBicCode: String?,

    @c_2("aba_number")
    val abaNumber: String?,

    @c_2("address")
    val address: WireAddress?
) {
    /**
     * The labels differ from the property names, for example name prints as bankName, and address
     * prints in full.
     */
    override fun toString(): String {
        return "WireTransferDetailsBankInfo(bankName=$name, code=$swiftBicCode, aba=$abaNumber, bankAddress=$address)"
    }
}
