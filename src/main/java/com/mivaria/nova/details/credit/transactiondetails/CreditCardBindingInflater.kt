/*
 * Stateless function object that passes the inflater, optional parent and attach flag straight to
 * the generated binding's inflate, serving as the fragment's bindingInflater.
 */
package com.mivaria.nova.details.credit.transactiondetails

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CreditCardTransactionDetailsBinding

internal object CreditCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CreditCardTransactionDetailsBinding {

    override fun invoke(layoutInflater: LayoutInflater, container: ViewGroup?, bool: Boolean): CreditCardTransactionDetailsBinding {
        return CreditCardTransactionDetailsBinding.inflate(layoutInflater, container, bool)
    }
}
