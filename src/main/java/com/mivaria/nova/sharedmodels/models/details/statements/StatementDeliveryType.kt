/*
 * Five statement delivery kinds, with UNKNOWN first, so its ordinal is zero.
 */
package com.mivaria.nova.sharedmodels.models.details.statements

enum class StatementDeliveryType{
    UNKNOWN, PAPER, PAPERLESS, PAPER_WITH_CHEQUE_IMAGES, PASSBOOK
}
