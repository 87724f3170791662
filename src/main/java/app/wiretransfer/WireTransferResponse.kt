/*
 * Models the wire-transfer details response that Gson parses: a data object holding beneficiary,
 * bank and intermediary bank entries, each optional. The address type defined here is shared by
 * the profile and bank classes.
 */
package app.wiretransfer

import com.google.gson.annotations.SerializedName

data class WireTransferResponse(
    @SerializedName("data")
    val data: WireResponseData?
) {
    /**
     * These getters reach through data, so each one is null when data is null or when its own
     * entry is missing.
     */
    val bankInfo: WireBankInfo?
        get() = data?.bankInfo

    val intermediaryBankInfo: WireBankInfo?
        get() = data?.intermediaryBankInfo

    val beneficiaryInfo: WireBeneficiaryProfile?
        get() = data?.beneficiaryInfo

    override fun toString(): String {
        return "WireTransferDetailsResponse(data=$data)"
    }

    data class WireResponseData(
        @SerializedName("beneficiary_info")
        val beneficiaryInfo: WireBeneficiaryProfile?,

        @SerializedName("bank_info")
        val bankInfo: WireBankInfo?,

        @SerializedName("intermediary_bank_info")
        val intermediaryBankInfo: WireBankInfo?
    ) {
        override fun toString(): String {
            return "Data(profile=$beneficiaryInfo, bankInfo=$bankInfo, intermediaryBankInfo=$intermediaryBankInfo)"
        }
    }

    /**
     * Used by both WireBankInfo and WireBeneficiaryProfile, so changing its keys changes parsing
     * for both.
     */
    data class WireAddress(
        @SerializedName("address_line_1")
        val addressLine1: String?,

        @SerializedName("address_line_2")
        val addressLine2: String?,

        @SerializedName("city")
        val city: String?,

        @SerializedName("country_code")
        val countryCode: String?,

        @SerializedName("postal_code")
        val postalCode: String?,

        @SerializedName("region")
        val region: String?
    ) {
        /**
         * The label printed is WireTransferAddress, not the class name.
         */
        override fun toString(): String {
            return "WireTransferAddress(addressLine1=$addressLine1, addressLine2=$addressLine2, city=$city, counterCode=$countryCode, " +
                    "postalCode=$postalCode, region=$region)"
        }
    }
}
