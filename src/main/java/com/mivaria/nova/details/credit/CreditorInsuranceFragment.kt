/*
 * Renders the creditor insurance details screen for one account as a passive view. onViewCreated
 * passes the account model from FlowRegistry to the presenter, and the presenter then calls the
 * InsuranceRowsView methods below to fill expandable cards, coverage status rows, text blocks and
 * buttons. Most click handlers first report an event to the presenter, then move to a product
 * flow, open a link or start a dial. The account model is read from FlowRegistry again on every
 * use. The chosen coverage package name is kept in the fragment arguments so later tracking calls
 * can read it back.
 */
package com.mivaria.nova.details.credit

import account.details.ManageAccountUiModel
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui2.BaseFragment
import app.ui.BottomSheetCard
import com.mivaria.banking.R
import com.mivaria.canvascore.views.CanvasTextView
import com.mivaria.nova.common.ui.ExpandableCardComponent
import com.mivaria.nova.navigator.params.ProdAppsFlow
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.analytics2.CreditorInsuranceFragmentArgs
import app.analytics2.CreditorInsurancePresenter
import app.analytics2.InsuranceRowsView
import app.ui.binding.CreditorInsuranceBinding
import app.navigator.destination.NavigationTarget
import app.dialog.BottomSheetDialogFactory
import app.mfa.Directions
import app.dialog2.showErrorDialogInFragment
import app.navigation3.FlowRegistry
import app.fonts.AppFonts
import app.ui.util.dial
import app.ui.util.openUrl
import app.ui.util.openUrlResource
import app.apply.ProdAppsDirections
import app.text.SpannableBuilder

/**
 * Several methods write to the same views: the subtitle, the description, the claim text, the cost
 * card, the comprehensive card, the basic card and the apply button. When the presenter calls more
 * than one of them, the last call decides the text, the icon and the click listener, because each
 * setter replaces the previous value.
 */
