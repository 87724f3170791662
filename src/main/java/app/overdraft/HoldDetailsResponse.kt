package app.overdraft

import w3.c_2

/**
 * When built without arguments, data is an empty Data whose holdDetails is null.
 */
data class HoldDetailsResponse(
        @c_2("data")
        val data: Data? = Data()
) {

    data class Data(
            @c_2("hold_details")
            val holdDetails: List<HoldDetails>? = null
    )
}
