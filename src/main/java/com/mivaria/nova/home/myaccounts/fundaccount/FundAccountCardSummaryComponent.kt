/*
 * Shows a card that asks the user to fund, or add money to, one account. The card's title,
 * description and button text depend on whether the springboard action is ADD_MONEY. The layout is
 * inflated into this view, and the card container gets a fall-down layout animation when the view
 * is built. bind must run before the button can be tapped, because it assigns the presenter that
 * the button's listener reads. bind also fills the name-and-number label with styled visible text
 * and a separate spoken description. Tapping the card and tapping the button go to different
 * callback methods, and updateMargins can be called on its own.
 */
package com.mivaria.nova.home.myaccounts.fundaccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.ProductAccount
import app.contacts.support.nullToEmptyString
import app.factory.context.SpringboardAction
import app.fonts.AppFonts
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.text.SpannableBuilder
import app.ui.binding.FundAccountCardSummaryBinding
import accessibility.DescriptionClickDelegate
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.product.AccountAdapter
import productclick.ProductClickHandler

@StabilityInferred(parameters = 0)
class FundAccountCardSummaryComponent(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout; because this
     * property is declared above the init block, it is ready when the animation is applied.
     */
    private val binding = FundAccountCardSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only inside the button listener that bind installs after assigning this, so the
     * property is set before any button tap can use it.
     */
    private lateinit var presenter: ProductClickHandler

    init {
        applyLayoutAnimation()
    }

    private fun applyLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down)
        binding.cardLayout.layoutAnimation = controller
    }

    /**
     * Returns a pair of the visible label and the spoken description; for a display name "A", the
     * visible text is "A", a space and shortAccountNumber, while the description is "A", the
     * unicode_space string and the account-number template filled with
     * accessibilityShortAccountNumber.
     */
    private fun buildAccountLabel(displayName: String, shortAccountNumber: String,
        accessibilityShortAccountNumber: String): Pair<SpannableBuilder, String> =
        SpannableBuilder(context).run {
            // The name uses the regular font, and the number uses the default font plus the
            // MediumEmphasis colour, so the two parts look different.
            appendTextWithSpan(
                displayName,
                createTypefaceSpan(AppFonts.getRegularFont(context))
            )
            appendText(" ")
            appendTextWithSpans(
                shortAccountNumber,
                createTypefaceSpan(AppFonts.getDefaultFont(context)),
                createColorSpan(R.color.MediumEmphasis)
            )

            // The spoken text uses the separately spaced number rather than the styled one, so
            // screen readers get their own form of it.
            Pair(this, displayName + context.getString(R.string.unicode_space) +
                context.getString(R.string.talkback_home_account_number_template, accessibilityShortAccountNumber))
        }

    private fun setAccountLabel(label: SpannableBuilder, contentDescription: String) {
        binding.nameAndNumber.run {
            text = label
            setContentDescription(contentDescription)  // Accessibility content description for text
        }
    }

    private fun setButtonText(text: String) {
        binding.ctaButton.text = text
    }

    private fun setDescription(text: String) {
        binding.description.text = text
    }

    private fun setTitle(text: String) {
        binding.title.text = text
    }

    fun bind(action: SpringboardAction?, productClickCallback: AccountAdapter.AccountListener, account: ProductAccount) {

        // Fetched again on every bind, so each call replaces the presenter from the previous bind.
        presenter = BankingApplication.get(context).extensions.getPresenter(ProductClickHandler::class.java)

        // Any other action, including null, selects the fund-account strings for the title,
        // description, button and button description.
        val isAddMoney = action == SpringboardAction.ADD_MONEY
        val title = if (isAddMoney) R.string.account_add_money_title else R.string.account_fund_account_title
        setTitle(context.getString(title))
        val description = if (isAddMoney) R.string.account_add_money_description else R.string.account_fund_account_description
        setDescription(context.getString(description))
        val addMoney = R.string.account_add_money
        val buttonText = if (isAddMoney) addMoney else R.string.account_fund_account
        setButtonText(context.getString(buttonText))

        val formatter = BankingApplication.get(context).mainComponent.cache
        // Both forms of the number come from productName, not accountNumber; the formatter comes
        // from the application's main component cache.
        val shortAccountNumber = formatter.parenthesize(account.productName)
        val accessibilityShortAccountNumber = formatter.spaceNumericTokens(account.productName)
        // Turns a possibly null accountName into the non-null String that buildAccountLabel
        // requires.
        val accountName = nullToEmptyString(account.accountName)
        val labelPair = buildAccountLabel(accountName, shortAccountNumber, accessibilityShortAccountNumber)
        setAccountLabel(labelPair.first, labelPair.second)
        val hint = context.getString(R.string.account_selector_hint)
        // The whole card gets a description delegate with the selector hint; the button gets its
        // own delegate further down.
        setAccessibilityDelegate(DescriptionClickDelegate(hint))

        setOnClickListener {
            productClickCallback.onActionSelected(account, account.rewardType, account.accountNumber)
        }

        binding.ctaButton.apply {
            setOnClickListener {
                // The click is tracked before the callback runs, using the converted account name.
                presenter.trackProductClick(action, nullToEmptyString(account.accountName))
                productClickCallback.onFundAccountSelected(account.run {
                    // The fields are resolved on the account through run; unlike the tracking
                    // call, the model gets the raw accountName, which may be null.
                    FundAccountUiModel(
                        accountKey,
                        when {
                            // Chequing is tested first, so an account flagged as both gets "chq";
                            // an account that is neither gets null.
                            isChequing -> "chq"
                            isSavings -> "sav"
                            else -> null
                        },
                        details,
                        account.accountNumber,
                        null,
                        account.accountName
                    )
                })
            }
            val buttonDescription = if (isAddMoney) R.string.account_add_money else R.string.account_fund_account
            setAccessibilityDelegate(DescriptionClickDelegate(context.getString(buttonDescription)))
        }
    }

    // Replaces the balance view's layout params with fixed start and end margins
    fun updateMargins() {
        // A brand-new params object replaces the old one, so any constraints or margins the
        // balance view had before are dropped. The view is left with MATCH_PARENT width, wrapped
        // height, margin_24 at the start, margin_48 at the end and no top or bottom margin.
        binding.balance.layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val start = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_24)
                val end = resources.getDimensionPixelSize(com.zenrivik.R.dimen.margin_48)
                setMargins(start, 0, end, 0)
            }
    }
}

// The card layout's ids carry its prefix; the component reads them by their short names.
private val FundAccountCardSummaryBinding.cardLayout get() = fundAccountCardContainer
private val FundAccountCardSummaryBinding.nameAndNumber get() = fundAccountCardNameAndNumber
private val FundAccountCardSummaryBinding.ctaButton get() = fundAccountCardCtaButton
private val FundAccountCardSummaryBinding.description get() = fundAccountCardDescription
private val FundAccountCardSummaryBinding.title get() = fundAccountCardTitle
private val FundAccountCardSummaryBinding.balance get() = fundAccountCardBalance
