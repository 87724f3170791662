/*
 * Runs the pre-authentication sign-in screens inside one navigation host and acts as the view that
 * SignInPresenter drives through the SignupView callbacks. Most callbacks do one of two things:
 * they navigate to a route through FlowNavigator and then hide the blocking spinner, or they show
 * the spinner and hand user input back to the presenter, whose next callback moves the screen on.
 * Errors appear as InfoDialogFragment dialogs, and many of their buttons end in showSetupComplete,
 * which closes this activity and starts a fresh pre-auth one. onCreate builds the layout, reads
 * the launch intent (push data, deep link, "flow", timeout and re-login flags) and starts the
 * presenter. onResume attaches the presenter unless the upgrade intercept is the current screen,
 * and onStart/onStop subscribe to and dispose of the network and auth event streams.
 * completeSignIn uses the intent's "flow" extra to pick where the user goes once signed in.
 */
package com.mivaria.nova.loginV2

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import app.auth.model.MarvelAuthState
import app.di4.BackPressHandler
import app.ui2.BaseActivity
import app.ui2.VerificationState as TwoSvPushData
import app.biometrics.BiometricDialog
import app.auth2.AuthChallenge
import com.google.gson.Gson
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.network.security.FraudulentWarningActivity
import com.mivaria.nova.common.network.security.InvalidCertificateWarningActivity
import com.mivaria.nova.common.oauth.network.SessionAutException
import com.mivaria.nova.core.domain.security.TamperingDetectedException
import com.mivaria.nova.login.subsequent.SubsequentSignInFragment
import com.mivaria.nova.login.welcome.AppUpgradeInterceptFragment
import com.mivaria.nova.navigator.params.MfaSetupFlow
import com.mivaria.nova.braravio.widget.NovaAppWidgetProvider
import com.mivaria.nova.startup.StartupIconManageJobService
import sso.errors.SsoHardStopError as ErrorContent
import app.core.coreComponent
import app.settings2.NewCardNumberView
import app.ui.binding.ActivityPreauthBinding
import app.login.model.DcvQuestionnaire
import app.deeplink.DeepLinkRouter
import app.deeplink.PilotParameters
import app.navigation.OverviewDestination
import app.navigation.PreAuthDestination
import app.navigation.PreAuthDestination.PreAuthFlow
import app.navigation.WalletDestination
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInActivity
import app.event.EventBus as AuthEventBus
import app.event.TrackedEvent
import app.mfa.AuthDirections
import app.mfa.FlowNavigator
import app.mfa.PriviTorNavDirections
import app.fonts.AppFonts
import app.icon.AppIconVariant
import io.reactivex.disposables.Disposable
import app.log.Logger2
import app.auth4.BaseAuthenticatorFragment as PreAuthFragment
import modalerror.ErrorEntry
import app.network2.NetworkErrorType
import app.network2.NetworkEvents
import app.nis.NisCode
import app.factory2.UpdatePasswordView
import app.factory2.PasswordView
import app.ui.util.dialResource
import app.mapping.NewCvvView
import app.navigation3.FlowRegistry as SharedInstances
import app.navigator.destination.PriviTorFlowRoute
import app.scheduler.MainThreadScheduler
import app.auth.challenge.SignInPresenter
import app.auth.challenge.SignupView
import app.ui.feedback.SnackBarMessage
import app.ui.feedback.SnackBarType
import app.factory.service.SubsequentSignInView
import app.contacts.support.nullToEmptyString
import app.text.SpannableBuilder
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.account.factory.MfaView
import java.security.InvalidKeyException
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Hosts the pre auth flow.
 */
class PreAuthActivity : BaseActivity(), SignupView {

    /**
     * The back callback, onSupportNavigateUp, openGetStarted and every navigateTo call below share
     * this one controller, obtained through the FlowNavigator delegate.
     */
    private val navController: NavController by FlowNavigator.navController(this)

    /**
     * Stays null until onCreate inflates the layout; every use goes through ?. so a spinner or
     * snackbar call made before then does nothing.
     */
    private var binding: ActivityPreauthBinding? = null
    /**
     * Holds the last dialog built by showBiometricPrompt; it stays null until then, or if build
     * returns null. onPause, finishFlow and showBiometricPromptCancel cancel through it.
     */
    private var biometricsHelper: BiometricDialog? = null
    /**
     * Per-instance cache for isFirstRootCheck: set to true on the first read of that property, so
     * later reads skip the preferences lookup.
     */
    private var rootCheckStarted = false
    /**
     * The answer computed on that first read, returned unchanged for the rest of this activity
     * instance.
     */
    private var rootCheckNeeded = false

    /**
     * Network event subscription, created in onCreate, disposed in onStop and re-created in
     * onStart once disposed.
     */
    private var timeoutSubscription: Disposable? = null
    /**
     * Auth event bus subscription; onStart replaces it and onStop disposes it, so events arrive
     * only while the activity is started.
     */
    private var authEventSubscription: Disposable? = null

    /**
     * Looked up on first use from the application's extensions; onCreate's presenter.applyTheme is
     * the first access in the normal start order.
     */
    private val presenter: SignInPresenter by lazy {
        BankingApplication.from(this).extensions.getPresenter(SignInPresenter::class.java)
    }

    /**
     * Created enabled, so it takes every back press once onCreate registers it against this
     * activity's lifecycle.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Allow children fragments to deal with back action
            if (primaryFragment is BackPressHandler) {
                // The primaryFragment getter is read again here, so the cast works on the current
                // child fragment.
                val handler = primaryFragment as? BackPressHandler
                // A fragment that returns true from handleBackPress has consumed the event; false
                // falls through so the activity pops its own back stack.
                if (handler == null || handler.handleBackPress()) {
                    return
                }
            }
            // popBackStack returns false when there is nothing left to pop, for example on the
            // first destination, and then back closes the activity.
            if (!navController.popBackStack()) {
                finish()
            }
        }
    }

    /**
     * Visible for tests so they can drive the full-screen spinner that most callbacks below show
     * or hide.
     */
    @VisibleForTesting
    override fun showBlockingSpinner() {
        binding?.contentBlockingSpinner?.show()
    }

    @VisibleForTesting
    override fun hideBlockingSpinner() {
        binding?.contentBlockingSpinner?.hide()
    }

    /**
     * The current destination of the navigation host: the first child of the primary navigation
     * fragment. It is null before the host has a child, and it is re-evaluated on every read.
     */
    private val primaryFragment: Fragment? get() = supportFragmentManager
            .primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    // Only true the first time the root check runs on this install.
    private val isFirstRootCheck: Boolean
        get() {
            // Example on a fresh install: the first read finds no key, writes it and returns true,
            // and every later read in that same activity also returns true. A later activity
            // instance finds the key and gets false. Only the key's presence is checked; its
            // boolean value is never read.
            if (!rootCheckStarted) {
                rootCheckStarted = true
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                if (!preferences.contains("HAS_RUN_ROOT_CHECK_KEY")) {
                    preferences.edit().putBoolean("HAS_RUN_ROOT_CHECK_KEY", true).apply()
                    rootCheckNeeded = true
                } else {
                    rootCheckNeeded = false
                }
            }
            return rootCheckNeeded
        }

