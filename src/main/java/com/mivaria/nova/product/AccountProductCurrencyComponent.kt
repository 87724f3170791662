package com.mivaria.nova.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.binding.AccountProductCurrencyBinding

/**
 * A custom composite component that displays a [String] of the product's
 * monetary value
 */
class AccountProductCurrencyComponent : RelativeLayout {

    /**
     * The layout is inflated into this view on first use of binding, not during construction.
     */
    private val binding: AccountProductCurrencyBinding by lazy {
        AccountProductCurrencyBinding.inflate(LayoutInflater.from(context), this)
    }

    val amount: String
        get() = binding.accountProductAmount.text.toString()

    //region initializers
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        // Views created in code get full width and content height without the caller setting
        // params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    //endregion

    /**
     * Populates the content of this view
     * @param [currency] currency shown after the amount
     */
    fun setCurrencyEnd(currency: String?) {
        // The end and top currency views are exclusive: showing the end one always hides the top
        // one.
        binding.accountProductCurrencyEnd.text = currency
        binding.accountProductCurrencyEnd.visibility = View.VISIBLE
        binding.accountProductCurrencyTop.visibility = View.GONE
    }

    /**
     * Populates the content of this view
     * @param value product amount as string
     */
    fun setValue(value: String?) {
        binding.accountProductAmount.text = value
    }
}
