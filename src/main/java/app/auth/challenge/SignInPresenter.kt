package app.auth.challenge

import app.accounts2.CustomerAccounts
import app.auth.state.AuthStatus
import app.log.Logger2
import app.perf.PerformanceTraces
import app.session4.SessionState
import app.storage.JsonCache
import com.mivaria.nova.common.oauth.error.AuthBaseException
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import com.mivaria.nova.common.oauth.error.UserLockedOutException
import app.auth.model.MarvelAuthState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.BadPaddingException

internal open class SignInPresenter {

    fun handleAuthErrors(throwable: Throwable?, step: MarvelAuthState.Step?, oauthKey: String?, onDone: () -> Unit) {
        // The spinner is hidden on retry and on exit, but not on success, where onDone decides
        // what comes next.
        DeviceProfilingHelper.handleAuthError(throwable, step, oauthKey, {
            // onSuccess
            onDone()
        },
        {
            // onRetry
            postToView{
                getView().hideSpinner()
            }
        },
        {
            // onExit
            postToView{
                getView().hideSpinner()
                // Exiting the profiling flow shows an error with id -1 after the spinner is
                // hidden.
                showErrorMessage(-1)
            }
        })
    }

    fun handleUpdateAppChallenge() {
        onBiometricFallback()
    }

    fun showPasswordAlert() {
        getDialogNavHandler().navigateToPasswordSuccessAlert()
        onAfterLogin()
    }

    fun handleAccessAgreementChallenge() {
        onTimeoutCheck()
    }

    fun handleBiometricChallenge() {
        onResumeCheck()
    }

    fun handleMfaChallenge() {
        onPinCheck()
    }

    fun handleCvvChallenge() {
        updatePilotState()
    }

    fun handleNewCardChallenge() {
        checkMfaState()
    }

    private fun handlePasswordChallenge() {
        postToViewWithRetry { showPasswordAlert() }
    }

    fun onLoginComplete() {
        completeLogin()
    }

    private fun handleInvalidChallengeState(step: MarvelAuthState.Step) {
        handleNextStep(step)
    }

    private fun requiredUpdates(onComplete: () -> Unit) {
        handleImportantUpdates(onComplete)
    }