    /**
     * Presence check only: nothing in this activity writes this key, so the answer stays true
     * until some other code stores it.
     */
    private val isOnboardingNeeded: Boolean
        get() = !PreferenceManager.getDefaultSharedPreferences(this).contains("HAS_SEEN_ONBOARDING_KEY")

    /**
     * Title of the current screen when it is a PreAuthFragment, otherwise an empty string.
     */
    override val promptText: String?
        get() {
            return if (primaryFragment is PreAuthFragment<*, *>) {
                (primaryFragment as PreAuthFragment<*, *>).screenTitle
            } else ""
        }

    /**
     * The "flow" extra is an ordinal that indexes PreAuthFlow.values() directly, so it must be a
     * valid ordinal. When it is absent, ACCOUNT_SUMMARY is used. Any deep link intent also counts
     * as wallet flow.
     */
    private val isWalletFlow: Boolean
        get() = PreAuthFlow.WALLET == PreAuthFlow.values()[intent.getIntExtra("flow", PreAuthFlow.ACCOUNT_SUMMARY.ordinal)] ||
                isDeepLinkIntent(intent)

    /**
     * Checks in order: the DEEPLINK_FLOW extra, then a data URI carrying a payment id or request
     * reference number, then a URI path listed in DeepLinkRouter.routes. A URI with no path and
     * neither id gives false.
     */
    private fun isDeepLinkIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        if (intent.hasExtra("DEEPLINK_FLOW")) return true
        val uri = intent.data
        if (uri != null) {
            if (with(DeepLinkRouter) { uri.hasPaymentId() || uri.hasRequestRefNumber() }) return true
            val path = uri.path
            if (path != null) return DeepLinkRouter.routes.contains(path)
        }
        return false
    }

    /**
     * Both extras must be present as strings; empty strings still count, since only null is
     * tested.
     */
    private val hasSsoTokens: Boolean
        get() = intent.extras?.getString("x-auth-token") != null && intent.extras?.getString("auth_code") != null

    /**
     * Ends a running biometric prompt; navigation and the spinner are left as they are.
     */
    override fun finishFlow() {
        biometricsHelper?.cancelSignal()
    }

    override fun showGeneralError() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.GENERAL_PRE_AUTH_ERROR) }
    }

    /**
     * The spinner stays up until whichever callback the presenter's retry produces hides it.
     */
    override fun showRetry() {
        binding?.contentBlockingSpinner?.show()
        presenter.retryAuthentication()
    }

    /**
     * Passes the token and title as navigation arguments; both may be null.
     */
    override fun showAkyceHardStop(accessToken: String?, title: String?) {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.AKYCE_HARD_STOP, AuthDirections.toAkyceHardStop(accessToken, title))
        }
        hideBlockingSpinner()
    }

    override fun showLockout() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.MFA) }
        hideBlockingSpinner()
    }

    /**
     * Shows the spinner before submitting so the screen is blocked while the presenter works; its
     * next callback clears it.
     */
    override fun answerChallenges(challengeAnswers: List<AuthChallenge>, currentStep: MarvelAuthState.Step, questionId: String?, header: String?) {
        binding?.contentBlockingSpinner?.show()
        presenter.submitChallengeAnswers(challengeAnswers, currentStep, questionId, header)
    }

    /**
     * The questionnaire, when there is one, is stored under its class key before navigating to DCV.
     */
    override fun showSelection(tempAccessToken: String, challenges: DcvQuestionnaire?) {
        SharedInstances.put(DcvQuestionnaire::class.java, challenges)
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.DCV, AuthDirections.toDcv(tempAccessToken)) }
        hideBlockingSpinner()
    }

    override fun submitChallenges(challengeAnswers: List<AuthChallenge>, currentStep: MarvelAuthState.Step) {
        binding?.contentBlockingSpinner?.show()
        presenter.submitChallenge(challengeAnswers, currentStep)
    }

    /**
     * No navigation here: the NisCode goes straight to the presenter, which picks the next
     * callback.
     */
    override fun showSecurityQuestion(error: NisCode) {
        presenter.handleNisError(error)
    }

    override fun showOtpEntry() {
        presenter.completeLogin()
    }

    /**
     * Forwards the nonce with the in-progress flag; the spinner is left for the presenter's
     * follow-up callback to clear.
     */
    override fun setFieldState(nonce: String, processInProgress: Boolean) {
        binding?.contentBlockingSpinner?.show()
        presenter.onNonceReceived(nonce, processInProgress)
    }

    /**
     * While the upgrade intercept is on screen the presenter is let go (as onResume keeps it), so the
     * sign-in flow's later callbacks wait instead of navigating away from it.
     */
    override fun setLoading(loading: Boolean) {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.APP_UPGRADE_INTERCEPT, AuthDirections.toAppUpgrade(loading))
        }
        presenter.detachView()
    }

    /**
     * Same intercept destination as setLoading, but always the soft variant; detaching here means
     * onResume will not reattach while the intercept is the current screen.
     */
    override fun showSoftUpgradeIntercept() {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.APP_UPGRADE_INTERCEPT, AuthDirections.toAppUpgrade(isHardUpgrade = false))
        }
        presenter.detachView()
    }

    override fun showAccessAgreement() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.ACCESS_AGREEMENT) }
        hideBlockingSpinner()
    }

    override fun openSupport() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.SIGN_IN_PREFERENCE) }
        hideBlockingSpinner()
    }

    override fun showEmailHint(source: String) {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.TWO_SV_SCREEN_LOCK_INTERCEPT, AuthDirections.toPriviTorScreenLockIntercept(source))
        }
        hideBlockingSpinner()
    }

    override fun setRememberMe(rememberMe: Boolean) {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.CVV_SUCCESS, AuthDirections.toCvvSuccessful(rememberMe)) }
        hideBlockingSpinner()
    }

    override fun resumeFlow(authState: MarvelAuthState?) {
        // The auth state, when there is one, is stored under its class key before the intercept is
        // shown.
        SharedInstances.put(MarvelAuthState::class.java, authState)
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.TWO_SV_INTERCEPT) }
        hideBlockingSpinner()
    }

    override fun navigateToHome() {
        // Finds the subsequent sign-in screen by the tag of its class's canonical name and moves
        // its own presenter forward; when no such fragment exists, nothing happens.
        if (supportFragmentManager.findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) != null) {
            val fragment = supportFragmentManager
                    .findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) as SubsequentSignInFragment?
            fragment?.signInPresenter?.onNextClicked()
        }
    }

    /**
     * Two navigations in a row: first the subsequent sign-in route, then the CVV route carrying
     * the biometric flag.
     */
    override fun setBiometricEnabled(enable: Boolean) {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.SUBSEQUENT)
            navController.navigateTo(PriviTorFlowRoute.CVV, AuthDirections.toCvv(enable))
        }
        hideBlockingSpinner()
    }

    /**
     * The temporary token and setup flow travel as navigation arguments to the MFA landing screen.
     */
    override fun navigateToMfaSetup(tempAccessToken: String, mfaSetupFlow: MfaSetupFlow) {
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.MFA_LANDING, AuthDirections.toMfaLanding(tempAccessToken, mfaSetupFlow))
        }
        hideBlockingSpinner()
    }

    /**
     * Uses the same presenter entry as setFieldState, but without showing the spinner.
     */
    override fun onMfaSetupComplete(nonce: String, sendSMS: Boolean) {
        presenter.onNonceReceived(nonce, sendSMS)
    }

    override fun showProgress() {
        presenter.onSigningIn()
    }

    /**
     * InvalidKeyException from building or starting the prompt makes the presenter invalidate
     * biometrics; any other exception propagates. The helper is stored before authenticate so
     * later cancels reach it, even when build returned null.
     */
    override fun showBiometricPrompt(biometricsBuilder: BiometricDialog.Builder) {
        try {
            val dialog = biometricsBuilder.build(this)
            biometricsHelper = dialog
            dialog?.authenticate()
        } catch (e: InvalidKeyException) {
            presenter.invalidateBiometrics()
        }
    }

    /**
     * Hands off to the overview screen's SMS-to-push alerts target; this activity is not finished
     * here.
     */
    override fun showFingerprintRetry() {
        hideBlockingSpinner()
        OverviewDestination.navigate(this,
                OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_SMS_TO_PUSH))
    }

    override fun showConfirmDialog() {
        // Navigates without hiding the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.ROOT_WARNING) }
    }

    override fun showUnlockPrompt() {
        presenter.onBiometricSignInClicked()
    }

    /**
     * Starts a new pre-auth screen with the timed-out arguments; this activity is not finished
     * here.
     */
    override fun timeout() {
        hideBlockingSpinner()
        PreAuthDestination.navigate(this, PreAuthDestination.reLoginTimedOutArgs)
    }

    /**
     * Single-button dialog whose button just dismisses it; the presenter is not told.
     */
    override fun showPair(title: String?, message: String?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(15)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(getString(R.string.biometrics_invalid_key_action))
                .build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showWelcome() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.PROSPECT_CUSTOMER) }
        hideBlockingSpinner()
    }

    override fun showOfflineNotice() {
        // The keyboard is hidden before navigating so it does not stay open over the notice.
        hideKeyboard()
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.PASSWORD_RESET_NOTICE) }
    }

    override fun showBiometricPromptCancel() {
        biometricsHelper?.cancelAuthentication()
    }

    /**
     * Sends an explicit update broadcast to the widget provider with every widget id it currently
     * has; with no widgets placed, the id array is empty and the broadcast is still sent.
     */
    private fun sendWidgetUpdateBroadcast(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, NovaAppWidgetProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        val widgetIntent = Intent(context, NovaAppWidgetProvider::class.java)
        widgetIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)

        Logger2.info("Calling Context.sendBroadcast in " + PreAuthActivity::class.java.toString())

        context.sendBroadcast(widgetIntent)
    }

    private fun scheduleStartupIconJob() {
        // A null variant from the feature resolver counts as Default, so the job is scheduled
        // unless the variant resolves to Off.
        val iconVariant = coreComponent.featureResolver.appIconVariant
        val iconVariantName = if (iconVariant != null) iconVariant else AppIconVariant.Default.name
        if (AppIconVariant.fromString(iconVariantName) != AppIconVariant.Off) {
            val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // The job ID is fixed, so JobScheduler replaces any pending job with the same ID.
            // Because onCreate calls this, each new activity instance moves the three-to-six-hour
            // window forward. setPersisted requires the app to hold the boot-completed permission.
            val jobInfo = JobInfo.Builder(100,
                    ComponentName(applicationContext, StartupIconManageJobService::class.java))
                    .setRequiresCharging(false) // not needed to run
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY) // wait until online
                    .setRequiresDeviceIdle(false) //not needed to be in idle
                    .setMinimumLatency(TimeUnit.HOURS.toMillis(3)) // Wait at least 3hrs
                    .setOverrideDeadline(TimeUnit.HOURS.toMillis(6)) // but don't wait more than 6
                    .setPersisted(true) // job should be persistent across reboots
                    .build()
            // The result is only logged; a failure does not change the sign-in flow.
            val result = jobScheduler.schedule(jobInfo)
            if (result == JobScheduler.RESULT_SUCCESS) {
                Logger2.info("StartupIconManageJobService::Launcher Icon Service started successfully")
            } else {
                Logger2.warn("StartupIconManageJobService::Launcher Icon Service failed to start")
            }
        }
    }

    private fun reportLastExitReason() {
        // Process exit history exists from API 30; older devices report nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Process id 0 means any process, and max 1 asks for the single most recent exit
            // record.
            val exitReasons = activityManager.getHistoricalProcessExitReasons(applicationContext.packageName, 0, 1)
            if (exitReasons.isNotEmpty()) {
                val info = exitReasons.first()
                // Passes the exit record's description, which may be null, and its reason code to
                // the presenter's screen tracking.
                presenter.trackScreen(info.description, info.reason)
            }
        }
    }

    override fun navigateBack() {
        // The presenter decides what the password challenge request leads to; no navigation
        // happens here.
        presenter.onPasswordChallengeRequested()
    }

    override fun navigateToAlertsSubscribeIntercept() {
        hideBlockingSpinner()
        // Goes to the overview screen's alerts-subscribe intercept without finishing this
        // activity.
        OverviewDestination.navigate(this@PreAuthActivity,
                OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_SUBSCRIBE_INTERCEPT))
    }

    override fun openBiometricPrompt() {
        // While the upgrade intercept is the current screen, the request only cancels any
        // biometric prompt, so the intercept stays on top.
        if (primaryFragment is AppUpgradeInterceptFragment) {
            showBiometricPromptCancel()
            return
        }
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.SUBSEQUENT) }
        hideBlockingSpinner()
    }

    override fun showCodeEntry() {
        // With SSO enabled and onboarding not yet seen, the username screen is skipped and the
        // spinner is left for the presenter's next callback.
        if (presenter.isSsoEnabled() && isOnboardingNeeded) {
            presenter.clearBiometricsIfUnavailable()
        } else {
            with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.USERNAME) }
            hideBlockingSpinner()
        }
    }

    override fun showHeader(userId: String) {
        // The user id is passed to the password screen as a navigation argument.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.PASSWORD, AuthDirections.toPassword(userId)) }
        hideBlockingSpinner()
    }

    override fun showHelpLink() {
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.SIGN_IN_CONFIRMED) }
        hideBlockingSpinner()
    }

    override fun showSubtitle(tempAccessToken: String) {
        // Spinner first, then the presenter continues sign-in with the temporary token.
        binding?.contentBlockingSpinner?.show()
        presenter.continueWithTempToken(tempAccessToken)
    }

    /**
     * Used as the restart step: many dialogs' buttons end here. finish() marks this instance as
     * finishing before a new pre-auth activity is started with the re-login arguments.
     */
    override fun showSetupComplete() {
        hideBlockingSpinner()
        finish()
        PreAuthDestination.navigate(this@PreAuthActivity, PreAuthDestination.reLoginArgs)
    }

    override fun showStepProgress() {
        // Navigates to the new-card success route, then clears the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.NEW_CARD_SUCCESS) }
        hideBlockingSpinner()
    }

    override fun showNewCard(enabled: Boolean) {
        // The enabled flag is passed to the new card number screen as a navigation argument.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.NEW_CARD, AuthDirections.toNewCardNumber(enabled)) }
        hideBlockingSpinner()
    }

    /** A card this device keeps already: sign-in goes on; none: the remember-me question, as at a first sign-in. */
    override fun showSavedCardOption(hasSavedCard: Boolean) {
        if (hasSavedCard) onContinue() else hideSpinner()
    }

    override fun showCvvExpired() {
        // Navigates to the CVV-expired route, then clears the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.CVV_EXPIRED) }
        hideBlockingSpinner()
    }

    override fun showWalletRootWarning() {
        // Navigates to the wallet root warning route, then clears the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.WALLET_ROOT_WARNING) }
        hideBlockingSpinner()
    }

    override fun showDeviceNotification() {
        // Navigates without hiding the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.DEVICE_NOTIFICATION) }
    }

    override fun showPriviTorVerification(pushData: TwoSvPushData?) {
        with(FlowNavigator) {
            // The push data travels as a Gson JSON string; a null pushData becomes the JSON text
            // null.
            navController.navigateTo(PriviTorFlowRoute.TWO_SV_VERIFICATION_PN,
                    PriviTorNavDirections.toPriviTorVerification(Gson().toJson(pushData)))
        }
        hideBlockingSpinner()
    }

    override fun showPriviTorFullPageError(code: String?, title: String?, message: String?) {
        with(FlowNavigator) {
            // The code goes through nullToEmptyString before becoming a navigation argument.
            navController.navigateTo(PriviTorFlowRoute.TWO_SV_FULL_PAGE_ERROR,
                    AuthDirections.toPriviTorFullPageError(title, message, code.nullToEmptyString()))
        }
        hideBlockingSpinner()
    }

    override fun enableSubmit() {
        // Returns RESULT_OK with an empty intent to whoever started this activity for a result;
        // completeSignIn uses this for CHALLENGE_FLOW.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun showSecurityNotice() {
        // Navigates without hiding the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.APP_UPGRADE_SOFT_INTERCEPT) }
    }

    /**
     * With nothing focused there is no window token to use, so nothing is done. Any exception is
     * logged and swallowed so a keyboard failure cannot stop the navigation that follows.
     */
    override fun hideKeyboard() {
        try {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus != null) {
                manager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        } catch (e: Exception) {
            Logger2.errorWithMessage(e, "Unable to hide soft keyboard")
        }
    }

    override fun onCancel() {
        binding?.contentBlockingSpinner?.show()
        presenter.onCancelLogin()
    }

    override fun onDone() {
        binding?.contentBlockingSpinner?.show()
        presenter.onContinueAfterPriviTor()
    }

    override fun onResendCode() {
        binding?.contentBlockingSpinner?.show()
        presenter.startAuthentication()
    }

    override fun restartSession() {
        binding?.contentBlockingSpinner?.show()
        presenter.signIn(true)
    }

    override fun showSessionExpired() {
        // KeyguardManager returns null when no secure lock screen is set, and then nothing is
        // shown. A confirmed credential comes back to onActivityResult with request code 100.
        with(getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager) {
            val intent = createConfirmDeviceCredentialIntent(
                    getString(R.string.two_step_pn_keyguard_title), "")
            if (intent != null) {
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun showPrivacyNotice() {
        // Leaves for the overview screen's home target and closes this activity.
        OverviewDestination.navigate(this@PreAuthActivity,
                OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_LIGHTNING_HOME))
        hideBlockingSpinner()
        finish()
    }

    override fun onSkip() {
        // The presenter decides where skipping DCV leads.
        presenter.skipDcv()
    }

    override fun navigateForward() {
        // The presenter decides the next step after sign-in is clicked.
        presenter.onSignInClicked()
    }

    override fun returnToSignIn() {
        // Same route as openBiometricPrompt, but without the upgrade intercept guard.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.SUBSEQUENT) }
        hideBlockingSpinner()
    }

    override fun navigateToLogin() {
        presenter.onForgotPasswordClicked()
    }

    override fun onBack() {
        // The presenter decides what showing password entry involves.
        presenter.showPasswordEntry()
    }

    override fun onContinue() {
        // Several aliases below and showSavedCardOption end up here.
        presenter.onContinue()
    }

    /**
     * Same presenter call as navigateForward.
     */
    override fun continueAuthentication() = navigateForward()

    override fun completeAuthentication() = onContinue()

    override fun onSignInPreferenceComplete() = onContinue()

    /**
     * Alias for hiding the blocking spinner.
     */
    override fun hideProgress() = hideBlockingSpinner()
    override fun openSignIn() = onContinue()

    /**
     * Uses the plain navigation graph id instead of a FlowNavigator route, and leaves the spinner
     * as it is.
     */
    override fun openGetStarted() {
        navController.navigate(R.id.destOnboardingFlow)
    }

    override fun onToggleChanged(enabled: Boolean) {
        // Passes the toggle's new state to the presenter as the biometric opt-in result.
        presenter.onBiometricOptInResult(enabled)
    }

    override fun submitUsername(username: String) {
        showHeader(username)
    }

    /**
     * Public method, not part of the view interface; asks the presenter to check required updates.
     */
    fun requestConfigRefresh() {
        presenter.checkRequiredUpdates()
    }

    /**
     * Public method, not part of the view interface; the entered value, possibly null, is passed
     * to the presenter to continue to DCV.
     */
    fun onValueEntered(value: String?) {
        presenter.continueToDcv(value)
    }

    override fun dismissDialog() {
        // Navigates to the onboarding intercept-to-flow route, then clears the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.ONBOARDING_INTERCEPT_TO_FLOW) }
        hideBlockingSpinner()
    }

    override fun showException(throwable: Throwable?) {
        hideBlockingSpinner()
        // Uses the application context and the builder's defaults; the button resolves the error
        // through the presenter only when a throwable was given.
        val dialog = InfoDialogFragment.Builder.create(applicationContext)
                .setPositiveAction { throwable?.let(presenter::resolveAuthError) }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the invalid-input
     * strings. The button signs in again, passing whether SSO tokens came in the launch intent.
     */
    override fun showWarningDialog(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        hideBlockingSpinner()
        val dialog = InfoDialogFragment.Builder()
                .setType(14)
                .setRequestKey(requestKey)
                .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.invalid_input_error_title) else title)
                .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.invalid_input_error_description) else message)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .setPositiveAction { presenter.signIn(true, hasSsoTokens) }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Same fallbacks as showWarningDialog, but the button restarts pre-auth through
     * showSetupComplete instead of signing in again.
     */
    override fun showActionDialog(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        hideBlockingSpinner()
        val dialog = InfoDialogFragment.Builder()
                .setType(20)
                .setRequestKey(requestKey)
                .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.invalid_input_error_title) else title)
                .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.invalid_input_error_description) else message)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build()
        dialog.setOnAction {
            dialog.dismiss()
            showSetupComplete()
        }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * The message is built only for a non-empty code: a code E12 becomes the code label, a space
     * and E12; otherwise it is empty. toString keeps the text and drops any spans. The negative
     * button restarts pre-auth; the positive one runs retry when it is given.
     */
    override fun showActionWithRetry(retry: (() -> Unit)?, code: String?, errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder.create(this)
                .setMessage(if (!TextUtils.isEmpty(code)) SpannableBuilder(baseContext)
                        .appendString(R.string.error_code_dialog_code)
                        .appendString(R.string.unicode_space)
                        .appendText(code).toString() else "")
                .setNegativeAction {
                    hideBlockingSpinner()
                    showSetupComplete()
                }
                .setPositiveAction { retry?.invoke() }
                .setErrorEntry(errorEntry)
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Uses ?: rather than isEmpty, so only null falls back to the invalid-credentials strings; an
     * empty title is shown as empty. The button reports the try-again label and an empty key to
     * the presenter.
     */
    override fun showInfoDialog(title: String?, message: String?, errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(3)
                .setTitle(title ?: getString(R.string.sign_in_error_invalid_credentials_title))
                .setMessage(message ?: getString(R.string.sign_in_error_invalid_credentials_message))
                .setPositiveText(getString(R.string.try_again))
                .setErrorEntry(errorEntry)
                .setPositiveAction { presenter.onCredentialsChanged(getString(R.string.try_again), "") }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Positive button dials the phone number from a string resource; negative reports the cancel
     * label with the request key. The spinner is not touched here.
     */
    override fun showDetailedError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(4)
                .setRequestKey(requestKey)
                .setTitle(title ?: getString(R.string.sign_in_error_lock_out_title))
                .setMessage(message ?: getString(R.string.sign_in_error_lock_out_message))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.contact_us_call_us))
                .setErrorEntry(errorEntry)
                .setPositiveAction { dialResource(this, R.string.card_replacement_expired_contact_phone) }
                .setNegativeAction { presenter.onCredentialsChanged(getString(R.string.cancel), requestKey) }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Null title or message falls back to the deactivated-credentials strings; the button restarts
     * pre-auth.
     */
    override fun showTitledDialog(title: String?, message: String?, errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(25)
                .setTitle(title ?: getString(R.string.sign_in_error_deactivated_credentials_title))
                .setMessage(message ?: getString(R.string.sign_in_error_deactivated_credentials_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .setPositiveAction { showSetupComplete() }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * The request key is tracked twice: as a state when the dialog is shown and as an action when
     * its button is pressed.
     */
    override fun showTitledError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        hideBlockingSpinner()
        val dialog = InfoDialogFragment.Builder()
                .setType(24)
                .setRequestKey(requestKey)
                .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.error_generic_title) else title)
                .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.error_generic_message) else message)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setPositiveAction { presenter.trackAction(requestKey) }
                .setErrorEntry(errorEntry)
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
        presenter.trackState(requestKey)
    }

    /**
     * No positive action is set, so pressing the button does only what the dialog itself does.
     */
    override fun showGenericError(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        hideBlockingSpinner()
        val dialog = InfoDialogFragment.Builder()
                .setType(7)
                .setRequestKey(requestKey)
                .setTitle(if (TextUtils.isEmpty(title)) getString(R.string.error_generic_title) else title)
                .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.error_generic_message) else message)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Only null falls back to the sign-in generic strings; the spinner is not hidden here.
     */
    override fun showErrorWithTitles(requestKey: String?, title: String?, message: String?, errorEntry: ErrorEntry?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(5)
                .setRequestKey(requestKey)
                .setTitle(title ?: getString(R.string.sign_in_error_generic_title))
                .setMessage(message ?: getString(R.string.sign_in_error_generic_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Text from the error entry wins; without it, the caller's title resource and the generic
     * message are used.
     */
    override fun showErrorDialog(errorEntry: ErrorEntry?, @StringRes titleId: Int) {
        val dialog = InfoDialogFragment.Builder()
                .setType(23)
                .setTitle(errorEntry?.title ?: getString(titleId))
                .setMessage(errorEntry?.message ?: getString(R.string.error_generic_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showEmptyState() {
        // Fixed connectivity text with a button that only dismisses.
        val dialog = InfoDialogFragment.Builder()
                .setType(19)
                .setTitle(getString(R.string.error_connectivity_title))
                .setMessage(getString(R.string.error_connectivity_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showServiceUnavailable() {
        // Fixed service-unavailable text with a button that only dismisses.
        val dialog = InfoDialogFragment.Builder()
                .setType(13)
                .setTitle(getString(R.string.generic_service_unavailable_dialog_title))
                .setMessage(getString(R.string.generic_service_unavailable_dialog_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .build()
        dialog.setOnAction { dialog.dismiss() }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun showTimeoutWarning() {
        // The button dismisses the dialog and signs in again with the forced flag set.
        hideBlockingSpinner()
        val dialog = InfoDialogFragment.Builder()
                .setType(23)
                .setTitle(getString(R.string.time_out_title))
                .setMessage(getString(R.string.time_out_description))
                .setPositiveText(getString(R.string.time_out_sign_in_button))
                .build()
        dialog.setOnAction {
            dialog.dismiss()
            presenter.signIn(true)
        }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * The close button ends the task with finishAndRemoveTask.
     */
    override fun showAppUnavailable() {
        val dialog = InfoDialogFragment.Builder()
                .setType(8)
                .setTitle(getString(R.string.error_scotiabank_mobile_unavailable_title))
                .setMessage(getString(R.string.error_scotiabank_mobile_unavailable_desc))
                .setPositiveText(getString(R.string.close))
                .setPositiveAction { finishAndRemoveTask() }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
        // The app is closed from here: the sign-in flow goes no further under the dialog.
        presenter.detachView()
    }

    override fun showRecoverableError() {
        // The button asks the presenter for the error screen.
        val dialog = InfoDialogFragment.Builder()
                .setType(17)
                .setTitle(getString(R.string.error_generic_title))
                .setMessage(getString(R.string.error_generic_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setPositiveAction { presenter.onErrorScreenRequested() }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Title and message each take the explicit text first, then the string resource from content,
     * and stay null when both are missing.
     */
    override fun showCardReplacementExpired(title: String?, message: String?, errorEntry: ErrorEntry?, content: ErrorContent?) {
        val dialog = InfoDialogFragment.Builder()
                .setType(26)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setTitle(title ?: content?.let { getString(it.title) })
                .setMessage(message ?: content?.let { getString(it.msg) })
                .setErrorEntry(errorEntry)
                .setPositiveAction { trackAndFinish(errorEntry) }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Reports the entry's analytics code, which may be null, before restarting pre-auth.
     */
    private fun trackAndFinish(errorEntry: ErrorEntry?) {
        presenter.trackAkyceEvent(errorEntry?.analyticsCode)
        showSetupComplete()
    }

    override fun showMessage(time: String?) {
        // The time goes to the general lockout screen as a navigation argument.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.GENERAL_LOCKOUT, AuthDirections.toGeneralLockout(time)) }
        hideBlockingSpinner()
    }

    override fun showPasswordRecovery(encryptedUserId: String?, accessToken: String) {
        // The encrypted user id, which may be null, and the access token go to the password
        // recovery screen as navigation arguments.
        with(FlowNavigator) {
            navController.navigateTo(PriviTorFlowRoute.PASSWORD_RECOVERY, AuthDirections.toPasswordRecovery(encryptedUserId, accessToken))
        }
        hideBlockingSpinner()
    }

    override fun showNotice(message: String) {
        // The message is logged wrapped in a TamperingDetectedException before the blocking dialog
        // is shown.
        Logger2.error(TamperingDetectedException(message))
        showNotInstalledFromPlayStoreDialog()
    }

    /**
     * Pressing the button finishes the activity and then ends the whole process with status 1.
     */
    fun showNotInstalledFromPlayStoreDialog() {
        val dialog = InfoDialogFragment.Builder()
                .setType(22)
                .setTitle(getString(R.string.error_not_installed_from_playstore_title))
                .setMessage(getString(R.string.error_not_installed_from_playstore_desc))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setPositiveAction {
                    finish()
                    exitProcess(1)
                }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun followSystemNightMode() {
        // setDefaultNightMode is app-wide, and AppCompat recreates started activities whose mode
        // changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    override fun disableNightMode() {
        // App-wide setting that forces light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun enableNightMode() {
        // App-wide setting that forces dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun showTermsScreen() {
        // Same upgrade intercept guard as openBiometricPrompt; otherwise it opens the new-user
        // subsequent sign-in route.
        if (primaryFragment is AppUpgradeInterceptFragment) {
            showBiometricPromptCancel()
            return
        }
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.SUBSEQUENT_NEW_USER) }
    }

    override fun showThrowableDialog(throwable: Throwable?, errorEntry: ErrorEntry?) {
        // Callers must pass a SessionAutException: the unchecked cast throws for null or any other
        // type. A null title or message falls back to string resources, and the button restarts
        // pre-auth.
        val sessionAutException = throwable as SessionAutException
        val title = sessionAutException.title ?: getString(R.string.invalid_input_error_title)
        val msg = sessionAutException.message ?: getString(R.string.please_try_again)
        val dialog = InfoDialogFragment.Builder()
                .setType(16)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .setErrorEntry(errorEntry)
                .setPositiveAction { showSetupComplete() }
                .build()
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    override fun completeSignIn() {
        hideBlockingSpinner()
        // Routing example: flow WALLET starts the wallet screen for result 7878, and
        // onActivityResult passes its result on and finishes; MANAGE_FINGERPRINTS opens that
        // overview target; CHALLENGE_FLOW returns RESULT_OK; otherwise a data URI is resolved as a
        // deep link; otherwise a DEEPLINK_FLOW extra is turned into a URI; otherwise the overview
        // home opens.
        var flow = PreAuthFlow.ACCOUNT_SUMMARY
        if (intent != null) {
            flow = PreAuthFlow.values()[intent.getIntExtra("flow", flow.ordinal)]
        }
        if (flow == PreAuthFlow.WALLET) {
            val walletIntent = WalletDestination.defaultIntent(this, intent.extras)
            // The wallet intent carries the launch intent's extras and action.
            walletIntent.action = intent.action
            startActivityForResult(walletIntent, 7878)
        } else if (flow == PreAuthFlow.MANAGE_FINGERPRINTS) {
            OverviewDestination.navigate(this@PreAuthActivity,
                    OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_MANAGE_FINGERPRINTS))
            finish()
        } else if (flow == PreAuthFlow.CHALLENGE_FLOW) {
            enableSubmit()
        } else if (intent.data != null) {
            startActivity(DeepLinkRouter.resolveIntent(this, intent, false))
            finish()
        } else {
            if (intent.hasExtra("DEEPLINK_FLOW")) {
                val deepLink = intent.getStringExtra("DEEPLINK_FLOW")
                // The SSO app-to-app route is left out here because handleDeepLink completes SSO
                // logins separately.
                if (deepLink != null && !deepLink.contains("/apptoapp/sso")) {
                    // This is the activity's own intent, so setting data below changes it in
                    // place.
                    val deeplinkIntent = intent
                    // A uri extra is used as given; without one, the URL is built from the intent
                    // by DeepLinkRouter.
                    val uri = if (deeplinkIntent.hasExtra("uri")) {
                        Uri.parse(deeplinkIntent.getStringExtra("uri"))
                    } else Uri.parse(DeepLinkRouter.buildUrl(deeplinkIntent))
                    deeplinkIntent.data = uri
                    startActivity(DeepLinkRouter.resolveIntent(this, deeplinkIntent, false))
                    finish()
                    return
                }
            }
            OverviewDestination.navigate(this)
            finish()
        }
    }

    override fun showRetryPrompt() {
        // Rewrites the flow extra so the next completeSignIn routes to manage fingerprints.
        if (intent != null) {
            intent.putExtra("flow", PreAuthFlow.MANAGE_FINGERPRINTS.ordinal)
        }
    }

    override fun clearErrors() {
        // Starts the warning activity on top; this activity keeps running.
        startActivity(Intent(this, FraudulentWarningActivity::class.java))
    }

    override fun clearPresenterState() {
        // Hands off to the presenter's checkPigeonAlerts.
        presenter.checkPigeonAlerts()
    }

    override fun showDisclaimer() {
        hideBlockingSpinner()
        // Generic error text; the button restarts pre-auth.
        val dialog = InfoDialogFragment.Builder()
                .setType(21)
                .setTitle(getString(R.string.error_generic_title))
                .setMessage(getString(R.string.error_generic_message))
                .setPositiveText(getString(R.string.ok_all_uppercase))
                .build()
        dialog.setOnAction {
            dialog.dismiss()
            showSetupComplete()
        }
        dialog.show(supportFragmentManager, dialog.javaClass.canonicalName)
    }

    /**
     * Public method: signs in again with the launch intent's timed-out flag, then tracks that the
     * root dialog was dismissed.
     */
    fun handleTimeoutRestart() {
        presenter.signIn(intent.getBooleanExtra("TIMED_OUT", false))
        presenter.trackRootDialogDismissed()
    }

    override fun dismissDialogs() {
        // Hides the activity's spinner and tells the presenter to hide its loading state; dialogs
        // are not touched here.
        hideBlockingSpinner()
        presenter.hideLoading()
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Shows the spinner whatever the flag's value and passes the flag to the presenter's
        // post-auth step.
        binding?.contentBlockingSpinner?.show()
        presenter.continuePostAuth(visible)
    }

    override fun hideSpinner() {
        // Navigates to the remember-me route, then clears the spinner.
        with(FlowNavigator) { navController.navigateTo(PriviTorFlowRoute.REMEMBER_ME) }
        hideBlockingSpinner()
    }

    override fun showFieldError(code: Int, message: String?) {
        // Sends the error to the current screen by the view interface it implements. The first
        // matching branch wins, and a screen matching none drops the error.
        when (val fragment = primaryFragment) {
            is NewCardNumberView -> fragment.showValidationError(code, message)
            is UpdatePasswordView -> fragment.showPasswordError(code, message)
            is MfaView -> fragment.showErrorMessage(code, message)
            is NewCvvView -> fragment.showCvvError(code, message)
        }
    }

    /**
     * Reads the first two event params. Example: "Chequing" and "Transfer sent" show as Chequing:
     * Transfer sent, with the first part in the regular font. An empty or non-string first param
     * leaves only the second. The params must hold at least two items.
     */
    override fun showAccountSelector(authEvent: TrackedEvent) {
        val builder = SpannableBuilder(this)
        val linkedAccount = (authEvent.params.first() as? String)?.takeIf { it.isNotEmpty() }
        linkedAccount?.let {
            builder.appendTextWithSpan(it, builder.createTypefaceSpan(AppFonts.getRegularFont(this)))
            builder.append(':').append(' ')
        }
        val details = (authEvent.params[1] as? String)?.takeIf { it.isNotEmpty() }
        details?.let {
            builder.appendText(it)
        }
        showSnackBar(builder)
    }

    /**
     * Text comes from the message string, then its resource id when non-zero, else empty. When the
     * first param is not a SnackBarMessage, an empty info snackbar is shown.
     */
    override fun showDeviceList(authEvent: TrackedEvent) {
        val builder = SpannableBuilder(this)
        var snackBarType: SnackBarType = SnackBarType.TYPE_INFO
        val snackBarMessage = authEvent.params.first() as? SnackBarMessage
        if (snackBarMessage != null) {
            val desc = if (snackBarMessage.message.isNotEmpty()) {
                snackBarMessage.message
            } else if (snackBarMessage.messageRes != 0) {
                getString(snackBarMessage.messageRes)
            } else {
                ""
            }
            builder.append(desc)
            snackBarType = snackBarMessage.snackBarType
        }
        showSnackBar(builder, snackBarType)
    }

    /**
     * Hides the spinner even when there is no binding. Clearing focus and then making the bar
     * focusable and requesting focus moves focus onto it, and the text is announced for
     * accessibility before the bar is shown.
     */
    private fun showSnackBar(builder: SpannableBuilder, type: SnackBarType = SnackBarType.TYPE_INFO) {
        hideBlockingSpinner()
        binding?.customPreauthSnackbar?.let {
            it.type = type
            it.setMessage(builder)
            it.clearFocus()
            it.isFocusableInTouchMode = true
            it.isFocusable = true
            it.requestFocus()
            it.announceForAccessibility(builder)
            it.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The SSO app-to-app route and activation-success intents skip the restart; the SSO route
        // is finished in handleDeepLink.
        if (intent.getStringExtra("DEEPLINK_FLOW") != "/apptoapp/sso" &&
                !intent.getBooleanExtra("ACTIVATION_SUCCESS", false)) {
            // Timeout and re-login flags come from the new intent, but flow, the fingerprint flag,
            // isWalletFlow and hasSsoTokens read this.intent, which is still the previous intent
            // until setIntent below. isFirstRootCheck returns its cached value.
            presenter.start(
                    intent.getBooleanExtra("TIMED_OUT", false),
                    intent.getBooleanExtra("RE_LOGIN", false),
                    isFirstRootCheck, isWalletFlow,
                    PreAuthFlow.values()[this.intent.getIntExtra("flow", PreAuthFlow.ACCOUNT_SUMMARY.ordinal)],
                    this.intent.getBooleanExtra("SIGNOUT_FINGERPRINT_HIDE", false), hasSsoTokens)
            // only read this value once by removing extra
            this.intent.removeExtra("SIGNOUT_FINGERPRINT_HIDE")
        }
        // Replaces the activity's intent so later reads, such as in completeSignIn, see the new
        // one.
        setIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Passes the route and any PilotParameters to the presenter; for the SSO route it also
     * completes the SSO login with the token, auth code and error code extras, any of which may be
     * null.
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent != null && intent.hasExtra("DEEPLINK_FLOW")) {
            val deepLink = intent.getStringExtra("DEEPLINK_FLOW")
            val params = intent.getParcelableExtra<Parcelable>("DEEPLINK_EXTRA_PARAMS_KEY") as? PilotParameters
            presenter.handleDeepLink(deepLink, params)
            if (deepLink.equals("/apptoapp/sso")) {
                presenter.completeSsoLogin(
                        intent.extras?.getString("x-auth-token"),
                        intent.extras?.getString("auth_code"),
                        intent.extras?.getString("error_code"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed before the layout and presenter start so timeout or certificate events raised
        // during startup are acted on; onStart sees it is live and does not subscribe again.
        subscribeTimeoutEvents()

        // Inflated before the presenter starts, because presenter callbacks show and hide views
        // from this binding.
        binding = ActivityPreauthBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Runs on each creation, so each new instance reschedules the icon job.
        scheduleStartupIconJob()
        presenter.applyTheme()

        Logger2.debug("Saved instance state: %s", savedInstanceState)

        // The deep link is handed over before the presenter starts the flow.
        handleDeepLink(intent)

        // A launch from a push message goes to the push handler instead of the normal start.
        if (intent.hasExtra("bundlePnData")) {
            // API 33 offers a typed getParcelableExtra; older versions use the untyped call with a
            // safe cast, so a wrong type gives null.
            val pushData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("bundlePnData", TwoSvPushData::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("bundlePnData") as? TwoSvPushData
            }
            presenter.handlePriviTorPush(pushData)
        } else {
            // Same arguments as in onNewIntent, but all read from the launch intent.
            presenter.start(
                    intent.getBooleanExtra("TIMED_OUT", false),
                    intent.getBooleanExtra("RE_LOGIN", false),
                    isFirstRootCheck, isWalletFlow,
                    PreAuthFlow.values()[intent.getIntExtra("flow", PreAuthFlow.ACCOUNT_SUMMARY.ordinal)],
                    intent.getBooleanExtra("SIGNOUT_FINGERPRINT_HIDE", false), hasSsoTokens)
        }

        // only read this value once by removing extra
        intent.removeExtra("SIGNOUT_FINGERPRINT_HIDE")

        // Runs after the flow has started; it reports past exit information only.
        reportLastExitReason()
        // Observes errors with this activity as lifecycle owner and shows them as dialogs.
        observeErrors()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the detachView calls when the upgrade intercept is shown: while it is the
        // current screen, the presenter stays detached across resumes.
        if (primaryFragment !is AppUpgradeInterceptFragment) {
            presenter.attachView(this)
            presenter.resume()
            presenter.updateBiometricType()
            presenter.saveLaunchState()
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-creates only a disposed subscription. Example: onCreate subscribes, the first onStart
        // skips it, onStop disposes it, and the next onStart subscribes again.
        if (timeoutSubscription?.isDisposed == true) {
            subscribeTimeoutEvents()
        }
        // Re-subscribed on every start; the method disposes any earlier subscription first.
        subscribeAuthEvents()
    }

    override fun onStop() {
        super.onStop()
        // Both streams stop while the activity is not visible, so no navigation is triggered from
        // the background.
        timeoutSubscription?.takeIf { !it.isDisposed }?.dispose()
        authEventSubscription?.takeIf { !it.isDisposed }?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is paused and any running biometric prompt is cancelled, so it does not
        // outlive the visible screen.
        presenter.pause()
        biometricsHelper?.cancelSignal()
    }

    override fun onError() {
        hideBlockingSpinner()
        // A password screen gets showProgress, a subsequent sign-in screen gets navigateToHome,
        // and any other screen only loses the spinner.
        when (val fragment = primaryFragment) {
            is PasswordView -> fragment.showProgress()
            is SubsequentSignInView -> fragment.navigateToHome()
        }
    }

    /**
     * Alias for onError.
     */
    override fun showError() = onError()

    /**
     * Public method that reports a login error to the presenter.
     */
    fun showRootedError() {
        presenter.onLoginError()
    }

    override fun showExitPrompt() {
        hideBlockingSpinner()
        // Goes to the overview screen's new-device alerts target without finishing this activity.
        OverviewDestination.navigate(this,
                OverviewDestination.createNavigationArgs(OverviewDestination.NavigationTarget.NAVIGATION_TARGET_INFO_ALERTS_NEW_DEVICE))
    }

    override fun showSignInPreferences() {
        // Refreshes the home screen widgets through the update broadcast.
        sendWidgetUpdateBroadcast(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 7878: wallet flow result, 100: device credential confirmation
        if (7878 == requestCode) {
            setResult(resultCode, data)
            finish()
        } else if (100 == requestCode && RESULT_OK == resultCode) {
            presenter.answerPriviTorPush()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the navigation stack first; only when it cannot move does the default
        // handling run.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun observeErrors() {
        presenter.getErrorHandler().state.observe(this) { error ->
            showErrorDialogInActivity(error)
        }
    }

    override fun submitSubsequentSignIn() {
        // Unlike navigateToHome, this acts only when the subsequent sign-in screen is the current
        // screen, not when it is found by tag.
        if (primaryFragment is SubsequentSignInFragment) {
            (primaryFragment as SubsequentSignInFragment?)?.signInPresenter?.onNextClicked()
        }
    }

    override fun showDialog(userId: String, newPassword: String, accessToken: String) {
        // Spinner first, then the presenter updates the password with the user id, new password
        // and access token.
        binding?.contentBlockingSpinner?.show()
        presenter.updatePassword(userId, newPassword, accessToken)
    }

    /**
     * When the subsequent sign-in screen is found by tag, it gets a failed biometric result with
     * the given epoch time in milliseconds.
     */
    override fun startCountdown(epochMs: Long) {
        if (supportFragmentManager.findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) != null) {
            val fragment = supportFragmentManager
                    .findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) as SubsequentSignInFragment?
            fragment?.signInPresenter?.handleBiometricResult(false, epochMs)
        }
    }

    /**
     * When the subsequent sign-in screen is found by tag, it gets a successful biometric result.
     */
    override fun showLegalText() {
        if (supportFragmentManager.findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) != null) {
            val fragment = supportFragmentManager
                    .findFragmentByTag(SubsequentSignInFragment::class.java.canonicalName) as? SubsequentSignInFragment
            fragment?.signInPresenter?.handleBiometricResult(true)
        }
    }

    private fun subscribeAuthEvents() {
        // Any earlier live subscription is disposed first, so repeated starts do not deliver each
        // event twice.
        authEventSubscription?.takeIf { !it.isDisposed }?.dispose()

        // Subscribes on the IO scheduler and delivers on the main thread, so presenter.onAuthEvent
        // runs on the main thread.
        authEventSubscription = AuthEventBus.events
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(BackgroundSchedulers.getIoScheduler())
                .subscribe { event -> presenter.onAuthEvent(event) }
    }

    private fun subscribeTimeoutEvents() {
        // No scheduler is given, so the handler runs on whatever thread NetworkEvents emits on.
        // Null events and types other than timeout or invalid certificate are ignored, and stream
        // errors are only logged.
        timeoutSubscription = NetworkEvents.events.subscribe({ networkEvent ->
            if (networkEvent != null) {
                if (NetworkErrorType.TIMEOUT == networkEvent.type) {
                    presenter.timeout()
                } else if (NetworkErrorType.INVALID_CERTIFICATE == networkEvent.type) {
                    val intent = Intent(this, InvalidCertificateWarningActivity::class.java)
                    // The provider's ordinal tells the warning screen which API failed; it is null
                    // when the event has no provider.
                    intent.putExtra("api", networkEvent.provider?.ordinal)
                    startActivity(intent)
                }
            }
        }) { throwable -> Logger2.error(throwable) }
    }
}
