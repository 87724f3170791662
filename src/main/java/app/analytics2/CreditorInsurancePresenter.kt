/*
 * Drives the creditor insurance page. bindModel first derives the insurance type from the
 * account's category and display type, and fills the title row and the type-specific header at
 * once. When online, it then fetches the bank's insurance details off the main thread and draws
 * each client's coverages, the package and the allowed action, or an error. The type found there
 * stays in the presenter for trackComprehensiveChangeClick. The other track methods work the type
 * out again from their arguments and only send analytics events; handleCoverageClick also
 * navigates back.
 */
package app.analytics2

import account.details.ManageAccountUiModel
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.errors.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.PhoneNumberFormatter
import app.insurance.InsuranceDetailsRepository
import app.log.Logger2
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.text.SpannableBuilder
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import belnerex.CreditAccountInsuranceUiModel
import belnerex.CreditorInsuranceType
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.credit.Client
import com.mivaria.nova.sharedmodels.models.details.credit.CoverageType
import com.mivaria.nova.sharedmodels.models.details.credit.CreditorInsuranceData.InsuranceAction
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

/**
 * The creditor insurance page of a credit card or line of credit (CreditorInsuranceFragment): the
 * account in the title bar, the bank's insurance details for it (each client's coverages and their
 * status, the coverage package) and the action the bank allows (apply, add coverage, view, none).
 */
