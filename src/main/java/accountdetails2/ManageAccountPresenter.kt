/*
 * Drives the manage screen for credit card and line-of-credit accounts. It turns a
 * ManageAccountUiModel into calls on a ManageCreditAccountView, analytics events and a few stored
 * flags. Most features are gated by the model's business-function names, plus feature flags.
 * Category, display type and ownership type are resolved to a CardProductType, which picks the
 * autopay events and the manage feature. Card lock state runs from loadCreditCards, which fetches
 * off the main thread, to handleCardsResponse, and then to updateCardsState for a single card or
 * showCardsByLockState for several. handleManageAccountUpdate fills the screen and can start that
 * card load itself.
 */
package accountdetails2

import android.annotation.SuppressLint
import app.autopay.AutopayTracker
import app.cardlock2.GetCardLockUnlockUiModel as CardLockOverview
import app.cardlock2.PlasticCardUiModel
import app.config3.FeatureFlags
import app.contacts.support.ZalbetiaManager
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.navigation2.CardLockRepository
import app.network.ConnectivityChecker
import app.product.AccountFeature
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.ui2.ViewPresenter
import app.log.Logger2
import app.preferences.PreferenceStore
import app.util.ResourceStringProvider
import autopay.AutopayCacheGetResult
import autopay.AutopayLandingPageUiModel
import autopay.AutopayOption
import com.mivaria.banking.R
import com.mivaria.nova.details.common.ManageCreditAccountFragment
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import app.analytics2.CreditAccountAnalytics
import io.reactivex.Observable
import account.details.resolve
import account.details.CardProductType
import account.details.ManageAccountUiModel
import cards.LockStatus
import cards.PlasticType

/**
 * Keeps no mutable fields of its own. Output goes to the view through ViewPresenter's view { }
 * blocks, to the analytics trackers, to PreferenceStore and to the zalbetia manager.
 */
