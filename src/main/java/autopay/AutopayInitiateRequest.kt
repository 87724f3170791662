package autopay

import w3.c_2

data class AutopayInitiateRequest(
    @c_2("ofi")
    val ofiRequest: Ofi? = null
) {
    /**
     * This always builds an Ofi, even when all three values are null. Only the primary constructor
     * leaves ofiRequest null.
     */
    constructor(
        institutionNumber: String?,
        transitNumber: String?,
        accountNumber: String?,
    ) : this(
        ofiRequest = Ofi(
            institutionNumber,
            transitNumber,
            accountNumber
        )
    )

    data class Ofi(
        @c_2("institution_number")
        val institutionNumber: String?,
        @c_2("transit_number")
        val transitNumber: String?,
        @c_2("account_number")
        val accountNumber: String?,
    )
}
