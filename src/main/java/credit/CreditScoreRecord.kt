package credit

import w3.c_2

/**
 * Both fields may be null, and unlike its neighbours this class is not Parcelable.
 */
data class CreditScoreRecord(
    @c_2("credit_score") var creditScore: Int?,
    @c_2("fulfillment_date") var fulfillmentDate: String?
)
