package com.mivaria.nova.sharedmodels.models.details.credit

/**
 * Two payment choices with no data attached to either constant.
 */
enum class CreditPaymentType {
    MINIMUM_PAY,
    FULL_PAY
}
