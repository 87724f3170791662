/*
 * Drives a two-step-verification push prompt from loading through to the server answer.
 * onStateLoaded parses the notification state and keeps its encrypted body and metadata in fields.
 * It renders the prompt only when a key for the metadata's key id is stored on the device.
 * onAction checks device security, records analytics and may show a biometric prompt whose success
 * calls authenticate. authenticate decrypts the master key and then the message. handlePushMessage
 * reads the challenge fields, and submitChallenge signs them and sends the response through the
 * repository. Every screen change goes through postToView, and the fields set in onStateLoaded
 * must be in place before authenticate runs.
 */
package app.di.session

import android.annotation.SuppressLint
import app.auth.model.PushNotification
import app.biometrics.BiometricDialog
import app.biometrics.BiometricsCallback
import app.biometrics.BiometricsUtil
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.nullToEmptyString
import app.di.core.CamsPushNotificationRequest
import app.errors6.ErrorDictionary
import app.inject2.PriviTorPromptAnswer
import app.inject2.PriviTorPushNotificationDetails
import app.inject2.PriviTorPushNotificationMetadata
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers
import app.twostep.TwoStepPushRepository
import app.twostep.TwoStepVerificationAnalytics
import app.ui2.BasePresenter
import app.ui2.VerificationState
import app.util.ResourceStringProvider
import cams.CamsRepository
import com.mivaria.banking.R
import com.mivaria.nova.security.twostepverification.network.cams.model.CamsPushNotificationException
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationBiometricException
import app.log.Logger2
import java.security.Signature
import org.json.JSONObject
import app.scheduler.MainThreadScheduler

