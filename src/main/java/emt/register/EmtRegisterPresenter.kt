/*
 * Validates the registration form, sends the registration through EmtService and tells an
 * EmtRegisterView what to show or where to go next. Name and email checks come from FormValidator,
 * and each violation found is logged to analytics through reportValidationViolations before the
 * matching field errors are shown. Network calls run on the io scheduler, deliver on the main
 * thread and are held in one CompositeDisposable that detach clears. A successful registration
 * picks the next screen from the EmtRegisterFlow the caller passed, while failures go to an error
 * dictionary dialog or a generic message. Every view call goes through executeOnView.
 */
package emt.register

import io.reactivex.disposables.CompositeDisposable
import app.contacts.support.InteracTextFactory
import app.di.pricing.FormValidator
import app.di.pricing.FormValidator.ErrorCode
import app.di.pricing.FormValidator.ErrorCode.ERROR_REGISTER_EMAIL_ADDRESS_EMPTY
import app.di.pricing.FormValidator.ErrorCode.ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH
import app.di.pricing.FormValidator.ErrorCode.ERROR_REGISTER_NAME_EMPTY
import app.di.pricing.FormValidator.ErrorCode.ERROR_REGISTER_NAME_URL_CODE
import app.di.pricing.FormValidator.ErrorCode.INVALID_CHAR_REGISTER_NAME
import app.di.pricing.FormValidator.ErrorCode.INVALID_REGISTER_EMAIL_ADDRESS
import app.emt.di.MoveMoneyViewModel
import app.errors6.ErrorDictionary
import app.config3.FeatureFlags
import app.log.Logger2
import app.scheduler.MainThreadScheduler
import app.session4.SessionState
import app.ui2.BasePresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.domain.emt.EmtService
import com.mivaria.nova.navigator.params.EmtRegisterFlow
import com.mivaria.nova.navigator.params.MoveMoneyFlow
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.transfers.emt.register.EmtRegisterFragment.EmailFieldType
import modalerror.ActionType
import io.reactivex.schedulers.Schedulers