    private fun handleChallenge(
            step: MarvelAuthState.Step?,
            page: String?,
            doOnSuccess: () -> Unit,
            doOnFailure: (MarvelAuthState.Step?) -> Unit
    ) {
        postToView {
            getView().hideSpinner()
        }
        // A null step stops here, after the spinner is already hidden, so neither callback runs.
        if (null != step) {
            // lightningSignInChallenge hands back the same step it was given, so doOnSuccess runs
            // only for PASSWORD_CHALLENGE. Any other step navigates to page, or goes to
            // doOnFailure when page is null.
            lightningSignInChallenge(
                    step
            ) { oauthStep ->
                when(oauthStep) {
                    MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                        doOnSuccess()
                    }
                    else -> {
                        // Navigating to page takes priority over doOnFailure. Callers that pass a
                        // page never see their failure callback for a non-null step.
                        if (null != page) {
                            preAuthNavHandler.navigate(page)
                        } else {
                            doOnFailure.invoke(oauthStep)
                        }
                    }
                }
            }
        }
    }

    /**
     * Individual MFA Challenge Steps
     */
    fun handleAccessAgreementChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.ACCESS_AGREEMENT,
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> { // continue through acquire authenticator as well
                handleChallenge(step, AccessAgreement::class.java.canonicalName, {
                    notifyView {
                        showLegalText()
                    }
                    if(fromBiometrics) {
                        postToView {
                            onAfterLogin()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    /**
     * Handle flows that require updates to the app before logging in
     */
    fun handleUpdateAppChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.ALERT -> {
                handleChallenge(step, RequiredUpdateAlert::class.java.canonicalName, {
                    notifyView {
                        showRequiredUpdateAlert()
                    }
                    if (fromBiometrics) {
                        postToView {
                            onAfterLogin()
                        }
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    fun handleBiometricChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.ACQUIRE_AUTHENTICATOR,
            MarvelAuthState.Step.VERIFY_AUTHENTICATOR -> {
                handleChallenge(step, null, {
                    onLoginComplete()
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    fun handlePasswordChallenge(step: MarvelAuthState.Step?) {
        handleChallenge(step, null, {
            handlePasswordChallenge()
        }, { oauthStep  ->
            if (null != oauthStep) {
                handleNextStep(oauthStep)
            }
        })
    }

    fun handleMfaChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.MFA -> {
                handleChallenge(step, MfaCounter::class.java.canonicalName, {
                    if (fromBiometrics) {
                        onPinCheck()
                    } else {
                        notifyView {
                            startCamsPush()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    fun handleCvvChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.CVV_CHALLENGE -> {
                handleChallenge(step, CvvChallenge::class.java.canonicalName, {
                    if (fromBiometrics) {
                        updatePilotState()
                    } else {
                        notifyView {
                            showCvvScreen()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    fun handleNewCardChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> {
                handleChallenge(step, CardNumber::class.java.canonicalName, {
                    if (fromBiometrics) {
                        checkMfaState()
                    } else {
                        notifyView {
                            showCardNumberScreen()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    internal fun onSuccess(isUserReturningToApp: Boolean, status: MarvelAuthState.Step?) {
        val authError: (Throwable) -> Unit = {
            Logger2.w("Successfully entered a password but failed checking message step. $it")
            if (it is AuthBaseException) {
                postToView { getView().hideSpinner() }
                handleNextStep(status)
            } else {
                error(it)
            }
        }

        when (status) {
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                val date = Date()
                // On failure, authError runs first through doOnError, and then
                // handleOnPasswordSuccessError runs from the subscribe error handler. Both see the
                // same throwable.
                checkMessageAlerts(date).subscribeOn(AndroidSchedulers.mainThread()).doOnError(authError).subscribe(
                        {
                            // A returning user resumes the challenge flow instead of going through
                            // the first-time sign-on screens.
                            if (isUserReturningToApp) {
                                checkResumeChallenge(status)
                                return@subscribe
                            }
                            onSuccessfulSignOn()
                        }, {
                            handleOnPasswordSuccessError(it, authError)
                })
            }
            MarvelAuthState.Step.ACCESS_AGREEMENT -> {
                handleChallenge(status, AccessAgreement::class.java.canonicalName, {
                    notifyView {
                        showLegalText()
                    }
                    if(isUserReturningToApp) {
                        onAfterLogin()
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            MarvelAuthState.Step.ALERT -> {
                handleChallenge(status, RequiredUpdateAlert::class.java.canonicalName, {
                    notifyView {
                        showSuccessfulSignOn()
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> {
                handleChallenge(status, SignInPreferences::class.java.canonicalName, {
                    notifyView {
                        showSignInPreferences()
                    }
                    if(isUserReturningToApp) {
                        onAfterLogin()
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> {
                // A user who is not returning gets no handling for this step.
                if (isUserReturningToApp) {
                    // The challenge is requested here, and handleChallenge requests it again
                    // before showing the screen.
                    lightningSignInChallenge(status) {
                        handleChallenge(status, CardNumber::class.java.canonicalName, {
                                    notifyView {
                                        showCardNumberScreen()
                                    }
                                }, {
                            if (null != it) {
                                handleNextStep(it)
                            }
                        })
                    }
                }
            }
            MarvelAuthState.Step.CVV_CHALLENGE -> {
                if (isUserReturningToApp) {
                    lightningSignInChallenge(status) {
                        handleChallenge(status, CvvChallenge::class.java.canonicalName, {
                                    notifyView {
                                        showCvvScreen()
                                    }
                                }, {
                            if (null != it) {
                                handleNextStep(it)
                            }
                        })
                    }
                }
            }
            MarvelAuthState.Step.MFA -> {
                handleChallenge(status, MfaCounter::class.java.canonicalName, {
                    if (isUserReturningToApp) {
                        // For a returning user the push start is posted one extra time, so it runs
                        // after pending view work.
                        postToView {
                            notifyView {
                                startCamsPush()
                            }
                        }
                    } else {
                        notifyView {
                            startCamsPush()
                        }
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            else -> {
                // An unknown step falls back to biometrics only for a returning user. Otherwise it
                // is ignored.
                if(isUserReturningToApp) {
                    onBiometricFallback()
                }
            }
        }
    }

    fun onAfterLogin() {
        Logger2.dumpAllSessionLogs()
    }

    private fun checkResumeChallenge(status: MarvelAuthState.Step?) {
        lightningSignInChallenge(status) { oauthStep ->
            handleNextStep(oauthStep)
        }
    }

    private fun onSuccessfulSignOn() {
        if (isUserSignedIn()) {
            notifyView {
                showPasswordAlert()
            }
            return
        }
        notifyView {
            showSuccessfulSignOn()
        }
    }

    private fun handleOnPasswordSuccessError(
            it: Throwable,
            authError: (Throwable) -> Unit
    ) {
        DeviceProfilingHelper.handleAuthError(it,
                MarvelAuthState.Step.PASSWORD_CHALLENGE,
                (it as? CompositeAuthException)?.authState?.state?.key,
                {
                    // onSuccess
                    val date = Date()
                    // Errors on this retry go only to authError. The subscribe error handler
                    // discards them.
                    checkMessageAlerts(date).doOnError(authError).subscribe(
                            {
                                onSuccessfulSignOn()
                            }, {
                        // onError
                    }
                    )

                },
                {
                    postToView {
                        getView().hideSpinner()
                    }
                    // onRetry
                },
                {
                    postToView {
                        getView().hideSpinner()
                        error(it)
                    }
                }
                )
    }

    @Throws(CertificateException::class, NoSuchAlgorithmException::class, KeyStoreException::class, BadPaddingException::class)
    fun isUserSignedIn(): Boolean {
        // A null or empty stored passcode counts as not signed in. Keystore or decryption failures
        // propagate to the caller.
        return getPasswordAccessor().loadPasscode()?.isNotEmpty() == true
    }

    internal fun checkMessageAlerts(asOf: Date): Single<MessageAlertsBean> {
        // The date is formatted with an English locale and in UTC, so the request does not depend
        // on the device locale or time zone.
        val format = SimpleDateFormat(RequestConstants.DATE_FORMAT, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return processAsync(getMessageAlertService().getMessageAlerts(format.format(asOf)))
                .doOnSuccess { messageAlerts: MessageAlertsBean? ->
                    documentCenterStorage.messageAlerts = messageAlerts
                    // These two stores receive the bean even when it is null. messageAlertsStorage
                    // is only overwritten when an alerts list is present.
                    operationDocumentsStorage.messageAlerts = messageAlerts
                    messageAlerts?.alerts?.let {
                        messageAlertsStorage.messageAlerts = it.toMutableList()
                    }
                }
    }

    internal fun completeLogin() {
        postToViewWithRetry {
            handleSuccessfulLogin()
        }
    }

    fun checkBiometricResult(status: MarvelAuthState.Step?) {
        when (status) {
            null -> {
                preAuthNavHandler.handleNoAuthState()
            }
            else -> {
                lightningSignInChallenge(status) { oauthStep ->
                    handleNextStep(oauthStep)
                }
            }
        }
    }

    fun checkPinResult(status: MarvelAuthState.Step?) {

        when (status) {
            null -> {
                // A null result resumes the challenge again on the view thread.
                postToView {
                    onPinCheck()
                }
            }
            else -> {
                when (status) {
                    MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                    else -> handleNextStep(status)
                }
            }
        }
    }

    fun lightningSignInChallenge(status: MarvelAuthState.Step?, initiateChallenge: ((oAuthStep: MarvelAuthState.Step?) -> Unit?)) {

        // The callback always receives the status passed in, not the state returned by the
        // challenge call.
        when (status) {
            // A null status skips the network call entirely.
            null -> initiateChallenge(status)
            // VERIFY_RSA_KEY verifies the stored key pair instead of requesting a new challenge.
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                lightningSignIn.verifyKeyPair().subscribe{
                    initiateChallenge(status)
                }
            }
            else -> {
                lightningSignIn.challenge().subscribe{
                    // The lightning state is updated and observers are notified before the caller
                    // continues, so they see the new state first.
                    getLightningState().setData(it?.state)
                    getLightningState().notifyStateChanged()
                    initiateChallenge(status)
                }
            }
        }
    }

    fun lightningSignInChallenge( status: MarvelAuthState.Step?) {

        lightningSignIn.challenge().subscribe{
            getLightningState().setData(it?.state)
            getLightningState().notifyStateChanged()
            handleNextStep(status)
        }
    }

    fun sendAccessDecision(isFromBiometric: Boolean, status: MarvelAuthState.Step?): Completable {
        return Completable.create {
            val sendAccessDecisionObservable: Observable<Unit>? = getLightningSignIn().sendAccessDecision()
            sendAccessDecisionObservable?.let {
                it.doOnSubscribe { viewHandler.postToView { getView().showSpinner() } }?.subscribe({
                    it?.let {
                        checkLastApiResponseForErrors(getLightningState().lastApiResponseCode)
                    }?.doOnError { if (VIEW_DEBUG) Logger2.v(TAG, "Challenging auth engine for biometrics.") }?.doOnSuccess { viewHandler.postToView { getView().hideSpinner() } }?.subscribe(
                    {
                        // Biometric callers resume the flow. Others go through onSuccess as a user
                        // who is not returning.
                        if (isFromBiometric) {
                            handleResume(it?.state?.oAuthStep)
                        } else {
                            onSuccess(false, it?.state?.oAuthStep)
                        }
                    }, ::error)
                }, ::error)
            } ?:
            when (status) {
                MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                else -> handleNextStep(status)
            }

        }
    }

    internal fun handleSuccessfulLogin(){
        unsubscribe(0)
        postToViewWithRetry {
            getView().hideSpinner()
        }
        postToViewWithRetry {
            // Add-card users are sent back to sign-in and skip the session-log dump in
            // onAfterLogin.
            if (getLoginData().isAddCardUser == true) {
                getView().showSignIn(getLoginData().isAddCardUser)
                return@postToViewWithRetry
            }
            onAfterLogin()
        }
    }

    internal fun handleLogin(password: CharArray) {
        if (VIEW_DEBUG) Logger2.v(TAG, "Sign in!")
        getLightningState().startSignIn()

        // Sign-in state is started before the legacy backup, and biometric eligibility is only
        // checked once the backup completes.
        backupLegacyData(password)
    }

    internal fun handleResume(step: MarvelAuthState.Step?) {
        // Without a step the password challenge is required
        if (step == null) {
            forcePasswordRecognition()
            return
        }

        handleNextStep(step)
    }

    fun handleNextStep(step: MarvelAuthState.Step?) {
        when (step) {
            // A null step is treated as a biometric challenge.
            null -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> postToViewWithRetry(::handlePasswordChallenge)
            MarvelAuthState.Step.MFA -> postToViewWithRetry(::handleMfaChallenge)
            MarvelAuthState.Step.CVV_CHALLENGE -> postToViewWithRetry(::handleCvvChallenge)
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> postToViewWithRetry(::handleNewCardChallenge)
            // Step-up authentication always re-prompts for the password.
            MarvelAuthState.Step.STEP_UP_AUTHENTICATION -> forcePasswordRecognition()
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                // After verification the same step is dispatched again.
                lightningSignIn.verifyKeyPair {
                    handleNextStep(step)
                }
            }
            MarvelAuthState.Step.VERIFY_AUTHENTICATOR,  MarvelAuthState.Step.ACQUIRE_AUTHENTICATOR -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.COMPLETE_LOGIN -> postToViewWithRetry(::onLoginComplete)
            MarvelAuthState.Step.GENERATE_KEYPAIR -> {
                lightningSignIn.generateKeyPair()
            }
            // Pending required-update status is reported before the biometric challenge continues.
            MarvelAuthState.Step.ALERT -> handleImportantUpdates{
                handleBiometricChallenge()
            }
            else -> postToViewWithRetry { handleInvalidChallengeState(step) }
        }
    }

    fun handleImportantUpdates( doOnSuccess: () -> Unit) {
        val document = RequiredUpdateAlert::class.java
        when {
            // NO_STATUS means there is nothing to report, so the flow continues immediately.
            documentCenterDataManager.getStatus(document) == DocumentStatus.NO_STATUS -> doOnSuccess()
            else -> lightningSignIn.sendUpdateStatus(documentCenterDataManager.getExportId(document), documentCenterDataManager.getDocumentVersion(document), {
                when {
                    // The flow continues whether or not the update status was accepted. Only the
                    // recorded status differs: SUCCESS or ERROR.
                    it -> {
                        documentCenterDataManager.setStatus(document, DocumentStatus.SUCCESS)
                        doOnSuccess()
                    }
                    else -> {

                        documentCenterDataManager.setStatus(document, DocumentStatus.ERROR)
                        doOnSuccess()
                    }
                }
            })
        }
    }

    fun forcePasswordRecognition() {
        postToViewWithRetry {
            getDialogNavHandler().navigateToPasswordChallenge(assetBundle.lookupString("login.message"), SignInActivity.PASSWORD_REQUEST)
        }
    }

    /**
     * Sends the timeout access decision and continues the login when it is accepted
     */
    fun onTimeoutCheck() {
        lightningSignIn.sendAccessDecision(SignInActivity.REQUEST_TIMEOUT, { isAccepted: Boolean ->
            if(isAccepted) {
                onLoginComplete()
            } else {
                handleNextStep(MarvelAuthState.Step.ACCESS_AGREEMENT)
            }
        })
    }

    /**
     * Resumes the challenge and continues with the resulting step
     */
    fun onPinCheck() {
        lightningSignIn.resumeChallenge { stage ->
            when (stage) {
                MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                else -> handleNextStep(stage)
            }
        }
    }

    /**
     * Resumes the challenge and checks the biometric result
     */
    private fun onResumeCheck() {
        lightningSignIn.resumeChallenge { stage ->
            checkBiometricResult(stage)
        }
    }

    private fun backupLegacyData(password: CharArray) {
        lightningSignIn.backupLegacyData {
            checkBiometricsEligibility(password)
        }
    }

    /**
     * Starts the biometric login unless the biometric module is restricted
     */
    internal fun checkBiometricsEligibility(password: CharArray) {
        // A restricted biometric module is handled as if no authentication app is installed, which
        // leads to the passcode check.
        if (!biometricEligibility.getModuleRestriction()) {
            startBiometricLogin(password)
        } else {
            handleAuthenticationAppCheckCompleted(false, password)
        }
    }

    internal fun handleAuthenticationAppCheckCompleted(authenticationAppInstalled: Boolean, password: CharArray) {
        // Biometric login needs both an installed authentication app and an OS version of 23 or
        // higher.
        if (authenticationAppInstalled && currentPlatform.operatingSystemVersion >= 23) {
            startBiometricLogin(password)
        } else {
            checkMultiplePasscode(password)
        }
    }

    private fun startBiometricLogin(password: CharArray) {
        getView().showBiometricScreen(password)
    }

    private fun checkMultiplePasscode(password: CharArray) {
        val subscription = getPasswordAccessor().hasMultiplePasscode().subscribe({ hasMultiplePasscode: Boolean ->
            when (hasMultiplePasscode) {
                // Multiple stored passcodes go to the setup wizard instead of a normal login.
                true -> launchSetupWizard()
                false -> startStandardLogin(password)
            }
        }, ::error)
        unsubscribe(subscription)
    }

    private fun startStandardLogin(password: CharArray) {
        getView().showSpinner()
        // The resume state is written before login starts, so the login call sees it.
        getPasswordAccessor().setAuthState(appResumed)
        getLightningSignIn().login(password, getOAuthState(), {

            // done is shared by the accounts callback and the completeSignIn callback, so the
            // legal text and privacy notice are posted only once across both.
            var done = false

            // Below version 23 the accounts request is skipped, and only completeSignIn can show
            // the legal screens.
            val enabled = currentPlatform.operatingSystemVersion >= 23
            if (enabled) {
                gateways.getCustomerAccounts({ accountsResponse ->
                    lightningState.setEnabled(enabled)
                    lightningState.setLoading(false)
                    // Cache the accounts response
                    JsonCache.save(CustomerAccounts::class.java, accountsResponse)

                    // navigate only once, and not after a failed sign-in
                    if (!done && lightningSignIn.authState.status != AuthStatus.FAILED) {
                        done = true
                        postToView { view.showLegalText() }
                        postToView { view.showPrivacyNotice() }
                    }
                }, { throwable ->
                    PerformanceTraces.stopSignInLightningTrace()
                    lightningState.onAccountsFailed()
                    Logger2.e(throwable)
                    // When the accounts request fails, the legal text is still shown but done is
                    // not set.
                    postToView { view.showLegalText() }
                })
            }
            gateways.requestLplMetaV2 {
                AuthUtility.logEnrolledBiometrics()
            }
            lightningSignIn.completeSignIn({
                postToView { view.showSignInPrompt() }
            }, { lightningSignInResult ->
                when (lightningSignInResult.status) {
                    AuthStatus.CHALLENGE_REQUIRED -> {
                        preAuthNavHandler.startChallenge(lightningSignIn.authState) {
                            postToView { view.timeout() }
                        }
                        // Challenge and failure results return early, so they never reach the
                        // shared legal-screen navigation below.
                        return@completeSignIn
                    }
                    AuthStatus.FAILED -> {
                        val signInError = lightningSignInResult.error
                        // Only a composite error wrapping an AuthBaseException goes to device
                        // profiling. On success it ends in timeout.
                        if (signInError is CompositeAuthException && signInError.throwable is AuthBaseException) {
                            handleAuthErrors(signInError, lightningSignInResult.oAuthStep, authStateStore.oauthKey) {
                                timeout()
                            }
                        } else if (signInError is UserLockedOutException) {
                            // A locked-out user has the sign-in cancelled before the message is
                            // shown.
                            cancelSignIn()
                            postToView { view.showUserLockedOut() }
                        } else {
                            postToView { view.showSignInError(lightningSignInResult.error) }
                        }
                        return@completeSignIn
                    }
                    AuthStatus.COMPLETED -> {
                        lightningSignInResult.authCompleteData?.let { authCompleteData ->
                            SessionState.customerId = authCompleteData.tokenCredentialId
                            // userFid is saved only when the completion data carries one.
                            authCompleteData.userFid?.let {
                                userFidStore.save(it)
                            }
                        }
                    }
                    else -> cancelSignIn()
                }
                if (!done) {
                    done = true
                    postToView { view.showLegalText() }
                    postToView { view.showPrivacyNotice() }
                }
            })
        }, {
            // A login failure routes the error first and then navigates back.
            handleEmailFailure(it)
            onBackClicked()
        })
    }

    protected fun handleEmailFailure(throwable: Throwable) {
        // Only device-conflict errors take the auth-error path. Everything else goes to the
        // generic error handler.
        if (DeviceConflictException.isDeviceConflictError(throwable)) {
            handleAuthError(throwable)
        } else {
            error(throwable)
        }
    }

    protected fun handleAuthError(throwable: Throwable) {
        // This cast requires a CompositeAuthException. A wrapped throwable that is not an
        // AuthBaseException is ignored.
        val authBaseException = (throwable as CompositeAuthException).throwable as? AuthBaseException
        authBaseException?.let{
            handleAuthFailure(it, throwable)
        }

    }

    fun handleAuthFailure(authBaseException: AuthBaseException, throwable: CompositeAuthException?) {
        val invalidData: Int = when(authBaseException) {
            is DeviceConflictException -> {
                securityMessageServiceProxy
                        .setIsStandardMessageAlertEnabled(throwable?.authState?.isMessageAlertEnabled)
                R.string.malformed_data
            }
            else -> R.string.error_message_generic
        }
        postToViewWithRetry {
            getView().onAuthError(invalidData)
        }
    }

    internal fun registerDualToken(base64KeyId: String?) {
        // The flag is only cleared after a successful registration, so a failed attempt runs again
        // on the next call.
        if (!shouldCheckPendingBiometricData) {
            return
        }
        (biometricsIdMgmtSystemAdapter as? IdmsPlugin)
                ?.fetchPublicKey(null, { publicKey: String? ->
                    dualTokenService.registerDualToken(publicKey, base64KeyId)
                            .subscribe({ dualTokenStatus: Int? ->
                                if (VIEW_DEBUG) Logger2.v("registerDualToken got response code $dualTokenStatus")
                                shouldCheckPendingBiometricData = false
                            }, ::error)
                }, null)
    }

    private fun launchSetupWizard() {
        postToViewWithRetry { navHandler.launchSetupWizard("Login") }
    }
}
