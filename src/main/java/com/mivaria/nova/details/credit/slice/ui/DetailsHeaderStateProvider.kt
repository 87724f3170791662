/*
 * Wraps the lookup of the application's main component stateStore as a function, reading it
 * through the header component's context on each call.
 */
package com.mivaria.nova.details.credit.slice.ui

import com.mivaria.nova.BankingApplication
import app.format.CurrencyFormatter

internal class DetailsHeaderStateProvider(private val component: DetailsStatusHeaderComponent)
    : () -> CurrencyFormatter {

    override fun invoke(): CurrencyFormatter {
        return BankingApplication.get(component.context).mainComponent.stateStore
    }
}