class ManageAccountPresenter(
        private val amountFormat: CurrencyFormatter,
        private val accountNumberFormat: AccountNumberFormatter,
        private val analytics: CreditAccountAnalytics,
        private val persistentStorage: PreferenceStore,
        private val featureFlags: FeatureFlags,
        private val repository: CardLockRepository,
        private val autopayAnalytics: AutopayTracker,
        private val connectivityChecker: ConnectivityChecker,
        private val stringResourceProvider : ResourceStringProvider,
        private val zalbetia: ZalbetiaManager
) : ViewPresenter<ManageCreditAccountView>() {

    companion object

    /**
     * Resets the zalbetia custom parameter for the resolved product. Personal and business credit
     * cards map to GENERAL_MANAGE_CC, and both line-of-credit types map to GENERAL_MANAGE_LOC. Any
     * other resolved type does nothing.
     */
    fun navigateToManage(model: ManageAccountUiModel) {
        when (resolve(model.category, model.displayType, model.ownershipType)) {
            CardProductType.CREDIT_CARD_PERSONAL, CardProductType.CREDIT_CARD_BUSINESS -> {
                zalbetia.resetCustomParameter(AccountFeature.GENERAL_MANAGE_CC)
            }
            CardProductType.LOC_PERSONAL, CardProductType.LOC_BUSINESS -> {
                zalbetia.resetCustomParameter(AccountFeature.GENERAL_MANAGE_LOC)
            }
            else -> {}
        }
    }

    /**
     * Sends exactly one autopay event per resolved product type; for example LOC_BUSINESS sends
     * trackAutopayLineOfCreditBusiness. Other types send nothing. Both autopay navigation paths
     * call this just before navigating.
     */
    private fun trackManageAccountView(model : ManageAccountUiModel){
        when (resolve(model.category, model.displayType, model.ownershipType)) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackAutopayCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackAutopayCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackAutopayLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackAutopayLineOfCreditBusiness()
            else -> {}
        }
    }

    private fun hasAutopayFromBns(model : ManageAccountUiModel) = hasBusinessFunction("AUTOPAY_FROM_BNS", model.businessFunctions)

    private fun hasAutopayFromOfi(model : ManageAccountUiModel) = hasBusinessFunction("AUTOPAY_FROM_OFI", model.businessFunctions)

    /**
     * Credit cards always qualify. A borrowing account qualifies only when isLocAccount holds and
     * isCarded is true, so BORROWING with "Visa" and isCarded false gives false.
     */
    private fun isEligibleForActions(model: ManageAccountUiModel) =  isCreditCard(model.category) || (isLocAccount(model.category, model.displayType) && model.isCarded)

    private fun isCreditCard(category: AccountCategory?) = AccountCategory.CREDITCARDS == category

    /**
     * Matches only BORROWING with one of the two display-type literals. The comparison is
     * case-sensitive, and a null displayType gives false.
     */
    private fun isLocAccount(category: AccountCategory?, displayType: String?) = AccountCategory.BORROWING == category && (displayType == "Visa" || displayType == "ScotiaLineOfCredit")

    /**
     * Narrower than isLocAccount: only the second literal counts, and a non-borrowing or null
     * category gives false. It chooses between two events in trackCardAction, trackSupplementary
     * and trackLimitChange.
     */
    private fun isScotiaLineOfCredit(category: AccountCategory?, displayType: String?) = if (AccountCategory.BORROWING == category) displayType == "ScotiaLineOfCredit" else false

    /**
     * Compares names case-insensitively. Null entries and null functionName values never match,
     * because equals with ignoreCase returns false for a null argument. An empty list gives false.
     */
    private fun hasBusinessFunction(findBusinessFunction: String, businessFunctionsList: List<BusinessFunction?>) = businessFunctionsList.any { findBusinessFunction.equals(it?.functionName, true) }

    /**
     * All four conditions must hold; otherwise the view only shows its header. In the cache check
     * only an explicit FAILED result blocks. A null autopayCacheUiModel counts as available,
     * because null != FAILED.
     */
    fun showAutopayLanding(model : ManageAccountUiModel){
        val isEligibleForActions = isEligibleForActions(model)
        val isCacheAvailable = model.autopayCacheUiModel?.autopayCacheGetResult != AutopayCacheGetResult.FAILED
        val isAutopayEnabled = featureFlags.isAutoPayEnabled
        val hasAutopayFunction = hasBusinessFunction("AUTOPAY_FROM_BNS", model.businessFunctions) || hasAutopayFromOfi(model)
        if (isCacheAvailable && isAutopayEnabled && hasAutopayFunction && isEligibleForActions) {
            // The fifth argument is fixed to false. getAutopayType returns non-null here, because
            // the gate above needs at least one autopay function.
            val autopayLandingPageUiModel = AutopayLandingPageUiModel(model.accountId, model.accountName, model.accountNumber,
                resolve(model.category,model.displayType,model.ownershipType), false, getAutopayType(model))
            trackManageAccountView(model)
            view { navigateToAutoPay(autopayLandingPageUiModel,DeeplinkFlow.AUTO_PAY) }
        }
        else{
            view { showHeader() }
        }
    }

    /**
     * Navigation to lock card needs eligibility, the CREDITCARD_LOCK_UNLOCK function and the
     * lock/unlock flag together. If any one is missing, the header is shown instead.
     */
    fun handleLockCard(model : ManageAccountUiModel){
        val isEligibleForActions = isEligibleForActions(model)
        val hasLockUnlockFunction=hasBusinessFunction("CREDITCARD_LOCK_UNLOCK", model.businessFunctions)
        val handleLock=featureFlags.isCardLockUnlockEnabled
        if ( isEligibleForActions && hasLockUnlockFunction && handleLock){
            view { navigateToLockCard(model,DeeplinkFlow.LOCK_CARD)}
        }
        else {
            view { showHeader() }
        }
    }

    /**
     * The combined case is checked first, so the single-source options apply only when the other
     * function is absent. A model with neither function yields null.
     */
    fun getAutopayType(manageAccountUiModel: ManageAccountUiModel): AutopayOption? {
        return when {
            hasAutopayFromBns(manageAccountUiModel) && hasAutopayFromOfi(manageAccountUiModel) -> AutopayOption.AUTOPAY_OFI_AND_BNS
            hasAutopayFromBns(manageAccountUiModel) -> AutopayOption.AUTOPAY_BNS_ONLY
            hasAutopayFromOfi(manageAccountUiModel) -> AutopayOption.AUTOPAY_OFI_ONLY
            else -> null
        }
    }

    /**
     * A null category sends no event.
     */
    fun trackCategory(category: AccountCategory?) {
        if (category != null) {
            analytics.trackHomeViewCreditReportClick(category)
        }
    }

    /**
     * true shows the dialog with the full, spaced number; false shows the masked notice.
     * showAccountNumberLoading follows in both cases.
     */
    fun showAccountNumberOrMasked(shouldUpdateUi : Boolean, accountNumber : String) {
        if (shouldUpdateUi) showMaskedNumber(accountNumber) else showAccountNumber(accountNumber)
        view { showAccountNumberLoading() }
    }

    /**
     * Gives an empty string for any category other than these two, including null. showNewTagLock
     * passes the result to the view.
     */
    private fun getCategoryLabel(category: AccountCategory?): String {
        return when(category){
            AccountCategory.CREDITCARDS -> stringResourceProvider.getString(R.string.account_type_credit_card)
            AccountCategory.BORROWING -> stringResourceProvider.getString(R.string.account_type_borrowing)
            else -> ""
        }
    }

    /**
     * The credit card check runs first. A model that is neither a credit card nor a matching line
     * of credit sends no event.
     */
    fun trackManageAccountClick(model: ManageAccountUiModel) {
        when{
            isCreditCard(model.category) -> analytics.creditCardInsuranceDetailsUninsuredEvent()
            isLocAccount(model.category, model.displayType) -> analytics.lineOfBelneRexProtectionUninsuredEvent()
        }
    }

    fun trackManageAccountAction(model: ManageAccountUiModel) {
        when {
            isCreditCard(model.category) -> analytics.creditCardInsuranceDetailsInsuredEvent()
            isLocAccount(model.category, model.displayType) -> analytics.lineOfBelneRexProtectionInsuredEvent()
        }
    }

    /**
     * Only the narrow line-of-credit display type gets the non-carded event. Everything else,
     * including non-borrowing accounts, gets the credit card event.
     */
    fun trackCardAction(model: ManageAccountUiModel) {
        if (isScotiaLineOfCredit(model.category, model.displayType)) {
            analytics.viewNonCardedLocCreditLimitEvent()
        } else {
            analytics.viewCreditLimitCCEvent()
        }
    }

    fun trackGeneralAction() {
        analytics.viewNonCardedIncreaseCreditLimitEvent()
    }

    fun trackCreditToggle(lock: Boolean) {
        analytics.creditCardLocked(lock)
    }

    /**
     * The count is the number of locked supplementary cards plus one, for the locked primary or
     * secondary card that led here. Two locked supplementary cards show 3, and an empty list shows
     * 1. showAccountDetails follows in every case.
     */
    fun showLockedCardsState(suppLockedCardList: List<PlasticCardUiModel>) {
        if (suppLockedCardList.isEmpty()) {
            view { showCode(1, stringResourceProvider.getString(R.string.credit_card_locked)) }
        }
        else if (suppLockedCardList.size > 0) {
            view { showCode((suppLockedCardList.size + 1), stringResourceProvider.getString(R.string.credit_card_locked)) }
        }
        view { showAccountDetails() }
    }

    /**
     * Used when a response holds more than one card. The locked check and the two unlocked checks
     * run independently, so one call can send several showCode calls. Example: primary UNLOCKED,
     * secondary LOCKED, one supplementary LOCKED. The locked branch sends showCode(2), then the
     * unlocked-primary branch sends showCode(1) and showProgress.
     */
    fun showCardsByLockState(cards: List<PlasticCardUiModel>) {

        val suppCardList = cards.filter { it.plasticType == PlasticType.SUPPLEMENTARY }

        val suppLockedCardList = suppCardList.filter { it.lockStatus == LockStatus.LOCKED }

        // A locked primary card is checked first; a locked secondary card only counts when there is none
        val primLockedCard = cards.firstOrNull {
            it.lockStatus == LockStatus.LOCKED && it.plasticType == PlasticType.PRIMARY }
        if (primLockedCard != null) {
            showLockedCardsState(suppLockedCardList)
        } else {
            val secLockedCard = cards.firstOrNull {
                it.lockStatus == LockStatus.LOCKED && it.plasticType == PlasticType.SECONDARY }
            if (secLockedCard != null) {
                showLockedCardsState(suppLockedCardList)
            }
        }

        // No +1 here, since this card is not locked. The count is the locked supplementary cards
        // alone; with none, unlock success is shown.
        val primUnlockedCard = cards.firstOrNull {
            it.lockStatus == LockStatus.UNLOCKED && it.plasticType == PlasticType.PRIMARY }
        if (primUnlockedCard != null) {
            if (suppLockedCardList.isNotEmpty()) {
                view { showCode(suppLockedCardList.size,stringResourceProvider.getString(R.string.credit_card_locked)) }
                view { showProgress() }
            }

            else {
                showUnlockSuccess()
            }
        }

        // Checked even when an unlocked primary was found, so both unlocked branches can update
        // the view in one call.
        val secUnlockedCard = cards.firstOrNull {
            it.lockStatus == LockStatus.UNLOCKED && it.plasticType == PlasticType.SECONDARY }
        if (secUnlockedCard != null) {
            if (suppLockedCardList.isNotEmpty()) {
                view { showCode(suppLockedCardList.size,stringResourceProvider.getString(R.string.credit_card_locked)) }
                view { showProgress() }
            } else {
                showUnlockSuccess()
            }
        }
    }

    /**
     * A null or empty list goes straight to showLoadError. Otherwise errors are cleared first,
     * then one card goes to updateCardsState and more than one goes to showCardsByLockState.
     */
    private fun handleCardsResponse(response: CardLockOverview) {
        val cards = response.cards
        if (!cards.isNullOrEmpty()) {
            view { clearErrors() }

            when {
                cards.size == 1 -> {
                    updateCardsState(cards)
                }
                cards.size > 1 -> {
                    showCardsByLockState(cards)
                }
                else -> {
                    showLoadError()
                }
            }
        }
        else {
            showLoadError()
        }
    }

    /**
     * Card lock status is fetched only when its feature flag is on; otherwise nothing happens.
     */
    fun loadCardsIfEnabled(model: ManageAccountUiModel) {
        if (featureFlags.isCardLockStatusEnabled()) {
            loadCreditCards(model)
        }
    }

    /**
     * Used for single-card responses. If the only card is supplementary, or is neither LOCKED nor
     * UNLOCKED, the view resets.
     */
    fun updateCardsState(cards: List<PlasticCardUiModel>) {

            // Supplementary cards are ignored; a locked card is reported before an unlocked one
            val lockedCard = cards.firstOrNull {
                it.lockStatus == LockStatus.LOCKED && it.plasticType != PlasticType.SUPPLEMENTARY }
            if (lockedCard != null) {
                showLockCardError()
            }
            else {
                val unlockedCard = cards.firstOrNull {
                    it.lockStatus == LockStatus.UNLOCKED && it.plasticType != PlasticType.SUPPLEMENTARY }
                if (unlockedCard != null) {
                    showUnlockSuccess()
                } else {
                    view { resetState() }
                }
            }
            }


    /**
     * Fills the whole screen, step by step: lock section, account name, account number notice,
     * autopay entry, statements, insurance, credit limit, credit limit amount, supplementary
     * cards, manage tools. Each step depends only on the model and the flags, not on earlier
     * steps.
     */
    fun handleManageAccountUpdate(model: ManageAccountUiModel) {
        val isEligibleForActions= isEligibleForActions(model)
        val hasCCLockUnlockFunction= hasBusinessFunction("CREDITCARD_LOCK_UNLOCK", model.businessFunctions)
        if (isEligibleForActions && hasCCLockUnlockFunction){
            showNewTagLock(model)
            if (featureFlags.isCardLockStatusEnabled()) {
                // evictDetails is called for the account before loadCreditCards calls getDetails
                // for the same id.
                repository.evictDetails(model.accountId)
                loadCreditCards(model)
            }
            else view { resetState() }
        }

        // A null accountName shows the failure state and sends no status-view event. Otherwise the
        // event is chosen by credit card first, then line of credit.
        model.accountName?.let {
            if (isCreditCard(model.category)) { trackStatusView() }
            else if(isLocAccount(model.category, model.displayType)) { trackLocStatus() }
            view { showAccountName(it) }
        } ?: run { view { showFailure() } }

        showNoticeMessage(model.accountNumber)
        showNewTagAutopay(model)

        if (hasBusinessFunction("VIEW_E_STATEMENTS",model.businessFunctions)) {
            view { showContent() }
        }

        // When both insurance functions are present, APPLY wins and only showEmpty runs.
        if (hasBusinessFunction("APPLY_CREDITOR_INSURANCE",model.businessFunctions)) {
            view { showEmpty() }
        }
        else if (hasBusinessFunction("VIEW_CREDITOR_INSURANCE",model.businessFunctions)) {
            view { hideProgress() }
        }

        // Needs the function, the product type and its own flag. A line of credit also needs
        // isCarded. Example: a credit card with the credit card limit flag off falls through to
        // showIncreaseCreditLimit(false).
        if (hasBusinessFunction("INCREASE_CREDIT_LIMIT",model.businessFunctions)) {
            view {
                if (isCreditCard(model.category)  && featureFlags.isCreditCardLimitIncreaseEnabled()) {
                    showIncreaseCreditLimit(true, "CC")
                }

                else if (isLocAccount(model.category, model.displayType) && model.isCarded && featureFlags.isLineOfCreditLimitIncreaseEnabled()) {
                    showIncreaseCreditLimit(true, "LOC")
                }
                else {
                    showIncreaseCreditLimit(false)
                }
            }
        }

        // Observable.just emits synchronously, so the success lambda runs at once on the calling
        // thread. In RxJava an exception thrown inside onNext is sent to the error consumer, so
        // navigateBack runs if building the amount text throws.
        Observable.just(model).subscribe(
                { view {
                    val creditLimitAmount = model.currentCreditLimit
                    // A null currentCreditLimit passes null value and currency to the formatters,
                    // and null as the third argument.
                    val formattedValue = amountFormat.formatDefault(creditLimitAmount?.value)
                    val currencySuffix = amountFormat.currencyCodeSuffix(creditLimitAmount?.currency)
                    showAccountInfo(formattedValue, currencySuffix, creditLimitAmount?.toString())
                }},
                { view { navigateBack() } }
        )

        if (hasBusinessFunction("SUPPLEMENTARY_CARDS",model.businessFunctions)) {
            view { hideContent() }
        }

        // With manage tools on, the redesign flag picks updateCategory or showCategory, and either
        // is skipped for a null category. With it off, only the footer is shown.
        view {
            if (featureFlags.isManageToolsEnabled()) {
                if (featureFlags.isManageToolsRedesignEnabled()) {
                    model.category?.let { updateCategory(it) }
                } else {
                    model.category?.let { showCategory(it) }
                }
            } else {
                showFooter()
            }
        }
    }

    /**
     * A non-empty number gets both the message and the masked notice. A null or empty string shows
     * the loading dialog instead.
     */
    private fun showNoticeMessage(accountNumber: String?) {
        if (accountNumber != null && 0 < accountNumber.length) {
            view { showMessage(accountNumber) }
            showAccountNumber(accountNumber)
        }
        else {
            view { showLoadingDialog() }
        }
    }

    /**
     * Stores false under the exact key given. The keys read by showNewTagAutopay and
     * showNewTagLock are a prefix plus the accountId, so callers must pass the full per-account
     * key.
     */
    fun clearPersistentTag(tag: String) {
        persistentStorage.putBoolean(tag, false)
    }

    /**
     * Same gate as showAutopayLanding minus the eligibility check. The stored boolean and a
     * callback go to setActionEnabled. The callback tracks the view and calls navigateToAutoPay
     * without a deep-link flow argument.
     */
    fun showNewTagAutopay(model : ManageAccountUiModel){
        if (model.autopayCacheUiModel?.autopayCacheGetResult != AutopayCacheGetResult.FAILED && featureFlags.isAutoPayEnabled &&
                (hasBusinessFunction("AUTOPAY_FROM_BNS", model.businessFunctions) || hasAutopayFromOfi(model))){
            // The key is per account, so each account keeps its own new-tag state.
            val showsNewTag = persistentStorage.getBoolean("key_persistent_storage_show_new_tag_cc_autopay_${model.accountId}")
            val autopayLandingPageUiModel = AutopayLandingPageUiModel(model.accountId, model.accountName, model.accountNumber,
                resolve(model.category,model.displayType,model.ownershipType), false, getAutopayType(model))
            hasBusinessFunction("AUTOPAY_FROM_BNS", model.businessFunctions)
            view { setActionEnabled(showsNewTag) {
                trackManageAccountView(model)
                view { navigateToAutoPay(autopayLandingPageUiModel) }
            }
            }
        }
    }

    /**
     * Checks only the flag. In handleManageAccountUpdate it is reached only after eligibility and
     * the lock function are confirmed.
     */
    fun showNewTagLock(model : ManageAccountUiModel){
        if (featureFlags.isCardLockUnlockEnabled){
            val showsNewTag = persistentStorage.getBoolean("key_persistent_storage_show_new_tag_cc_lock_unlock_${model.accountId}")
            view { updateLockCard(showsNewTag,model,getCategoryLabel(model.category)) }
        }
    }

    /**
     * Account details are shown before the status, and the status carries the locked text with
     * false.
     */
    fun showLockCardError() {
        view { showAccountDetails() }
        view {
            showStatus(stringResourceProvider.getString(R.string.credit_card_locked),false)
        }
    }

    /**
     * Passes the unmodified number and a copy with spaceEveryChar applied to showDialog.
     */
    fun showMaskedNumber(accountNumber: String) {
        val spaceFormattedNumber: String = accountNumberFormat.spaceEveryChar(accountNumber)
        view { showDialog(accountNumber,spaceFormattedNumber) }
    }

    /**
     * The notice gets the masked form and the last four digits with spaceEveryChar applied.
     */
    fun showAccountNumber(accountNumber: String) {
        val masked = accountNumberFormat.maskAllButLast4(accountNumber)
        val truncated = accountNumberFormat.lastFourDigits(accountNumber)
        val spaced = accountNumberFormat.spaceEveryChar(truncated)
        view { showNotice(masked, spaced) }
    }

    /**
     * Unlocked text with true, then progress; this is the success state for both single-card and
     * multi-card responses.
     */
    fun showUnlockSuccess() {
        view { showStatus(stringResourceProvider.getString(R.string.credit_card_unlocked),true) }
        view { showProgress() }
    }

    fun trackLocToggle(lock : Boolean) {
        analytics.lineOfCreditLocked(lock)
    }


    /**
     * Only sends the lock-toggle analytics event for credit cards or matching lines of credit.
     * Other categories send nothing.
     */
    fun setAutopayEnabled(model : ManageAccountUiModel,lock : Boolean) {
        if (isCreditCard(model.category)) { trackCreditToggle(lock) }
        else if (isLocAccount(model.category, model.displayType)) { trackLocToggle(lock) }
    }
    /**
     * Offline, it returns before any view change. Otherwise the retry and disabled states show
     * before the request. Work runs on the io scheduler, and results come back on the main thread,
     * so the view calls run there. doOnSuccess and doOnError pass the view state to showOptions
     * before the subscribe callbacks run. Those callbacks handle the cards, or reset the view and
     * log the error.
     */
    @SuppressLint("CheckResult")
    fun  loadCreditCards(model: ManageAccountUiModel){
        if (!connectivityChecker.isConnected()) return
        view { showRetry()
                showDisabled() }
        repository.getDetails(model.accountId)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())

                .doOnSuccess {
                    view { showOptions(ManageCreditAccountFragment.ViewState.Completed(it)) }
                }
                .doOnError {
                    view { showOptions(ManageCreditAccountFragment.ViewState.Error(it)) }
                }

                .subscribe({ data: CardLockOverview ->
                    handleCardsResponse(data)
                }, { e: Throwable ->
                    showLoadError()
                    Logger2.e(e)
                })

    }

    /**
     * Resets the view, then shows progress. Used for empty responses, for an unexpected card count
     * and for failed requests.
     */
    fun showLoadError() {
        view { resetState() }
        view { showProgress() }
    }

    fun trackLocStatus() {
        analytics.lineOfCreditManageShowEvent()
    }

    fun trackStatusView() {
        analytics.creditCardManageShowEvent()
    }

    /**
     * The narrow line-of-credit display type gets the non-carded event; every other model gets the
     * credit card event.
     */
    fun trackSupplementary(model: ManageAccountUiModel) {
        if (isScotiaLineOfCredit(model.category, model.displayType)) {
            analytics.viewNonCardedSupplementaryCardsEvent()
        } else {
            analytics.activateCreditCard()
        }
    }

    /**
     * The same display-type split as trackSupplementary picks between the two statement events.
     */
    fun trackLimitChange(model: ManageAccountUiModel) {
        if (isScotiaLineOfCredit(model.category, model.displayType)) {
            analytics.viewMyEStatementsCCEvent()
        } else {
            analytics.viewAllStatementsCCEvent()
        }
    }

    /**
     * Uses the same product mapping as navigateToManage. Here it passes the feature to
     * showSummary, and unmatched types do nothing.
     */
    fun openManageDetails(model : ManageAccountUiModel){
        when(resolve(model.category,model.displayType,model.ownershipType)){
            CardProductType.CREDIT_CARD_PERSONAL,CardProductType.CREDIT_CARD_BUSINESS -> {
                view { showSummary(AccountFeature.GENERAL_MANAGE_CC) }
            }
            CardProductType.LOC_PERSONAL,CardProductType.LOC_BUSINESS -> {
                view { showSummary(AccountFeature.GENERAL_MANAGE_LOC) }
            }
            else -> {}
        }
    }

}