class CreditorInsurancePresenter(
    private val accountNumberFormatter: AccountNumberFormatter,
    private val analytics: CreditAccountAnalytics,
    private val repository: InsuranceDetailsRepository,
    private val strings: ResourceStringProvider,
    private val connectivityChecker: ConnectivityChecker,
    private val errorDictionary: ErrorDictionary,
    private val markdown: HtmlTextFormatter,
    private val phoneNumberFormatter: PhoneNumberFormatter,
    val creditorInsuranceErrorHandler: ErrorViewModel,
    private val featureFlags: FeatureFlags
) : BasePresenter<InsuranceRowsView>() {

    /**
     * UNKNOWN until bindModel runs; each bindModel call replaces it.
     */
    private var type = CreditorInsuranceType.UNKNOWN

    fun bindModel(model: ManageAccountUiModel, isStatusInsured: Boolean) {
        type = CreditorInsuranceType.fromAccountCategory(model.category, model.displayType)
        val lastDigits = accountNumberFormatter.lastFourDigits(model.accountNumber)
        // No title row is added for an account with no category. The name falls back to the
        // display type, then to an empty string. The last four digits go in twice: once in
        // parentheses and once as spaceEveryChar formats them.
        model.category?.let { category ->
            runOnView {
                addInsuredAccountRow(model.accountName ?: model.displayType.orEmpty(),
                    accountNumberFormatter.parenthesize(lastDigits), accountNumberFormatter.spaceEveryChar(lastDigits),
                    true, category)
            }
        }
        // The subtitle, icon and message resources come from the type, so an UNKNOWN type leaves
        // them unset.
        if (type != CreditorInsuranceType.UNKNOWN) {
            runOnView {
                setSubtitleRes(type.insTypeTitle)
                setIconRes(type.icon)
                showMessageRes(type.optional)
            }
        }
        // Offline, the content is cleared and nothing is fetched; the title row set above still
        // shows, and no progress is shown.
        if (!connectivityChecker.isConnected()) {
            runOnView { clearContent() }
            return
        }
        runOnView { showProgress() }
        // Fetched on the I/O scheduler and handled on the main thread; doFinally hides the
        // progress whether the fetch succeeds or fails.
        repository.fetchInsuranceDetails(model.accountId)
            .subscribeOn(AppSchedulers.ioScheduler)
            .observeOn(MainThreadScheduler.get())
            .doFinally { runOnView { hideProgress() } }
            .subscribe({ showInsurance(it, isStatusInsured) }, { handleError(it) })
    }

    private fun showInsurance(insurance: CreditAccountInsuranceUiModel, isStatusInsured: Boolean) = runOnView {
        // Clients are drawn one after another, and setupList runs before every client but the
        // first, so two clients get one setupList call between them. A null client list draws no
        // client rows.
        insurance.clients.orEmpty().forEachIndexed { index, client ->
            if (index > 0) setupList()
            // A client with no name or relationship gets empty strings rather than being skipped.
            setStatusMessage(client.customerFullName.orEmpty(), client.productRelationship?.name.orEmpty())
            client.coverages.orEmpty().forEach { showCoverage(it.coverageType, it.coverageStatus) }
        }
        // Only the two known packages set a description; any other value, or null, leaves it as it
        // was.
        when (insurance.coveragePackage) {
            CoverageType.BASIC.value -> setDescriptionRes(R.string.creditor_insurance_basic_protection_insurance_title)
            CoverageType.COMPREHENSIVE.value -> setDescriptionRes(R.string.creditor_insurance_comprehensive_protection_insurance_title)
        }
        // The same package text goes to the coverage name when insured and to the empty message
        // otherwise; null becomes an empty string.
        if (isStatusInsured) setCoverageName(insurance.coveragePackage.orEmpty())
        else setEmptyMessage(insurance.coveragePackage.orEmpty())
        // The bank's allowed action picks the call to action. Apply shows the type's cost text and
        // passes whether the tool flag is on. Add shows the type's additional-apply text, view
        // navigates back, ineligible shows the ineligible text, and null shows none.
        when (insurance.insuranceFunction) {
            InsuranceAction.APPLY_INSURANCE ->
                setAccountSelected(text(type.cost), featureFlags.isCreditorInsuranceToolEnabled)
            InsuranceAction.ADD_INSURANCE -> addAccountItem(text(type.additionalApplyCta))
            InsuranceAction.VIEW_INSURANCE -> navigateBack()
            InsuranceAction.INELIGIBLE -> addNotEligibleAccount(text(R.string.creditor_insurance_ineligible))
            null -> Unit
        }
    }

    /** A coverage row by its status; the icon by its type (life, disability, job loss, critical illness). */
    private fun InsuranceRowsView.showCoverage(coverageType: String, status: String) {
        // A coverage type outside the four known ones gets a null icon but still gets a row.
        val icon = when (coverageType) {
            "LIFE" -> R.drawable.ic_creditor_insurance_life
            "DISABILITY" -> R.drawable.ic_creditor_insurance_disability
            "JOB_LOSS" -> R.drawable.ic_creditor_insurance_jobloss
            "CRITICAL_ILLNESS" -> R.drawable.ic_creditor_insurance_critical_illness
            else -> null
        }
        // Both "UNINSURED" and "NOT_INSURED" give a not-insured row; any status outside the four
        // listed gives an unknown row rather than none.
        when (status) {
            "INSURED" -> addInsuredRow(coverageType, icon)
            "UNINSURED", "NOT_INSURED" -> addNotInsuredRow(coverageType, icon)
            "INELIGIBLE" -> addIneligibleRow(coverageType, icon)
            else -> addUnknownRow(coverageType, icon)
        }
    }

    /**
     * Wraps a string resource in a SpannableBuilder for the view setters that take one.
     */
    private fun text(resId: Int) = SpannableBuilder(strings.context).appendText(strings.getString(resId))

    private fun handleError(throwable: Throwable) {
        Logger2.e(throwable)
        // Each failure is logged first. Errors from the error dictionary then go to the shared
        // error handler, and any other failure shows the generic error.
        if (throwable is NovaErrorFromDictionaryException) {
            creditorInsuranceErrorHandler.handleException(throwable)
        } else {
            runOnView { showGenericError() }
        }
    }

    /** The view-details link of the coverage: its details are the insurer's contact. */
    fun handleCoverageClick(category: AccountCategory?, displayType: String?) {
        // Only credit cards and lines of credit send an event; either way the page navigates back.
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditCoverageDetailsViewDetailsEvent()
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardCoverageDetailsPhoneNumberEvent()
            else -> Unit
        }
        runOnView { navigateBack() }
    }

    fun trackCoverageSelection(category: AccountCategory?, displayType: String?, coverageName: String?) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            // A credit card counts as comprehensive only when the coverage name equals the
            // comprehensive value; any other name, or null, sends the basic event.
            CreditorInsuranceType.CREDIT_CARD -> if (coverageName == CoverageType.COMPREHENSIVE.value) {
                analytics.creditCardComprehensiveProtectionDetailsShowEvent()
            } else {
                analytics.creditCardBasicProtectionDetailsShowEvent()
            }
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditCoverageDetailsShowEvent()
            else -> Unit
        }

    /**
     * Reads the type stored by the last bindModel, so before any bindModel nothing is sent.
     */
    fun trackComprehensiveChangeClick() = when (type) {
        CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardInsuredApplyAdditionalCoverageEvent()
        CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditInsuredApplyAdditionalCoverageEvent()
        else -> Unit
    }

    /**
     * This and the next three always send credit card uninsured events, whatever type was bound.
     */
    fun trackCoverageSwitch() = analytics.creditCardUninsuredComprehensiveProtectionApplyOnlineEvent()

    fun trackComprehensiveExpand() = analytics.creditCardUninsuredComprehensiveProtectionExpandEvent()

    fun trackCoverageView() = analytics.creditCardUninsuredBasicProtectionCallEvent()

    fun trackCoverageReturn() = analytics.creditCardUninsuredBasicProtectionExpandEvent()

    fun trackCallPromptClick(category: AccountCategory?, displayType: String?) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardCoverageDetailsPhoneNumberEvent()
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditCoverageDetailsPhoneNumberClickEvent()
            else -> Unit
        }

    fun trackAddCoverageClick(category: AccountCategory?) {
        // Only mortgages send an event.
        if (category == AccountCategory.MORTGAGE) analytics.mortgageCoverageDetailsAddCoverageEvent()
    }

    /**
     * The cases are checked in order: a comprehensive credit card, then any other credit card,
     * then a mortgage. Everything else, a null category included, counts as a line of credit.
     * trackPhoneClick and trackInsuranceTypeSelected follow the same order.
     */
    fun trackClaimClick(coveragePackage: String?, category: AccountCategory?) = when {
        category == AccountCategory.CREDITCARDS && coveragePackage == CoverageType.COMPREHENSIVE.value ->
            analytics.creditCardComprehensiveProtectionWebsiteEvent()
        category == AccountCategory.CREDITCARDS -> analytics.creditCardBasicProtectionWebsiteEvent()
        category == AccountCategory.MORTGAGE -> analytics.mortgageCoverageDetailsWebsiteEvent()
        else -> analytics.lineOfCreditCoverageDetailsWebsiteEvent()
    }

    fun trackPhoneClick(coveragePackage: String?, category: AccountCategory?) = when {
        category == AccountCategory.CREDITCARDS && coveragePackage == CoverageType.COMPREHENSIVE.value ->
            analytics.creditCardComprehensiveProtectionPhoneNumberEvent()
        category == AccountCategory.CREDITCARDS -> analytics.creditCardBasicProtectionPhoneNumberEvent()
        category == AccountCategory.MORTGAGE -> analytics.mortgageCoverageDetailsPhoneNumberEvent()
        else -> analytics.lineOfCreditCoverageDetailsPhoneNumberEvent()
    }

    fun trackInsuranceTypeSelected(coveragePackage: String?, category: AccountCategory?) = when {
        category == AccountCategory.CREDITCARDS && coveragePackage == CoverageType.COMPREHENSIVE.value ->
            analytics.creditCardComprehensiveProtectionHelpEvent()
        category == AccountCategory.CREDITCARDS -> analytics.creditCardBasicProtectionHelpEvent()
        category == AccountCategory.MORTGAGE -> analytics.mortgageCoverageDetailsHelpEvent()
        else -> analytics.lineOfCreditCoverageDetailsHelpSearchEvent()
    }

    /** Shown with the cost card and the basic protection card: the uninsured page. */
    fun trackCancelTap(category: AccountCategory?, displayType: String?) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardUninsuredShowEvent()
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditPreOnboardingShowEvent()
            else -> Unit
        }

    fun trackLoanDetails(category: AccountCategory?, displayType: String?) {
        // Only accounts whose category and display type match no known insurance type count as
        // loans here.
        if (CreditorInsuranceType.fromAccountCategory(category, displayType) == CreditorInsuranceType.UNKNOWN) {
            analytics.loanCoverageDetailsShowEvent()
        }
    }

    /** The ineligible tool tip: insured (a coverage package held) or not. */
    fun trackSelectionFocus(category: AccountCategory?, coveragePackage: String?, isEligible: Boolean) {
        // Eligible accounts send nothing; insured means a non-empty coverage package.
        if (isEligible) return
        val insured = !coveragePackage.isNullOrEmpty()
        when {
            category == AccountCategory.CREDITCARDS && insured -> analytics.creditCardInsuredIneligibleToolTipEvent()
            category == AccountCategory.CREDITCARDS -> analytics.creditCardUninsuredIneligibleToolTipEvent()
            // Every category other than credit cards, mortgages included, sends the line of credit
            // events.
            insured -> analytics.lineOfCreditInsuredIneligibleToolTipEvent()
            else -> analytics.lineOfCreditUninsuredIneligibleToolTipEvent()
        }
    }

    fun trackProtectionClick(category: AccountCategory?, coveragePackage: String?, isLineOfCredit: Boolean, isEligible: Boolean) {
        val insured = !coveragePackage.isNullOrEmpty()
        // An account counts as a credit card when its category says so, or when it is not marked
        // as a line of credit. For example, a mortgage with isLineOfCredit false, no package and
        // isEligible true sends creditCardUninsuredEligibleLearnMoreEvent.
        val creditCard = category == AccountCategory.CREDITCARDS || !isLineOfCredit
        // The insured check comes before eligibility, so an insured account sends the insured
        // ineligible event even when eligible.
        when {
            creditCard && insured -> analytics.creditCardInsuredIneligibleLearnMoreEvent()
            creditCard && isEligible -> analytics.creditCardUninsuredEligibleLearnMoreEvent()
            creditCard -> analytics.creditCardUninsuredIneligibleLearnMoreEvent()
            insured -> analytics.lineOfCreditInsuredIneligibleLearnMoreEvent()
            isEligible -> analytics.lineOfCreditUninsuredEligibleLearnMoreEvent()
            else -> analytics.lineOfCreditUninsuredIneligibleLearnMoreEvent()
        }
    }

    /**
     * Credit cards and lines of credit send their apply events; among the other accounts, only a
     * mortgage sends one.
     */
    fun trackFulfillmentClick(category: AccountCategory?, displayType: String?, isLeaseConversion: Boolean) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardCoverageDetailsApplyEvent()
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditPreOnboardingApplyEvent()
            else -> if (category == AccountCategory.MORTGAGE) analytics.mortgagePreOnboardingApplyEvent() else Unit
        }

    /**
     * The same split as trackFulfillmentClick, with the learn-more events.
     */
    fun trackLearnMoreClick(category: AccountCategory?, displayType: String?) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardUninsuredLearnMoreEvent()
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditPreOnboardingLearnMoreEvent()
            else -> if (category == AccountCategory.MORTGAGE) analytics.mortgagePreOnboardingLearnMoreEvent() else Unit
        }

    /**
     * Only credit cards and lines of credit send an event.
     */
    fun trackApplyClick(category: AccountCategory?, displayType: String?) =
        when (CreditorInsuranceType.fromAccountCategory(category, displayType)) {
            CreditorInsuranceType.CREDIT_CARD -> analytics.creditCardUninsuredApplyCreditorInsuranceEvent()
            CreditorInsuranceType.LINE_OF_CREDIT -> analytics.lineOfCreditUninsuredApplyCreditorInsuranceEvent()
            else -> Unit
        }
}