class CreditorInsuranceFragment : BaseFragment<CreditorInsurancePresenter, CreditorInsuranceBinding>(),
    InsuranceRowsView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreditorInsuranceBinding = CreditorInsuranceBinding::inflate
    override val presenterClass = CreditorInsurancePresenter::class.java
    /**
     * This is a getter, not a stored value, so every use asks FlowRegistry again. Click handlers
     * therefore see whatever model is registered at click time. Each let block on it is skipped
     * when the registry holds no ManageAccountUiModel.
     */
    private val accountUiModel: ManageAccountUiModel? get() = FlowRegistry.get(ManageAccountUiModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error observers are attached before bindModel, so any error state the presenter
        // produces while binding already has a listener.
        observeErrors()
        // The navArgs delegate is lazy and is only read inside the let below, so the arguments are
        // only parsed when a model exists.
        val navArgs by navArgs<CreditorInsuranceFragmentArgs>()
        // When the registry has no model, bindModel is never called and the insured status
        // argument goes unused.
        accountUiModel?.let { presenter.bindModel(it, navArgs.isStatusInsured) }
    }

    override fun clearContent() {
        // Swaps the content scroll for the offline scroll. No method here switches the two views
        // back.
        binding.creditorInsuranceContainerScroll.isVisible = false
        binding.creditorInsuranceOfflineScroll.isVisible = true
    }

    override fun showProgress() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideProgress() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showRetry() {
        // Opens the line of credit protection link from a string resource. addAccountSummaryRow
        // calls this for line of credit accounts.
        openUrlResource(context, R.string.creditor_insurance_line_of_credit_protection_link)
    }

    override fun showAccountRow(description: SpannableBuilder) = binding.creditorInsuranceDescription.run {
        // The same builder is used as the visible text and the content description, so screen
        // readers read the formatted text as shown.
        text = description
        contentDescription = description
    }

    override fun setTitleRes(@StringRes titleRes: Int) = binding.creditorInsuranceLifeCard.run {

        // Sets up the life coverage card; setWarningText adds its bullet points. Header taps only
        // toggle the card and report nothing, unlike the comprehensive and basic cards.
        setCardTitleRes(titleRes, true)
        setIcon(R.drawable.ic_creditor_insurance_life)
        setExpandableCardHeaderOnClick {
            toggle()
        }
        visibility = View.VISIBLE
    }

    override fun setHeaderTitle(@StringRes titleRes: Int) = binding.creditorInsuranceJoblossCard.run {
        // Sets up the job loss card; setDescriptionText adds its bullet points.
        setCardTitleRes(titleRes, true)
        setIcon(R.drawable.ic_creditor_insurance_jobloss)
        setExpandableCardHeaderOnClick {
            toggle()
        }
        visibility = View.VISIBLE
    }

    override fun setEmptyMessageRes(@StringRes titleRes: Int) = binding.creditorInsuranceDisabilityCard.run {
        // Sets up the disability card; setErrorText adds its bullet points.
        setCardTitleRes(titleRes, true)
        setIcon(R.drawable.ic_creditor_insurance_disability)
        setExpandableCardHeaderOnClick {
            toggle()
        }
        visibility = View.VISIBLE
    }

    /**
     * Adds a job loss bullet. addBulletPoint does not change visibility, so the card only shows
     * once setHeaderTitle has run.
     */
    override fun setDescriptionText(bulletPointText: CharSequence) = addBulletPoint(
        bulletPointText,
        binding.creditorInsuranceJoblossCard
    )

    override fun setEmptyMessage(coverageName: String) {
        // Reports the selected coverage, wires the view-details button and shows the protection
        // view. The click lambda uses the model captured here rather than reading the registry
        // again at click time.
        accountUiModel?.let {
            presenter.trackCoverageSelection(
                it.category,
                it.displayType,
                coverageName
            )

            binding.creditorInsuranceViewCreditorProtection.run {
                setViewDetailsClickListener {
                    presenter.handleCoverageClick(
                        it.category,
                        it.displayType
                    )
                }
            }
            binding.creditorInsuranceViewCreditorProtection.visibility = View.VISIBLE
        }
        // The name is saved even when there is no model, so later claim, phone and help taps still
        // report it.
        saveCoveragePackageType(coverageName)
    }

    override fun setCoverageName(coverageName: String) {
        // Follows the same steps as setEmptyMessage. It also replaces the description text with a
        // fixed insured message, but leaves the description's content description unchanged.
        accountUiModel?.let {
            presenter.trackCoverageSelection(it.category, it.displayType, coverageName)
            binding.creditorInsuranceViewCreditorProtection.setViewDetailsClickListener {
                presenter.handleCoverageClick(it.category, it.displayType)
            }
            binding.creditorInsuranceDescription.text = getString(R.string.creditor_insurance_protection_insured_text2)
            binding.creditorInsuranceViewCreditorProtection.visibility = View.VISIBLE
        }
        saveCoveragePackageType(coverageName)
    }

    /**
     * Adds a disability bullet, which only shows once setEmptyMessageRes has made the card
     * visible.
     */
    override fun setErrorText(bulletPointText: CharSequence) = addBulletPoint(
        bulletPointText,
        binding.creditorInsuranceDisabilityCard
    )

    override fun addAccountItem(changeToComprehensive: SpannableBuilder) = binding.creditorInsuranceInfoTextChange.run {
        text = changeToComprehensive
        contentDescription = changeToComprehensive
        visibility = View.VISIBLE
        // A tap reports the change, then opens the apply flow with the account id and the category
        // name. The category name is null when the category is null.
        setOnClickListener {
            presenter.trackComprehensiveChangeClick()
            accountUiModel?.let {
                navigateTo(
                    NavigationTarget.PROD_APPS,
                    Directions.prodAppsFlow(
                        flow = ProdAppsFlow.APPLY_CREDITOR_INSURANCE,
                        accountId = it.accountId,
                        categoryLabel = it.category?.name
                    )
                )
            }
        }
    }.also {
        // This also block runs once, when the link is set up, not on each tap. It hides the
        // view-details button and reveals the info layout.
        binding.creditorInsuranceViewCreditorProtection.hideViewDetailsButton()
        binding.creditorInsuranceInfoLayout.root.visibility = View.VISIBLE
    }

    /**
     * Sets the protection view's package title from a resource, as a plain builder with no spans.
     * showErrorText does the same from a plain string.
     */
    override fun setDescriptionRes(@StringRes descriptionRes: Int) =
        binding.creditorInsuranceViewCreditorProtection.setCoveragePackageTitle(
            SpannableBuilder(context).appendText(getString(descriptionRes))
        )

    override fun addDetailsRow(details: SpannableBuilder) = binding.creditorInsuranceInsurerInfo.run {
        // No content description is set here, so accessibility services read the text itself.
        text = details
        visibility = View.VISIBLE
    }

    override fun showAccountPair(description: SpannableBuilder, infoMessage: SpannableBuilder?) {
        binding.creditorComprehensiveInsuranceCard.run {
            setCardTitleRes(R.string.creditor_insurance_comprehensive_protection_insurance_title)
            setDescriptionLink(description)
            setIcon(null)
            // A missing info message becomes an empty builder, so setActionButton always receives
            // a value.
            setActionButton(
                message = infoMessage ?: SpannableBuilder(context),
                cardButtonText = R.string.creditor_insurance_comprehensive_protection_insurance_button_text,
                onClickListener = {
                    presenter.trackCoverageSwitch()
                    accountUiModel?.let {
                        // Opens the same apply flow as addAccountItem and setAccountSelected,
                        // using the model read at tap time.
                        navigateTo(
                            NavigationTarget.PROD_APPS,
                            Directions.prodAppsFlow(
                                flow = ProdAppsFlow.APPLY_CREDITOR_INSURANCE,
                                accountId = it.accountId,
                                categoryLabel = it.category?.name
                            )
                        )
                    }
                })
            setExpandableCardHeaderOnClick {
                // isExpanded is checked before toggle, so the event is reported only on the tap
                // that opens the card; taps that collapse it report nothing.
                if (!isExpanded()) {
                    presenter.trackComprehensiveExpand()
                }
                toggle()
            }
            visibility = View.VISIBLE
        }
    }

    override fun addMessageRow(message: SpannableBuilder) =
        binding.creditorComprehensiveInsuranceCard.run {
            // Reuses the comprehensive card as a plain message: the details are hidden and the
            // title is replaced. If showAccountPair ran earlier, its title and icon are
            // overwritten.
            hideDetails()
            setCardTitle(message)
            setIcon(null)
            visibility = View.VISIBLE
        }

    /**
     * Builds the claim call prompt in two forms. The visible text styles only the phone number.
     * The content description uses the accessibility form of the number and passes the ending
     * through accessibleTime. addAccountSummary writes to the same text view.
     */
    override fun navigateBack() = binding.run {
        creditorInsuranceInfoLayout.root.visibility = View.VISIBLE
        val callPromptTextVisible = SpannableBuilder(context)
        callPromptTextVisible.appendText(getString(R.string.creditor_insurance_coverage_call_prompt))
        val promptNumberText = getString(R.string.creditor_insurance_coverage_call_prompt_number)
        // When the fragment has no context, a null font is handed to the typeface span.
        val fontSpan = callPromptTextVisible.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        val boldSpan = callPromptTextVisible.createStyleSpan(Typeface.BOLD)
        val colorSpan = callPromptTextVisible.createColorSpan(R.color.transactions_action_blue)
        // All three spans cover only the number, so the start and end of the prompt keep the
        // builder's default style.
        callPromptTextVisible.appendTextWithSpans(
            promptNumberText,
            fontSpan,
            boldSpan,
            colorSpan
        )
        val callPromptTextEnd = getString(R.string.creditor_insurance_coverage_call_prompt_end)
        callPromptTextVisible.appendText(callPromptTextEnd)

        val callPromptCDText = SpannableBuilder(context)
        callPromptCDText.appendText(getString(R.string.creditor_insurance_coverage_call_prompt))
        callPromptCDText.appendText(getString(R.string.creditor_insurance_coverage_call_prompt_number_accessibility))
        // The ending string must contain "(" for accessibleTime to succeed.
        callPromptCDText.appendText(accessibleTime(getString(R.string.creditor_insurance_coverage_call_prompt_end)))

        creditorInsuranceInfoTextClaim.apply {
            text = callPromptTextVisible
            contentDescription = callPromptCDText
            visibility = View.VISIBLE
        }
        // Tapping the info layout only reports the tap. Dialing happens through addAccountRow and
        // the basic card button, both via removeAccountRow.
        creditorInsuranceInfoLayout.root.setOnClickListener {
            accountUiModel?.let {
                presenter.trackCallPromptClick(it.category, it.displayType)
            }
        }
    }

    override fun setCategoryLabel(subTitle: String) = binding.creditorInsuranceSubtitle.run {
        isVisible = true
        // The color comes from the subtitle view's own context. setFooterRes writes the same view
        // without setting a color, so a later setFooterRes call keeps this color.
        setTextColor(ContextCompat.getColor(this.context, R.color.MediumEmphasis))
        text = subTitle
        contentDescription = subTitle
    }

    override fun setAccountNumber(accountId: String) {
        val creditorInsuranceAddCoverageButton = binding.creditorInsuranceAddCoverageButton
        creditorInsuranceAddCoverageButton.isVisible = true
        // The account id is the parameter, captured in the listener. The category for tracking is
        // read from the registry at tap time and may be null.
        creditorInsuranceAddCoverageButton.setOnClickListener {
            presenter.trackAddCoverageClick(accountUiModel?.category)
            navigateTo(
                NavigationTarget.PROD_APPS,
                ProdAppsDirections.toDirections(ProdAppsFlow.MORTGAGE_ADD_COVERAGE, accountId)
            )
        }
    }

    override fun setIconRes(@DrawableRes iconRes: Int) = binding.creditorInsuranceIcon.run {
        // Here context is the ImageView's own context, not the fragment's.
        setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    override fun addAccountSummary(claim: SpannableBuilder, insurerNumber: String, category: AccountCategory) {
        binding.run {
            creditorInsuranceInfoTextClaim.apply {
                text = claim
                contentDescription = claim
                isVisible = true
                // insurerNumber is declared non-null, so this block always runs and the listener
                // is always set. The number is handed to openUrl as is.
                insurerNumber?.let {
                    setOnClickListener {
                        // COVERAGE_PACKAGE_TYPE is read at tap time. It holds the name from the
                        // most recent saveCoveragePackageType call, or null if none ran or the
                        // fragment has no arguments.
                        presenter.trackClaimClick(arguments?.getString(COVERAGE_PACKAGE_TYPE), category)
                        openUrl(context, insurerNumber)
                    }
                }
            }
            creditorInsuranceViewCreditorProtection.hideViewDetailsButton()
            creditorInsuranceInfoLayout.root.visibility = View.VISIBLE
        }
    }

    /**
     * Adds a critical illness bullet, which only shows once setButtonText has made the card
     * visible.
     */
    override fun setSubtitleText(bulletPointText: CharSequence) = addBulletPoint(
        bulletPointText,
        binding.creditorInsuranceCriticalIllnessCard
    )

    override fun clearRows() {
        // Opens the credit card protection link. addAccountSummaryRow calls this for credit card
        // accounts.
        openUrlResource(context, R.string.creditor_insurance_credit_card_protection_link)
    }

    override fun setFooterRes(footerRes: Int) = binding.creditorInsuranceSubtitle.run {
        // Shares the subtitle view with setCategoryLabel but leaves the text color as it is.
        visibility = View.VISIBLE
        text = getString(footerRes)
        contentDescription = getString(footerRes)
    }

    override fun addAccountComparisonRow(
        description: SpannableBuilder,
        infoMessage: SpannableBuilder?,
        phoneNumber: String?
    ) {
        // This cancel event is reported as soon as the basic card is set up, not when it is
        // tapped.
        accountUiModel?.let { presenter.trackCancelTap(it.category, it.displayType) }
        binding.creditorBasicInsuranceCard.run {
            setCardTitleRes(R.string.creditor_insurance_basic_protection_insurance_title)
            setDescriptionLink(description)
            setIcon(null)
            setActionButton(
                message = infoMessage ?: SpannableBuilder(context),
                cardButtonText = R.string.creditor_insurance_basic_protection_insurance_button_text,
                onClickListener = {
                    presenter.trackCoverageView()
                    removeAccountRow(phoneNumber.orEmpty())
                }
            )
            setExpandableCardHeaderOnClick {
                // As with the comprehensive card, only an expanding tap is reported.
                if (!isExpanded()) {
                    presenter.trackCoverageReturn()
                }
                toggle()
            }
            visibility = View.VISIBLE
        }
    }

    override fun setSummary(summary: String, title: String?) {
        // Follows the same steps as setEmptyMessage, but the description takes the title (a null
        // title leaves empty text) and a loan-details event is also reported.
        accountUiModel?.let {
            presenter.trackCoverageSelection(it.category, it.displayType, summary)
            binding.creditorInsuranceViewCreditorProtection.run {
                setViewDetailsClickListener {
                    presenter.handleCoverageClick(it.category, it.displayType)
                }
            }
            binding.creditorInsuranceDescription.run {
                text = title
                contentDescription = title
            }
            binding.creditorInsuranceViewCreditorProtection.visibility = View.VISIBLE
            presenter.trackLoanDetails(it.category, it.displayType)
        }
        saveCoveragePackageType(summary)
        // The view-details button is hidden right after its listener was set. This also happens
        // when there is no model.
        binding.creditorInsuranceViewCreditorProtection.hideViewDetailsButton()
    }

    override fun setRewardDetails(insurerName: String, insurerType: String, ineligibleStatus: String) =
        binding.creditorInsuranceViewCreditorProtection.addCustomerInsurerStatusRow(
            insurerName,
            insurerType,
            ineligibleStatus
        )

    /**
     * A null value clears the text, but the view is shown either way.
     */
    override fun setProductName(chubbText: String?) = binding.creditorInsuranceChubbText.run {
        text = chubbText
        visibility = View.VISIBLE
    }

    /**
     * Adds a life coverage bullet, which only shows once setTitleRes has made the card visible.
     */
    override fun setWarningText(bulletPointText: CharSequence) = addBulletPoint(
        bulletPointText,
        binding.creditorInsuranceLifeCard
    )

    override fun addAccountDetailRow(
        text: SpannableBuilder,
        bottomSheetTitle: SpannableBuilder,
        bottomSheetDesc: String,
        @StringRes bottomSheetCtaText: Int,
        accountcategory: AccountCategory,
        name: String,
        isEligible: Boolean
    ) {
        binding.creditorInsuranceLearnMore.run {
            this.text = text
            isVisible = true
            // Each tap reports the focus event and builds a new dialog and card, so nothing is
            // kept between taps.
            setOnClickListener {
                presenter.trackSelectionFocus(accountcategory, name, isEligible)
                val bottomSheetDialog = BottomSheetDialogFactory.create(context)
                val bottomSheetCard = BottomSheetCard(bottomSheetDialog.context).apply {
                    setTitle(SpannableBuilder(context).apply {
                        // The presenter's title builder is copied into a new builder with the
                        // regular font applied over it.
                        appendBuilderWithSpans(
                            bottomSheetTitle,
                            createTypefaceSpan(AppFonts.getRegularFont(context))
                        )
                    })
                    setDescription(bottomSheetDesc)
                    setCloseCallback {
                        bottomSheetDialog.dismiss()
                    }
                    setButton(getString(bottomSheetCtaText)) { bottomSheetDialog.dismiss() }
                    // The close button is hidden, so the CTA button, which also dismisses, is the
                    // card's visible way out.
                    hideCloseButton()
                }
                // setContentView places the card inside the dialog's own container, so the cast to
                // View works. Clearing that parent's background lets the card's own shape show.
                bottomSheetDialog.setContentView(bottomSheetCard)
                (bottomSheetCard.parent as View).setBackgroundColor(
                    ContextCompat.getColor(
                        bottomSheetDialog.context,
                        android.R.color.transparent
                    )
                )
                bottomSheetDialog.show()
            }
        }
    }

    override fun setStatusMessage(insurerName: String, insurerType: String) =
        binding.creditorInsuranceViewCreditorProtection.addInsurerRow(
            insurerName,
            insurerType
        )

    override fun setButtonText(@StringRes buttonText: Int) = binding.creditorInsuranceCriticalIllnessCard.run {

        setCardTitleRes(buttonText, true)
        // Sets up the critical illness card; setSubtitleText adds its bullet points.
        setIcon(R.drawable.ic_creditor_insurance_critical_illness)
        setExpandableCardHeaderOnClick {
            toggle()
        }
        visibility = View.VISIBLE
    }

    override fun addAccountSummaryRow(
        @StringRes buttonText: Int,
        isLineOfCredit: Boolean,
        isEligible: Boolean,
        category: AccountCategory?,
        name: String
    ) = binding.creditorInsuranceLearnMoreRedesignButton.run {
        text = getString(buttonText)
        visibility = View.VISIBLE
        setOnClickListener {
            presenter.trackProtectionClick(category, name, isLineOfCredit, isEligible)
            // The credit card check comes first. A CREDITCARDS account with isLineOfCredit true
            // opens the credit card link. A BORROWING account with isLineOfCredit true opens the
            // line of credit link. A null category with isLineOfCredit false goes to the
            // LOC_INSURANCE_LEARN_MORE flow.
            when {
                category == AccountCategory.CREDITCARDS -> clearRows()
                isLineOfCredit -> showRetry()
                else -> navigateTo(
                    NavigationTarget.PROD_APPS,
                    ProdAppsDirections.toDirections(ProdAppsFlow.LOC_INSURANCE_LEARN_MORE)
                )
            }
        }
    }

    override fun setTitleWithVisibility(@StringRes addCoverageLinkText: Int, isLeaseConversion: Boolean) =
        binding.creditorInsuranceApplyForInsuranceButton.run {
            text = getString(addCoverageLinkText)
            // This listener opens the fulfillment flow. setAccountSelected sets a listener on the
            // same button that opens the apply flow, and whichever runs later keeps the button.
            // isLeaseConversion only reaches tracking.
            setOnClickListener {
                accountUiModel?.let {
                    presenter.trackFulfillmentClick(it.category, it.displayType, isLeaseConversion)
                    navigateTo(
                        NavigationTarget.PROD_APPS,
                        ProdAppsDirections.toDirections(ProdAppsFlow.CREDITOR_INSURANCE_FULFILLMENT, it.accountId)
                    )
                }
            }
            visibility = View.VISIBLE
        }

    override fun hideContent() = binding.creditorInsuranceViewCreditorProtection.resetPadding()

    override fun setSubtitleRes(@StringRes subtitleRes: Int) = binding.creditorInsuranceTitle.run {
        text = getString(subtitleRes)
        contentDescription = getString(subtitleRes)
    }

    override fun showMessageRes(@StringRes descriptionRes: Int) = binding.creditorInsuranceDescription.run {
        // Shares the description view with showAccountRow, setCoverageName and setSummary.
        text = getString(descriptionRes)
        contentDescription = getString(descriptionRes)
    }

    override fun setupList() = binding.creditorInsuranceViewCreditorProtection.addSpacerRow()

    override fun openAccount(accountHolder: SpannableBuilder) {
        binding.creditorInsuranceInfoLayout.apply {
            // Fills the info layout's text and shows its inner layout; the root's visibility is
            // not touched here.
            text.text = accountHolder
            layout.visibility = View.VISIBLE
        }
    }

    override fun setAccountSelected(description: SpannableBuilder, hasFulfillmentToggle: Boolean) {
        accountUiModel?.let {
            // As in addAccountComparisonRow, the cancel event is reported when the card is set up.
            presenter.trackCancelTap(it.category, it.displayType)
        }
        binding.creditorInsuranceCostCard.run {
            setCardTitleRes(R.string.creditor_insurance_cost_title)
            setIcon(R.drawable.icon_cost)
            // The premium rates action is only added when the toggle flag is set. It opens the
            // mortgage or borrowing link and nothing for other categories, then toggles the card.
            if (hasFulfillmentToggle) {
                setActionRes(R.string.creditor_insurance_view_premium_rates) {
                    accountUiModel?.let {
                        when (it.category) {
                            AccountCategory.MORTGAGE -> {
                                openUrlResource(context, R.string.uri_creditor_insurance_mortgage_cost_learn_more)
                            }
                            AccountCategory.BORROWING -> {
                                openUrlResource(context, R.string.uri_creditor_insurance_loc_cost_learn_more)
                            }
                            else -> Unit
                        }
                        // Inside this branch the flag is always true.
                        toggle(hasFulfillmentToggle)
                    }
                }
            }
            setDescriptionLink(description)
            setExpandableCardHeaderOnClick {
                // The header passes the same flag, so both the action and the header toggle the
                // card the same way.
                toggle(hasFulfillmentToggle)
            }
            visibility = View.VISIBLE
        }
        binding.creditorInsuranceLearnMoreButton.run {
            setOnClickListener {
                accountUiModel?.let {
                    presenter.trackLearnMoreClick(it.category, it.displayType)
                    // Tracking fires for every category. Only BORROWING, CREDITCARDS and MORTGAGE
                    // lead anywhere; other categories stop after tracking.
                    when (it.category) {
                        AccountCategory.BORROWING -> navigateTo(
                            NavigationTarget.PROD_APPS,
                            ProdAppsDirections.toDirections(ProdAppsFlow.LOC_INSURANCE_LEARN_MORE)
                        )
                        AccountCategory.CREDITCARDS ->
                            openUrlResource(context, R.string.uri_creditor_insurance_cc_learn_more)
                        AccountCategory.MORTGAGE -> navigateTo(
                            NavigationTarget.PROD_APPS,
                            ProdAppsDirections.toDirections(ProdAppsFlow.MORTGAGE_INSURANCE_LEARN_MORE)
                        )
                        else -> Unit
                    }
                }
            }
            visibility = View.VISIBLE
        }
        binding.creditorInsuranceApplyForInsuranceButton.run {
            // Replaces any listener setTitleWithVisibility placed on this button, so the last of
            // the two calls decides where the button goes.
            setOnClickListener {
                accountUiModel?.let {
                    presenter.trackApplyClick(it.category, it.displayType)
                    navigateTo(
                        NavigationTarget.PROD_APPS,
                        Directions.prodAppsFlow(
                            flow = ProdAppsFlow.APPLY_CREDITOR_INSURANCE,
                            accountId = it.accountId,
                            categoryLabel = it.category?.name
                        )
                    )
                }
            }
            visibility = View.VISIBLE
        }
    }

    override fun addAccountTableRow(
        @StringRes titleRes: Int,
        description: SpannableBuilder,
        linkMessage: SpannableBuilder?,
        url: SpannableBuilder?,
        infoText: SpannableBuilder?
    ) = binding.creditorInsuranceCostCard.run {
        // Sets up the redesigned cost card on the same view setAccountSelected uses. Null messages
        // become empty builders.
        setCardTitleRes(titleRes, true)
        setDescriptionLink(description)
        setLinkMessage(linkMessage ?: SpannableBuilder(context)) {
            // A link tap opens the url as a plain string only when a url was given; otherwise it
            // does nothing.
            url?.let { link -> openUrl(context, link.toString()) }
        }
        setIcon(R.drawable.ic_creditor_insurance_cost_redesign)
        setAdditionalInfoMessage(infoText ?: SpannableBuilder(context))
        setExpandableCardHeaderOnClick {
            toggle()
        }
        visibility = View.VISIBLE
    }

    override fun openAccountDetails(text: SpannableBuilder) = binding.creditorInsuranceIneligibleText.run {
        this.text = text
        visibility = View.VISIBLE
        setOnClickListener {
            accountUiModel?.let {
                // Tracking needs a model, but the navigation below runs even without one.
                presenter.trackLearnMoreClick(it.category, it.displayType)
            }
            navigateTo(
                NavigationTarget.PROD_APPS,
                ProdAppsDirections.toDirections(ProdAppsFlow.CREDITOR_DETAILS_LEARN_MORE)
            )
        }
    }

    override fun showErrorText(title: String) = binding.creditorInsuranceViewCreditorProtection.run {
        // The qualified context is the fragment's, which can be null, rather than the protection
        // view's own context.
        setCoveragePackageTitle(SpannableBuilder(this@CreditorInsuranceFragment.context).appendText(title))
    }

    override fun addAccountRow(details: SpannableBuilder, phoneNumber: String?, category: AccountCategory?) =
        binding.creditorInsuranceInfoTextDetails.run {
            text = details
            contentDescription = details
            isVisible = true
            setOnClickListener {
                // Reports the phone tap with the saved package type, then dials the number, or the
                // fallback number when it is null or empty.
                presenter.trackPhoneClick(arguments?.getString(COVERAGE_PACKAGE_TYPE), category)
                removeAccountRow(phoneNumber.orEmpty())
            }
        }.also {
            // Runs once at setup, like the also block in addAccountItem.
            binding.creditorInsuranceViewCreditorProtection.hideViewDetailsButton()
            binding.creditorInsuranceInfoLayout.root.visibility = View.VISIBLE
        }

    override fun addInsuredRow(coverageType: String, coverageIcon: Int?) =
        binding.creditorInsuranceViewCreditorProtection.addInsuredRow(coverageType, coverageIcon)

    override fun addNotEligibleAccount(message: SpannableBuilder) =
        binding.creditorBasicInsuranceCard.run {
            hideDetails()
            setCardTitle(message)
            setIcon(null)
            visibility = View.VISIBLE
        }

    override fun addUnknownRow(coverageType: String, coverageIcon: Int?) =
        binding.creditorInsuranceViewCreditorProtection.addUnknownCoverageStatusRow(coverageType, coverageIcon)

    override fun addIneligibleRow(coverageType: String, coverageIcon: Int?) =
        binding.creditorInsuranceViewCreditorProtection.addIneligibleCoverageStatusRow(coverageType, coverageIcon)

    override fun addNotInsuredRow(coverageType: String, coverageIcon: Int?) =
        binding.creditorInsuranceViewCreditorProtection.addNotInsuredRow(coverageType, coverageIcon)

    override fun addInsuredAccountRow(
        displayType: String,
        shortAccountNumber: String,
        accessibilityAccountNumber: String?,
        descriptionText: Boolean,
        category: AccountCategory
    ) {
        val spannableBuilder = SpannableBuilder(context)
        spannableBuilder.run {
            // The account type is shown in the regular font and the short number in the default
            // font, with a space from a resource between them.
            appendTextWithSpan(
                displayType,
                createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
            )
            appendText(getString(R.string.unicode_space))
            appendTextWithSpan(shortAccountNumber, createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) }))
        }
        binding.creditorInsuranceTitleBar.apply {
            titleBarText = spannableBuilder
            // The content description is formatted from a resource with the display type and the
            // accessibility form of the account number.
            titleBarContentDescription = getString(
                    R.string.details_account_title_description,
                    displayType,
                    accessibilityAccountNumber
                )
            // The flag only decides whether the left icon gets a listener that tracks the tap and
            // opens the help search. When the flag is false, any earlier listener stays.
            if (descriptionText) {
                setLeftIconCloseListener {
                    presenter.trackInsuranceTypeSelected(arguments?.getString(COVERAGE_PACKAGE_TYPE), category)
                    navigateTo(
                        NavigationTarget.SEARCH_HELP,
                        Directions.searchHelp(helpPath = "nova/accounts/creditor-insurance")
                    )
                }
            }
            // Runs last, so the announcement uses the text and content description set just above.
            announceTitle()
        }
    }

    /**
     * Each call creates a new text view, so bullets pile up in the card in call order.
     * requireContext throws if the fragment is detached. A null card means the view is built but
     * never added.
     */
    private fun addBulletPoint(bpData: CharSequence, canvasTextView: ExpandableCardComponent?) {
        val bulletPointTextView = CanvasTextView(requireContext())
        // getDimension already returns pixels, so passing COMPLEX_UNIT_PX keeps the size from
        // being scaled twice.
        bulletPointTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            bulletPointTextView.context.resources.getDimension(R.dimen.font_14)
        )
        bulletPointTextView.setTextColor(ContextCompat.getColor(bulletPointTextView.context, R.color.HighEmphasis))
        bulletPointTextView.typeface = AppFonts.getDefaultFont(bulletPointTextView.context)
        bulletPointTextView.text = bpData
        canvasTextView?.addContent(bulletPointTextView)
    }

    // Replaces the text from the opening parenthesis up to the last character with the spoken time zone.
    private fun accessibleTime(textString: String): String {
        // For "ab (xy)" the length is 7, startIndex is 3 and endIndex is 6, so "(xy" is replaced
        // and the final ")" is kept, giving "ab " plus the resource text plus ")". Without "("
        // indexOf returns -1 and replaceRange throws IndexOutOfBoundsException.
        val startIndex = textString.indexOf("(")
        val endIndex = textString.length - 1
        val toTime = getString(R.string.accessibility_voice_over_eastern_time)

        return textString.replaceRange(startIndex, endIndex, toTime)
    }

    private fun saveCoveragePackageType(coveragePackageName: String?) {
        // Nothing is stored when the fragment has no arguments bundle. Fragment arguments are kept
        // across fragment recreation.
        arguments?.putString(COVERAGE_PACKAGE_TYPE, coveragePackageName)
    }

    private fun observeErrors() {
        with(presenter.creditorInsuranceErrorHandler) {
            // Observing with viewLifecycleOwner removes both observers when the view is destroyed,
            // so the next onViewCreated adds them again without duplicates.
            errorState.observe(viewLifecycleOwner, Observer { errorData ->
                showErrorDialogInFragment(errorData)
            })
            // The generic error's value is ignored; only its arrival matters.
            genericError.observe(viewLifecycleOwner, Observer {
                showGenericError()
            })
        }
    }

    companion object {
        /**
         * The key under which saveCoveragePackageType stores the coverage name and the tracking
         * handlers read it back.
         */
        private const val COVERAGE_PACKAGE_TYPE = "coveragePackageType"
    }

    override fun removeAccountRow(number: String) {
        // Starts a dial to the given number, or to the resource number when it is empty. Callers
        // pass phoneNumber.orEmpty(), so a null number also reaches the fallback.
        dial(context, number.ifEmpty {
            getString(R.string.creditor_insurance_coverage_call_prompt_tel)
        })
    }
}
