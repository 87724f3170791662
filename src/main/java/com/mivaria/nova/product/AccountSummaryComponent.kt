/*
 * Shows one account as a name line, with an optional muted account number after the name, and a
 * balance line below it. setAccountDetails fills both lines and their spoken descriptions, while
 * the two show methods only replace the balance text. The binding is lazy, so the layout is
 * inflated on the first call to any of these methods.
 */
package com.mivaria.nova.product

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.binding.ChildAccountBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication

/**
 * The account component will be displayed in the following structure in the account items
 *
 * [ACCOUNT_NAME] [ACCOUNT_NUMBER]
 * [ACCOUNT_BALANCE]
 */
class AccountSummaryComponent : FrameLayout {

    private val binding: ChildAccountBinding by lazy {
        ChildAccountBinding.inflate(LayoutInflater.from(context), this, true)
    }

    //region initializers
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)
    //endregion

    fun setAccountDetails(accountName: String?, accountNumber: String?, amount: String?, currency: String?) {

        val builder = SpannableBuilder(context)
        val appFonts = AppFonts.Companion
        val accountNumberFormat = BankingApplication.fromContext(context).mainComponent.getCache()

        builder.appendTextWithSpan(
                accountName,
                builder.createTypefaceSpan(
                        appFonts.getDefaultFont(
                                context)
                )
        )

        // Without a number, only the name is shown and accountName's content description is left
        // as it was.
        accountNumber?.apply {
            builder.appendString(R.string.unicode_space)
            builder.appendTextWithSpans(
                    accountNumber,
                    builder.createTypefaceSpan(appFonts.getDefaultFont(context)),
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.MediumEmphasis))
            )
            // The spoken description uses the number passed through spaceEveryChar instead of the
            // styled text.
            binding.accountName.contentDescription = resources.getString(R.string.details_account_title_description, accountName, accountNumberFormat.spaceEveryChar(accountNumber))
        }
        binding.accountName.text = builder


        // apply returns the non-null amount, so the elvis branch runs only when amount is null.
        amount?.apply {
            binding.accountBalance.setValue(amount)
            // setCurrencyEnd shows the trailing currency view and hides the top one, even when
            // currency is null.
            binding.accountBalance.setCurrencyEnd(currency)
            val balanceDescriptor = "$amount${context.getString(R.string.unicode_space)}$currency"
            binding.accountBalance.contentDescription = balanceDescriptor
        } ?: run {
            // In the unavailable case the currency views are left as they were.
            binding.accountBalance.setValue(context.getString(R.string.common_amount_unavailable))
            binding.accountBalance.contentDescription = context.getString(R.string.common_talkback_unavailable)
        }
    }

    /**
     * Makes the balance visible and replaces only its amount text; the currency and content
     * description are unchanged.
     */
    fun showDefaultBalance() = with(binding) {
        accountBalance.visibility = View.VISIBLE
        accountBalance.setValue(context.getString(R.string.summary_balance_in_default))
    }

    fun showUnavailable() = with(binding) {
        accountBalance.visibility  = View.VISIBLE
        accountBalance.setValue(context.getString(R.string.common_amount_unavailable))
    }

}
