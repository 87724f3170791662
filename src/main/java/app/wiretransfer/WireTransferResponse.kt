package app.wiretransfer

import w3.c_2

data class WireTransferResponse(
    @c_2("data")
    val data: WireResponseData?
) {
    /**
     * These are shortcuts into data. Each is null when data is null or when that field itself is
     * null.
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

    /**
     * All three sections are nullable, so any of them may be absent independently of the others.
     */
    data class WireResponseData(
        @c_2("beneficiary_info")
        val beneficiaryInfo: WireBeneficiaryProfile?,

        @c_2("bank_info")
        val bankInfo: WireBankInfo?,

        @c_2("intermediary_bank_info")
        val intermediaryBankInfo: WireBankInfo?
    ) {
        override fun toString(): String {
            return "Data(profile=$beneficiaryInfo, bankInfo=$bankInfo, intermediaryBankInfo=$intermediaryBankInfo)"
        }
    }

    /**
     * WireBankInfo and WireBeneficiaryProfile both use this type, and every part of the address is
     * optional.
     */
    data class WireAddress(
        @c_2("address_line_1")
        val addressLine1: String?,

        @c_2("address_line_2")
        val addressLine2: String?,

        @c_2("city")
        val city: String?,

        @c_2("country_code")
        val countryCode: String?,

        @c_2("postal_code")
        val postalCode: String?,

        @c_2("region")
        val region: String?
    ) {
        override fun toString(): String {
            return "WireTransferAddress(addressLine1=$addressLine1, addressLine2=$addressLine2, city=$city, counterCode=$countryCode, " +
                    "postalCode=$postalCode, region=$region)"
        }
    }
}
