/*
 * Drives a money-transfer send screen: it fetches a create-send response, caches it and keeps its
 * nonce, then validates the form and submits a payout update that the view shows as a summary or
 * payee result. fetchCreateSend must succeed before sendMoney, because sendMoney reads the cached
 * response's transactionKey and the shared referenceNumber and falls back to a generic error when
 * either is empty. Repository calls run on the IO scheduler and deliver results on the main
 * thread, where the handlers update the view through withView. Each validation takes its message
 * from the error dictionary by key and sends it to one view method.
 */
package app.transfer

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.errors7.ErrorViewModel
import app.log.Logger2
import app.monitor.TorbeTiaAnalytics
import app.payment.DecimalAmount
import app.payments.model.MoneyAmount
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.scheduler.MainThreadScheduler
import app.ui2.BasePresenter
import app.ui2.ExpiryTimeCalculator
import app.util.ResourceStringProvider
import app.torbetia.model.TorbeTiaCalculatePayoutRequest as CalculatePayoutRequest
import app.torbetia.model.TorbeTiaExchangeRateUiModel as ExchangeRateUiModel
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import java.math.BigDecimal
import java.util.regex.Pattern
import modalerror.ActionType
import retrofit2.HttpException
import torbetia.TorbeTiaRepository as TorbeTiaRepository2
import gardavo.TorbeTiaAccount
import gardavo.TorbeTiaCode
import gardavo.TorbeTiaContact
import gardavo.TorbeTiaCreateSendResponse

/**
 * handleWuErrorUseCase is public and receives every NovaErrorFromDictionaryException from both the
 * create-send and the send error paths; timeUtils supplies the current minute that checkTimeout
 * compares against.
 */