class EmtRegisterPresenter(
    private val emtService: EmtService,
    private val emtValidator: FormValidator,
    private val analytics: EmtRegistrationAnalytics,
    private val featureFlags: FeatureFlags,
    private val errorDictionaryMapper: ErrorDictionary,
    private val stringResourceProvider: ResourceStringProvider,
    private val emtNavigationManager: MoveMoneyViewModel
) : BasePresenter<EmtRegisterView>() {

    /**
     * Holds the customer-info and registration subscriptions so detach can stop them from reaching
     * a view that is gone.
     */
    private val disposables = CompositeDisposable()

    public override fun detach() {
        // clear rather than dispose keeps the container usable, so a presenter attached again can
        // still add new subscriptions.
        disposables.clear()
        super.detach()
    }

    fun checkContactName(contactName: String) {
        validateContactName(contactName)
    }

    /**
     * Checks one email field by format only. emailAddressesMatching null skips the match check,
     * false adds NO_MATCH and true adds nothing. For example, an address that passes the format
     * check with false yields just [ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH] on whichever field
     * emailComponentType names.
     */
    fun submitEmailAddress(emailAddress: String?, emailComponentType: EmailFieldType?, emailAddressesMatching: Boolean? = null) {
        val emailViolations = emtValidator.checkEmailFormat(
            emailAddress,
            INVALID_REGISTER_EMAIL_ADDRESS
        ).toMutableList()

        if(emailAddressesMatching == false) {
            emailViolations.add(ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH)
        }

        if (emailViolations.isNotEmpty()) {
            reportValidationViolations(emailViolations)
            when (emailComponentType) {
                EmailFieldType.EMAIL -> executeOnView { view.showEmailErrors(emailViolations) }
                EmailFieldType.CONFIRM_EMAIL -> executeOnView { view.showConfirmEmailErrors(emailViolations) }
                // A null field type still reports analytics but shows no errors.
                null -> Unit
            }
        }
    }

    fun checkEmtEligibility(isEligible: Boolean) {
        if(!isEligible) {
            val dictionaryEntry = errorDictionaryMapper.getErrorEntry("EMS004")
            var isValid = false
            // Need to ensure that we have valid values for these to show the modal.
            // Without a dictionary entry, a web action or non-empty texts the screen is closed instead.
            if(dictionaryEntry != null) {
                // Only the first WEB action counts, and its text becomes the modal's button label.
                val action = dictionaryEntry.actions?.firstOrNull { it.actionType == ActionType.WEB }
                if(action != null) {
                    val errorInfo = listOf(dictionaryEntry.title, dictionaryEntry.message, action.text)
                    if(errorInfo.all { !it.isNullOrEmpty() }) {
                        // Indexes 0, 1 and 2 are title, message and button text; the all check
                        // above means none of them is null here.
                        executeOnView { view.showInfoMessage(errorInfo[0]!!, errorInfo[1]!!, errorInfo[2]!!) }
                        isValid = true
                    }
                }
            }

            if(!isValid) executeOnView { view.exitRegistration() }
        }
    }

    /**
     * Starts the self-service analytics and fetches customer info; the result is ignored and only
     * errors reach onGetCustomerInfoError.
     */
    fun loadCustomerInfo() {
        analytics.trackSelfServiceStart()
        disposables.add(
            emtService.getCustomerInfo()
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    ::onGetCustomerInfoError
                )
        )
    }

    fun submitRegistration(
        name: String,
        email: String,
        confirmEmail: String,
        flow: EmtRegisterFlow,
        ownershipType: String?
    ) {
        // All three checks run before the && below, so every faulty field shows its errors at
        // once. For example, an empty name and a confirm address that differs from the email both
        // display after one submit.
        val isValidContactName = validateContactName(name)
        val isValidEmailAddress = validateEmailAddress(email, EmailFieldType.EMAIL)
        val isValidConfirmationEmailAddress = validateEmailAddress(
            confirmEmail,
            EmailFieldType.CONFIRM_EMAIL,
            confirmEmail == email
        )

        if (isValidContactName && isValidEmailAddress && isValidConfirmationEmailAddress) {
            // showRegisterSuccessMessage puts up the loading dialog; handleFlow and
            // handleRegisterError hide it once the server answers.
            executeOnView {
                view.showRegisterSuccessMessage()
            }
            // A null ownershipType falls back to the one held in SessionState.
            disposables.add(
                emtService.registerForEmt(
                    name,
                    email,
                    ownershipType ?: SessionState.ownershipType
                )
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            analytics.trackRegisterComplete()
                            handleFlow(flow)
                        },
                        { throwable -> handleRegisterError(throwable) }
                    )
            )
        }
    }

    /**
     * Leaving the form tracks the digital access agreement event and returns to the customer info
     * view.
     */
    fun cancelRegistration() {
        analytics.trackDigitalAccessAgreement()
        executeOnView {
            view.showCustomerInfo()
        }
    }

    private fun reportGenericError() {
        executeOnView { view.showError(R.string.emt_register_error_generic, null) }
    }

    /**
     * Fires one analytics event per recognized code, in list order and once per duplicate;
     * NO_MATCH and any other code fire nothing.
     */
    private fun reportValidationViolations(violations: List<ErrorCode>) {
        for (violation in violations) {
            when (violation) {
                ERROR_REGISTER_NAME_EMPTY -> analytics.trackRegistrationStep6710049()
                ERROR_REGISTER_EMAIL_ADDRESS_EMPTY -> analytics.trackRegistrationStep6910045()
                INVALID_CHAR_REGISTER_NAME -> analytics.trackRegistrationStep6711560()
                INVALID_REGISTER_EMAIL_ADDRESS -> analytics.trackRegistrationStep6911454()
                ERROR_REGISTER_NAME_URL_CODE -> analytics.trackRegistrationStep7810131()
                else -> Unit
            }
        }
    }

    /**
     * Returns true only when checkRegisterName finds nothing; otherwise it logs and shows the name
     * errors and returns false.
     */
    private fun validateContactName(contactName: String): Boolean {
        val nameViolations = emtValidator.checkRegisterName(contactName)
        return if (nameViolations.isEmpty()) {
            true
        } else {
            reportValidationViolations(nameViolations)
            executeOnView { view.showNameErrors(nameViolations) }
            false
        }
    }

    /**
     * Unlike submitEmailAddress, this check also flags an empty address. The default of true means
     * the main email field never gets NO_MATCH; only the confirm field is compared.
     */
    private fun validateEmailAddress(emailAddress: String, emailComponentType: EmailFieldType, emailAddressesMatching: Boolean = true): Boolean {
        val emailViolations = emtValidator.checkEmailAddressWith(
            emailAddress,
            ERROR_REGISTER_EMAIL_ADDRESS_EMPTY,
            INVALID_REGISTER_EMAIL_ADDRESS
        ).toMutableList()

        if(!emailAddressesMatching) {
            emailViolations.add(ERROR_REGISTER_EMAIL_ADDRESS_NO_MATCH)
        }

        return if (emailViolations.isEmpty()) {
            true
        } else {
            reportValidationViolations(emailViolations)
            // The parameter is non-null, so this when needs only the two enum values.
            when (emailComponentType) {
                EmailFieldType.EMAIL -> executeOnView { view.showEmailErrors(emailViolations) }
                EmailFieldType.CONFIRM_EMAIL -> executeOnView { view.showConfirmEmailErrors(emailViolations) }
            }
            false
        }
    }

    /**
     * Routes a completed registration to torvidex, one of three move-money tabs, or back; any
     * other flow value leaves the screen in place.
     */
    private fun handleFlow(flowTarget: EmtRegisterFlow) {
        when (flowTarget) {
            EmtRegisterFlow.MANAGE_TORVIDEX ->
                    executeOnView { view.navigateToTorviDex() }
            EmtRegisterFlow.MANAGE_CONTACTS ->
                    executeOnView { view.navigateToMoveMoney(MoveMoneyFlow.INTERAC_MANAGE) }
            EmtRegisterFlow.EMT_REQUEST ->
                    executeOnView { view.navigateToMoveMoney(MoveMoneyFlow.INTERAC_REQUEST) }
            EmtRegisterFlow.EMT_FULFILLMENT ->
                    executeOnView { view.navigateBack() }
            EmtRegisterFlow.RECEIVE_MONEY -> executeOnView { view.navigateBack() }
            EmtRegisterFlow.SEND_MONEY -> executeOnView { view.navigateToMoveMoney(MoveMoneyFlow.INTERAC_SEND) }
            else -> Unit
        }

        // Runs after the routing for every flow, including unmatched ones, so the loading dialog
        // is closed on each success.
        executeOnView { view.hideLoading() }
    }

    private fun handleRegisterError(throwable: Throwable) {
        if (throwable is NovaErrorFromDictionaryException) {
            executeOnView { view.showErrorDictionary(throwable, -1) }
            // Dictionary errors log their own analytics code, or an empty string when the error or
            // its code is null.
            analytics.trackRegisterStart(throwable.error?.analyticsCode.orEmpty())
        } else {
            reportGenericError()
            analytics.trackRegistrationStep7811414()
        }
        Logger2.e(throwable)
        // Loading is hidden on both error paths, after logging.
        executeOnView { view.hideLoading() }
    }

    /**
     * Unlike handleRegisterError, other exceptions are only logged here, with no message shown and
     * no loading hidden.
     */
    private fun onGetCustomerInfoError(throwable: Throwable) {
        if (throwable is NovaErrorFromDictionaryException) {
            executeOnView { view.showErrorDictionary(throwable, -1) }
            analytics.trackRegisterStart(throwable.error?.analyticsCode.orEmpty())
        }
        Logger2.e(throwable)
    }

    fun navigateToNextScreen() {
        // The feature flag alone decides between the torvidex screen and the default flow.
        if(featureFlags.isTorvidexEnabled()) {
            executeOnView { view.navigateToTorviDex() }
        } else {
            executeOnView { view.navigateBack() }
        }
    }

    /**
     * Exposes the injected MoveMoneyViewModel unchanged.
     */
    val navigationManager: MoveMoneyViewModel get() = emtNavigationManager

    /**
     * Calls interacRallaRen on the string provider within InteracTextFactory's scope, which makes
     * that member reachable.
     */
    fun getRegisterTitle(): CharSequence = with(InteracTextFactory) { stringResourceProvider.interacRallaRen() }
}
