/*
 * Lists the two investment provider codes, SSI and BNS.
 */
package com.mivaria.nova.sharedmodels.models.details.investment

enum class InvestmentProvider {
    SSI, BNS
}
