package com.mivaria.nova.transfers.emt.ui

import app.format.CurrencyFormatter
import com.mivaria.nova.BankingApplication

// Resolves the amount formatter from the application's component
internal class AmountRangeProvider(private val component: AmountRangeComponent) : () -> CurrencyFormatter {
    /**
     * Resolved on each call from the application's main component.
     */
    override fun invoke(): CurrencyFormatter {
        return BankingApplication.from(component.context).mainComponent.getStateStore()
    }
}