class TorbeTiaSendPresenter(

    private val repository: TorbeTiaRepository2,

    private val errorDictionaryMapper: ErrorDictionary,

    private val featureFlags: FeatureFlags,

    private val analytics: TorbeTiaAnalytics,

    val handleWuErrorUseCase: ErrorViewModel,

    private val stringResourceProvider: ResourceStringProvider,

    private val timeUtils: ExpiryTimeCalculator
) : BasePresenter<PaymentsView>() {

    /**
     * Elapsed time is the current minute minus timestamp (the screen's last activity, in whole
     * minutes), and the form clears only when it is strictly greater than TIME_OUT_SECONDS.
     */
    fun checkTimeout(timestamp: Long) {
        // With nowMinutes 100 and timestamp 94 the difference is 6, above 5, so the form clears;
        // with timestamp 95 the difference is 5 and nothing happens.
        if ((timeUtils.nowMinutes() - timestamp) > TIME_OUT_SECONDS) {
            withView {
                view.clearForm()
            }
        }
    }

    fun isContactEligible(torbeTiaContact: TorbeTiaContact?): Boolean {
        // A null contact is ineligible; otherwise only an explicit true for isIdRequiredForPickup
        // rejects it, so a null or false flag is eligible.
        return torbeTiaContact != null
                && torbeTiaContact.isIdRequiredForPickup != true
    }

    fun loadDisclaimer() {
        // The dialog appears only when the dictionary has this entry, the entry has a WEB action,
        // and both title and message are non-empty; any missing piece returns silently.
        val errorEntry = errorDictionaryMapper.getErrorEntry("FULLPAGE.WU007") ?: return
        val action = errorEntry.actions?.firstOrNull {
            it.actionType == ActionType.WEB
        } ?: return
        val title = errorEntry.title
        val description = errorEntry.message
        if (!title.isNullOrEmpty() && !description.isNullOrEmpty()) {
            withView {
                // The confirm callback is a RetryAction bound to this presenter, so confirming
                // calls retryLoad.
                view.showConfirmDialog(
                    title,
                    description,
                    R.drawable.icon_western_union,
                    action.text,
                    RetryAction(this@TorbeTiaSendPresenter)
                )
            }
        }
    }

    /**
     * Each of these trackers sends one analytics event and leaves the view unchanged.
     */
    fun trackScreenViewed() {
        analytics.trackContinueReceive()
    }

    fun trackLinkClicked() {
        analytics.trackContinueSend()
    }

    fun trackFormSubmitted() {
        analytics.trackToFrom()
    }

    @SuppressLint("CheckResult")
    fun sendMoney(
        receiverContactKey: String?,
        sendAmount: MoneyAmount,
        receiveAmount: MoneyAmount,
        promotionCode: String?,
        withSummaryData: Boolean = false
    ) {
        // The response cached by handleCreateSendResponse supplies the transactionKey that the
        // update is sent against.
        val response = JsonCache.load(
            TorbeTiaCreateSendResponse::class.java
        )
        withView {
            view.dismiss()
        }
        // All three values must be non-empty; referenceNumber is set only after a successful
        // create-send or send.
        if (!response?.transactionKey.isNullOrEmpty()
            && !referenceNumber.isNullOrEmpty()
            && !receiverContactKey.isNullOrEmpty()
        ) {
            // Null amount values become zero and null currencies become empty strings, so the
            // request is always built once the checks above pass.
            val payload = CalculatePayoutRequest(
                contactKey = receiverContactKey!!,
                receiveAmount = DecimalAmount(receiveAmount.value ?: BigDecimal.ZERO, receiveAmount.currency ?: ""),
                sendAmount = DecimalAmount(sendAmount.value ?: BigDecimal.ZERO, sendAmount.currency ?: ""),
                promotionCode = promotionCode ?: "",
                nonce = referenceNumber ?: ""
            )
            // The key is known non-empty here; the fallback only satisfies the nullable type.
            repository.updateTransfer(response?.transactionKey ?: "", payload)
                .subscribeOn(AppSchedulers.getIoScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { uiModel ->
                        handleSendResponse(uiModel, withSummaryData)
                    },
                    {
                        onSendError(it)
                    }
                )
        } else {
            // Reached when no create-send response is cached or no receiver is given: the view
            // goes back and shows a generic error.
            withView { view.navigateBack() }
            withView { view.showGenericError() }
        }
    }

    fun checkSecurityAnswer(securityAnswer: String?) {
        // A null answer is skipped, and an empty one passes because nothing is left after
        // filtering; "Tom's" shows the message because the apostrophe is outside letters, digits
        // and space.
        if (securityAnswer != null && matchesCharset(securityAnswer, SPECIAL_CHARS_ANSWER)) {
            val message = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.SPECIAL_CHARACTERS_ANSW")
            withView {
                view.showAccountName(message?.message)
            }
        }
    }

    fun loadCreateSend() {
        // Passing null means handleCreateSendResponse skips the contact lookup.
        fetchCreateSend(null)
    }

    @SuppressLint("CheckResult")
    fun fetchCreateSend(receiverContactKey: String?) {
        withView {
            view.dismiss()
        }
        // On success the response is cached and its nonce stored before the view is updated; on
        // failure onCreateSendFailure decides which error to show.
        repository.send()
            .subscribeOn(AppSchedulers.getIoScheduler())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { createSend ->
                    handleCreateSendResponse(createSend!!, receiverContactKey)
                },
                {
                    onCreateSendFailure(it)
                }
            )
    }

    override fun onViewAttached() {
        // Fires an analytics start event each time a view attaches.
        analytics.trackActiveStart()
    }

    fun validateSecurityQuestionInput(secQuestion: String?) {
        // Shows the question's special-character message through showMemo; null or empty input
        // shows nothing.
        if (containsSpecialCharacters(secQuestion)) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(
                "WU.VALIDATION.SPECIAL_CHARACTERS_QUES"
            )
            withView {
                view.showMemo(errorEntry?.message)
            }
        }
    }

    fun retryLoad() {
        // The feature flag alone decides whether the loading indicator is shown or hidden.
        if (featureFlags.isTorbeTiaRetryEnabled()) {
            withView { view.showLoading() }
        } else {
            withView { view.hideLoading() }
        }
    }

    // Runs every check so that each failing field shows its error, then sends when all pass
    fun validateAndSend(
        securityQuestion: String?,
        securityAnswer: String?,
        currency: String?,
        contact: TorbeTiaContact?,
        account: TorbeTiaAccount?,
        youSendAmount: MoneyAmount,
        theyReceiveAmount: MoneyAmount,
        promotionCode: String?
    ) {
        val isContactValid = validateContact(contact)
        // The question, answer and combined-length checks depend on the contact's pickup flag;
        // with a null contact that flag is null and all three pass, leaving validateContact to
        // report the missing contact.
        val isSecurityQuestionValid = validateSecurityQuestion(securityQuestion, contact?.isIdRequiredForPickup)
        val isSecurityAnswerValid = validateSecurityAnswer(securityAnswer, contact?.isIdRequiredForPickup)
        val isCurrencyValid = validateCurrency(currency)
        val isAccountValid = validateAccount(account)
        val areAmountsValid = validateAmounts(youSendAmount.value, theyReceiveAmount.value)
        val isPromoCodeValid = validatePromoCode(promotionCode)
        val isSecurityQaLengthValid = validateSecurityQaLength(
            securityQuestion,
            securityAnswer,
            contact?.isIdRequiredForPickup
        )
        // withSummaryData is true here, so a successful update shows the summary view rather than
        // the payee view.
        if (isContactValid && isSecurityQuestionValid && isSecurityAnswerValid && isCurrencyValid
            && isAccountValid && areAmountsValid && isPromoCodeValid && isSecurityQaLengthValid
        ) {
            //if all data pass validation, proceed
            sendMoney(
                contact?.contactKey,
                youSendAmount,
                theyReceiveAmount,
                promotionCode,
                true
            )
        }
    }

    private fun validateContact(contact: TorbeTiaContact?): Boolean {
        // The missing-contact message is shown through showAmount.
        if (contact == null) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(
                "WU.VALIDATION.CONTACT_MISSING"
            )
            withView { view.showAmount(errorEntry?.message) }
            return false
        }
        return true
    }

    private fun validateCurrency(currency: String?): Boolean {
        // A blank string such as "  " counts as missing, just like null or empty.
        if (currency.isNullOrBlank()) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(
                "WU.VALIDATION.CURRENCY_MISSING"
            )
            withView { view.showDate(errorEntry?.message) }
            return false
        }
        return true
    }

    private fun validateAccount(fromAccount: TorbeTiaAccount?): Boolean {
        // The missing-account message is shown through showPadName.
        if (fromAccount == null) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(
                "WU.VALIDATION.ACCOUNT_MISSING"
            )
            withView { view.showPadName(errorEntry?.message) }
            return false
        }
        return true
    }

    // True when the input holds any character outside validCharSet
    private fun matchesCharset(input: String, validCharSet: String): Boolean {
        // Every character the class matches is removed, so "ab 1!" leaves "!" and returns true,
        // while "ab 1" leaves nothing and returns false.
        return input.replace(validCharSet.toRegex(), "").isNotEmpty()
    }

    private fun containsSpecialCharacters(input: String?): Boolean {
        // Searches for any one of - < > % { } [ ] & #, so "What's #1" is flagged and "Where?" is
        // not.
        return (input != null && !input.isEmpty()
                && Pattern.compile("[-<>%{}\\[\\]&#]", Pattern.CASE_INSENSITIVE).matcher(input).find())
    }

    private fun validatePromoCode(promoCode: String?): Boolean {
        // Null or empty codes pass; otherwise the whole code must be letters, digits or hyphens,
        // so "SAVE-10" passes and "SAVE_10" shows the WU017 message.
        if (!promoCode.isNullOrEmpty() && !promoCode.matches(Regex(VALID_PROMO_CODE_CHARSET))) {
            val errorEntry = errorDictionaryMapper.getErrorEntry(TorbeTiaCode.WU017.value)
            withView { view.showReference(errorEntry?.message) }
            return false
        }
        return true
    }

    private fun validateSecurityQaLength(
        secQuestion: String?,
        secAnswer: String?,
        isIdRequiredForPickup: Boolean?
    ): Boolean {
        // Applies only when the pickup flag is exactly false and both texts are non-empty; a
        // 25-character question with a 15-character answer totals 40 and fails, while 20 plus 19
        // equals 39 and passes.
        if (isIdRequiredForPickup == false
            && !secQuestion.isNullOrEmpty()
            && !secAnswer.isNullOrEmpty()
            && (secQuestion.length + secAnswer.length > SECURITY_QA_LENGTH)
        ) {
            val errorEntry = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.SECURITY_QA_CHAR_EXCEED")
            withView {
                view.showFromAccount(errorEntry?.message)
            }
            return false
        }
        return true
    }

    private fun validateSecurityAnswer(
        secAnswer: String?,
        isIdRequiredForPickup: Boolean?
    ): Boolean {
        // A null pickup flag skips both checks, just as true does.
        if (isIdRequiredForPickup == false) {
            // Check if security answer is empty
            if (secAnswer == null || secAnswer.isBlank()) {
                val errorEntry = errorDictionaryMapper.getErrorEntry(
                    "WU.VALIDATION.SECURITY_ANSWER_MISSING"
                )
                withView { view.showStatus(errorEntry?.message) }
                return false
            }
            // Check if security answer contains special characters
            if (matchesCharset(secAnswer, SPECIAL_CHARS_ANSWER)) {
                val errorEntry = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.SPECIAL_CHARACTERS_ANSW")
                withView {
                    view.showAccountName(errorEntry?.message)
                }
                return false
            }
        }
        return true
    }

    private fun validateSecurityQuestion(
        secQuestion: String?,
        isIdRequiredForPickup: Boolean?
    ): Boolean {
        // Same gating as the answer check: the question is checked only when the pickup flag is
        // exactly false, and the first failure returns.
        if (isIdRequiredForPickup == false) {
            // Check if security question is empty
            if (secQuestion.isNullOrBlank()) {
                val errorEntry = errorDictionaryMapper.getErrorEntry(
                    "WU.VALIDATION.SECURITY_QUESTION_MISSING"
                )
                withView { view.showBranch(errorEntry?.message) }
                return false
            }
            // Check if security question contains special characters
            if (containsSpecialCharacters(secQuestion)) {
                val errorEntry = errorDictionaryMapper.getErrorEntry("WU.VALIDATION.SPECIAL_CHARACTERS_QUES")
                withView {
                    view.showMemo(errorEntry?.message)
                }
                return false
            }
        }
        return true
    }

    private fun validateAmounts(youSendAmount: BigDecimal?, theyReceiveAmount: BigDecimal?): Boolean {
        // compareTo ignores scale, so 0.00 counts as zero; null amounts and non-zero values pass,
        // and a zero amount shows the content view without a message.
        if ((youSendAmount?.compareTo(BigDecimal.ZERO) == 0) || (theyReceiveAmount?.compareTo(BigDecimal.ZERO) == 0)) {
            withView { view.showContent() }
            return false
        }
        return true
    }

    private fun onCreateSendFailure(throwable: Throwable) {
        // The view always goes back first; the exception type then decides whether the error
        // handler, a generic error or nothing follows.
        Logger2.e(throwable)
        withView {
            view.navigateBack()
        }
        if (throwable is NovaErrorFromDictionaryException) {
            handleWuErrorUseCase.handleError(throwable)
        } else if (throwable !is NoConnectivityException) {
            withView {
                view.showGenericError()
            }
        }
    }


    private fun handleCreateSendResponse(
        createSend: TorbeTiaCreateSendResponse, receiverKey: String?
    ) {
        // Caching the response and storing its nonce here is what lets a later sendMoney pass its
        // checks.
        JsonCache.save(TorbeTiaCreateSendResponse::class.java, createSend)
        referenceNumber = createSend.nonce
        withView {
            view.navigateBack()
            view.showFailure(createSend)
        }
        if (receiverKey != null) {
            // Looks for the first contact whose key equals receiverKey and copies its fields into
            // a TorbeTiaContact; no match or a null contact list shows nothing.
            val contact = createSend.contacts?.firstOrNull {
                receiverKey == it.contactKey
            }?.run {
                TorbeTiaContact(
                    receiverKey,
                    displayName,
                    isIdRequiredForPickup,
                    country,
                    state,
                    city,
                    securityQuestion,
                    securityAnswer,
                    currencies,
                    defaultPickupCurrency
                )
            }
            if (contact != null) {
                withView {
                    view.showError(contact)
                }
            }
        }
    }

    private fun onSendError(throwable: Throwable) {
        // Shows the empty state and goes back before the exception type chooses a follow-up.
        Logger2.e(throwable)
        withView { view.showEmptyState() }
        withView { view.navigateBack() }
        if (throwable is NovaErrorFromDictionaryException) {
            handleWuErrorUseCase.handleError(throwable)
        } else if (throwable is HttpException) {
            // Only HTTP 503 opens the service-unavailable dialog, which has no action text or
            // callback; other HTTP codes show nothing more.
            if (throwable.code() == HTTP_CODE_SERVICE_UNAVAILABLE) {
                withView {
                    view.showConfirmDialog(
                        stringResourceProvider.getString(
                            R.string.generic_service_unavailable_dialog_title
                        ),
                        stringResourceProvider.getString(R.string.generic_service_unavailable_dialog_message),
                        R.drawable.ic_under_construction_service_unavailable,
                        null,
                        null
                    )
                }
            }
        } else {
            // Any exception that is neither a dictionary error nor an HTTP error triggers onRetry
            // and then a generic error.
            withView { view.onRetry() }
            withView { view.showGenericError() }
        }
    }

    private fun handleSendResponse(uiModel: ExchangeRateUiModel, withSummaryData: Boolean) {
        // The transactionKey is read from the cache again, so a missing cached response passes
        // null to the summary.
        val response = JsonCache.load(
            TorbeTiaCreateSendResponse::class.java
        )
        val transactionKey = response?.transactionKey
        // The send result's nonce replaces the one from create-send and is used by the next
        // sendMoney.
        referenceNumber = uiModel.nonce
        withView {
            view.navigateBack()
        }
        if (withSummaryData) {
            withView {
                view.showSummary(uiModel, transactionKey, referenceNumber)
            }
        } else {
            withView { view.showPayee(uiModel) }
        }
    }

    companion object {

        /**
         * checkTimeout compares this against a difference of nowMinutes values.
         */
        private const val TIME_OUT_SECONDS = 5L

        /**
         * Upper limit on the question and answer lengths added together.
         */
        private const val SECURITY_QA_LENGTH = 39

        private const val HTTP_CODE_SERVICE_UNAVAILABLE = 503

        /**
         * Character class of letters, digits and space; matchesCharset strips each matching
         * character.
         */
        private const val SPECIAL_CHARS_ANSWER = "[0-9a-zA-Z ]"

        /**
         * Whole-string pattern for promo codes: one or more letters, digits or hyphens.
         */
        private const val VALID_PROMO_CODE_CHARSET = "[a-zA-Z0-9\\-]+"

        /**
         * Kept in the companion object, so every presenter instance reads and overwrites the same
         * value.
         */
        private var referenceNumber: String? = null
    }

}