data class TwoStepVerificationPNPresenter(
    private val priviTorUtils: TwoStepPushRepository,
    private val camsRepository: CamsRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val stringResourceProvider: ResourceStringProvider,
    private val biometricsUtil: BiometricsUtil,
    private val biometricsBuilder: BiometricDialog.Builder,
    private val featureFlags: FeatureFlags,
    private val analytics: TwoStepVerificationAnalytics,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markDownProcessor: HtmlTextFormatter
) : BasePresenter<TwoStepVerificationPNView>() {
    /**
     * Encrypted notification body. authenticate decrypts it later, so onStateLoaded must have run
     * first or the value stays empty.
     */
    private var encryptionParam: String = ""
    /**
     * Parsed metadata that supplies the key id, trace id and client metadata for every later step.
     * When it is null, each of these becomes an empty string through nullToEmptyString.
     */
    private var cachedKey: PriviTorPushNotificationMetadata? = null
    /**
     * Counts challenge submissions and is only ever incremented. The error handler uses it to
     * allow exactly one automatic retry.
     */
    private var pendingRequests = 0

    fun onStateLoaded(state: VerificationState?) {
        // A null state clears the dialog and posts nothing else.
        if (state == null) {
            postToView { view.setDialog(null) }
        } else {
            val identifier = state.title.toString()
            encryptionParam = state.body.toString()
            cachedKey = priviTorUtils.parseJwtPayload(
                state.metadata.toString(),
                PriviTorPushNotificationMetadata::class.java
            )

            // The secondary and tertiary texts are joined with a blank line before markdown
            // formatting, so they render as two paragraphs.
            val body = markDownProcessor.formatMarkdown(
                listOf(
                    errorDictionaryMapper.getContentWithFallback(
                        "2SV.pushnotification.tryingtosignin.secondarytitle",
                        R.string.two_step_pn_description_secondary
                    ),
                    errorDictionaryMapper.getContentWithFallback(
                        "2SV.pushnotification.tryingtosignin.tertiarytitle",
                        R.string.two_step_pn_description_tertiary
                    )
                ).joinToString("\n\n")
            )

            // The prompt, buttons and analytics event appear only when a key for this id is
            // stored. Otherwise the view offers retry.
            if (priviTorUtils.hasKey(cachedKey?.key_id.nullToEmptyString())) {
                // Setup UI state
                postToView { view.setTitle(identifier) }
                postToView {
                    view.showBody(
                        description = body,
                        linkText = markDownProcessor.formatMarkdown(
                            errorDictionaryMapper.getContentWithFallback(
                                "2SV.pushnotification.tryingtosignin.details",
                                R.string.two_step_pn_read_more_details
                            )
                        )
                    )
                }
                postToView {
                    view.showYesNoButtons(
                        errorDictionaryMapper.getContentWithFallback(
                            "2SV.pushnotification.tryingtosignin.yesCTA",
                            R.string.two_step_pn_yes
                        ),
                        errorDictionaryMapper.getContentWithFallback(
                            "2SV.pushnotification.tryingtosignin.noCTA",
                            R.string.two_step_pn_no_
                        )
                    )
                }
                // Progress is hidden after the content updates are queued, so the prompt appears
                // with no spinner.
                postToView { view.setProgressVisible(false) }
                analytics.trackTryingToSignIn()
            } else {
                // Customer does not have key
                postToView { view.showRetry() }
            }
        }
    }

    fun getKey() = cachedKey

    fun authenticate(action: PriviTorPromptAnswer) {
        postToView { view.setProgressVisible(true) }

        val keyId = cachedKey?.key_id.nullToEmptyString()
        // An empty stored value means there is no encrypted master key for this id, which ends in
        // the generic error dialog.
        val cachedSecret = priviTorUtils.getEncryptedMasterKey(keyId)
        if (cachedSecret.isNotEmpty()) {
            val decryptedSecret = priviTorUtils.decryptMasterKey(
                keyId,
                cachedSecret
            )

            // If the stored master key cannot be decrypted, it is cleared for this key id.
            if (decryptedSecret == null) {
                deleteKeys()
            } else {
                // The message must decrypt to a non-empty string. Both null and empty fall through
                // to the generic error dialog.
                priviTorUtils.decryptMessage(decryptedSecret, encryptionParam)?.takeIf { it.isNotEmpty() }?.run {
                    handlePushMessage(this, action, decryptedSecret)
                } ?: run { postToView { view.showErrorDialog(null) } }
            }
        } else {
            postToView { view.showErrorDialog(null) }
        }
    }

    private fun deleteKeys() {
        val isDeleted = priviTorUtils.clearEncryptedMasterKey(cachedKey?.key_id.nullToEmptyString())
        if (isDeleted) {
            Logger2.d("Successfully deleted keys from AndroidKeystore")
        } else {
            Logger2.d("Failed to delete keys")
        }
    }

    private fun handlePushMessage(decryptedParam: String, action: PriviTorPromptAnswer, secret: ByteArray) {
        // The decrypted text must be JSON with the string fields c, message and messageId.
        // getString throws a JSONException when any of them is missing.
        val decryptedParamJson = JSONObject(decryptedParam)
        val challenge = decryptedParamJson.getString("c")
        val jwt2Encrypt = decryptedParamJson.getString("message")
        val messageId = decryptedParamJson.getString("messageId")
        // The message field holds a JWT whose payload gives the details. Its reason is used, with
        // a resource string as fallback when the details or the reason are null.
        val details = priviTorUtils.parseJwtPayload(jwt2Encrypt, PriviTorPushNotificationDetails::class.java)
        val message = details?.reason
            ?: stringResourceProvider.getString(R.string.two_step_pn_reason)
        // MORE_DETAILS only shows the details. Every other answer has its challenge signed and
        // sent.
        if (action == PriviTorPromptAnswer.MORE_DETAILS) {
            postToView { view.showMoreDetails(details) }
        } else {
            submitChallenge(action, cachedKey?.traceId.nullToEmptyString(), messageId, secret, challenge, message)
        }
    }

    /**
     * Records the failure code, which is empty for non-CAMS errors, with analytics. It then
     * returns the view to its content with no dialog.
     */
    private fun handleSignInPrompt(message: String) {
        analytics.trackPageFailure("2 step verification-authentication flow-are you trying to sign in", message)
        postToView { view.showContent() }
        postToView { view.setDialog(null) }
    }

    /**
     * promptedForBioAuth tells whether the biometric prompt has already been shown for this
     * answer. When it is true, the answer goes straight to authenticate.
     */
    fun onAction(action: PriviTorPromptAnswer, promptedForBioAuth: Boolean) {
        if (!priviTorUtils.isDeviceSecure()) {
            postToView { view.showDeviceLockSettings() }
        } else {
            // The lock title comes from the error dictionary, falling back to a resource string
            // when the dictionary has no entry.
            val lockTitle = errorDictionaryMapper.getContent(
                key = "2sv.authentication.devicelock.title"
            ) ?: stringResourceProvider.getString(R.string.two_step_pn_keyguard_title)

            when (action) {
                PriviTorPromptAnswer.YES -> analytics.trackYesItsMe()
                PriviTorPromptAnswer.NO -> analytics.trackNotMe()
                PriviTorPromptAnswer.MORE_DETAILS -> analytics.trackNeedMoreDetails()
                else -> {
                    // no op
                }
            }

            // Biometrics is offered only on the first pass and only when the device is eligible
            // and has a valid biometric key. If neither this nor the second-pass branch applies,
            // the device-lock title is shown instead.
            if (!promptedForBioAuth && biometricsUtil.isDeviceEligible() && biometricsUtil.hasValidKey() && priviTorUtils.isDeviceSecure()) {
                try {
                    biometricsBuilder
                        .setTitle(stringResourceProvider.getString(R.string.two_step_pn_keyguard_title))
                        .setDescription("")
                        .setCancelButton(stringResourceProvider.getString(R.string.cancel))
                        .setCallback(object : BiometricsCallback {
                            // Each onAction call builds a new callback, so this count starts at
                            // zero for every prompt.
                            private var failedAttempts = 0

                            override fun onError(errorCode: Int, errString: CharSequence) {
                                Logger2.e(TwoStepVerificationBiometricException("$errorCode + $errString"))
                                // Error code 13 shows the lock title at once. Every other error
                                // counts as a failed attempt.
                                if (errorCode == 13) {
                                    postToView { view.showLockTitle(lockTitle) }
                                } else {
                                    handleRetry()
                                }
                            }

                            override fun onUnavailable(error: String) {
                                Logger2.e(TwoStepVerificationBiometricException(error))
                            }

                            override fun onUnavailableReason(unavailableReason: BiometricDialog.UnavailableReason) {
                                Logger2.e(TwoStepVerificationBiometricException(unavailableReason.name))
                                postToView { view.showLockTitle(lockTitle) }
                            }

                            // The signature argument is ignored. Success simply continues with the
                            // same answer.
                            override fun onSucceeded(signature: Signature?) {
                                authenticate(action)
                            }

                            override fun onFailed() {
                                Logger2.e(TwoStepVerificationBiometricException("onAuthenticationFailed"))
                                handleRetry()
                            }

                            // Errors and failures share this counter. The first four do nothing
                            // visible, and the fifth and every later one show the lock title.
                            private fun handleRetry() {
                                failedAttempts++
                                if (failedAttempts >= 5) {
                                    postToView { view.showLockTitle(lockTitle) }
                                }
                            }
                        })

                    // The configured builder is handed to the view to display. Exceptions thrown
                    // while configuring it are logged and the prompt is not shown.
                    postToView { view.showBiometricPrompt(biometricsBuilder) }
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            } else if (promptedForBioAuth) {
                authenticate(action)
            } else {
                postToView { view.showLockTitle(lockTitle) }
            }
        }
    }

    /**
     * Signs the decrypted challenge with the master key and sends it with the message id under the
     * trace id. It then maps the outcome to a view state according to the answer.
     */
    @SuppressLint("CheckResult")
    fun submitChallenge(
        action: PriviTorPromptAnswer,
        traceId: String,
        messageId: String,
        masterKey: ByteArray,
        challenge: String,
        reason: String?
    ) {
        // Without connectivity, nothing is signed or sent, and the generic error dialog is shown.
        if (connectivityChecker.isConnected()) {
            postToView { view.showLoadingState() }
            val signature = priviTorUtils.signChallenge(masterKey, challenge)
            // A missing signature or an empty trace id, challenge or message id stops the request
            // and shows the generic error dialog.
            if (signature != null && traceId.isNotEmpty() && challenge.isNotEmpty() && messageId.isNotEmpty()) {
                pendingRequests++
                val signedChallenge = priviTorUtils.buildPushResponseToken(
                    action == PriviTorPromptAnswer.YES,
                    masterKey,
                    signature
                )
                // The request runs on the io scheduler and its result is handled on the main
                // thread.
                camsRepository.sendPushNotification(
                    traceId,
                    CamsPushNotificationRequest(messageId, signedChallenge)
                )
                    .subscribeOn(AppSchedulers.ioScheduler)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe({
                        postToView { view.showContent() }
                        // On success, YES and NO map to their own screens. Any other answer still
                        // gets the generic error dialog.
                        when (action) {
                            PriviTorPromptAnswer.YES -> {
                                var state3NotPassedBackError = true
                                // A YES ends in navigateToSuccess only when the same-device flag
                                // is on and the client metadata's origin device has a deviceName
                                // equal to the trade device id. In every other case showError
                                // receives the reason.
                                if (featureFlags.isSameDeviceApprovalEnabled()) {
                                    (getKey()?.clientMetadata ?: "")
                                        .run { priviTorUtils.parseJwtPayload(this, PushNotification.OriginDevice::class.java) }
                                        .takeIf { it != null && it.deviceName == priviTorUtils.getTradeDeviceId() }
                                        ?.run {
                                            state3NotPassedBackError = false
                                            postToView { view.navigateToSuccess() }
                                        }
                                }

                                if (state3NotPassedBackError) {
                                    postToView { view.showError(reason) }
                                }
                            }
                            PriviTorPromptAnswer.NO -> {
                                postToView { view.showDenied(reason) }
                            }
                            else -> {
                                postToView { view.showErrorDialog(null) }
                            }
                        }
                    }, {
                        Logger2.e(it)
                        // Errors that are not CAMS push exceptions yield an empty code and never
                        // match the retry code.
                        val code = (it as? CamsPushNotificationException)?.getErrorCode().nullToEmptyString()
                        // The first submission raises the counter to 1, so the matching code
                        // triggers one resubmission. That call raises the counter to 2, so a
                        // second failure, or any failure in a later submission, goes to
                        // handleSignInPrompt.
                        if (1 == pendingRequests && "CAMS_AOS_API_500_01" == code) {
                            // retry the api call once
                            submitChallenge(action, traceId, messageId, masterKey, challenge, reason)
                        } else {
                            handleSignInPrompt(code)
                        }
                    })
            } else {
                postToView { view.showErrorDialog(null) }
            }
        } else {
            postToView { view.showErrorDialog(null) }
        }
    }

    /**
     * Each tracking method forwards to exactly one analytics call and changes no presenter state.
     */
    fun trackSignInYes() {
        analytics.trackSignInCancelledClose()
    }

    fun trackSignInNo() {
        analytics.trackSymmetricKeyError()
    }

    fun trackMoreDetails() {
        analytics.trackPhoneCallSignIn()
    }

    fun trackSignInLoaded() {
        analytics.trackSignInCancelled()
    }

    fun trackSignInCancel() {
        analytics.trackSignInCancelledUpdatePassword()
    }

    companion object
}
