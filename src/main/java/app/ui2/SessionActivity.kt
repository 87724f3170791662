/*
 * Base activity for signed-in screens that ties the session timer, a theme presenter and network
 * events to the activity lifecycle. onCreate subscribes to network events, then either posts a
 * sign-out event when no token is present or routes accessibility focus into the session timer.
 * onStart restarts the event subscription if it has ended and registers the timer's listeners.
 * onResume reattaches the presenter and schedules loadTheme two minutes later, which onPause
 * cancels. The KeepAliveHandle callbacks switch night mode or move to the timed-out re-login
 * screen.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import app.contacts.support.ZalbetiaManager
import app.core.coreComponent
import errors.ErrorDialogFragment
import app.dialog.LoadingDialog2
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.navigation.PreAuthDestination
import app.network2.NetworkErrorType
import app.network2.NetworkEvent
import app.network2.NetworkEvents
import app.session.KeepAliveHandle
import app.session.SessionTimer
import app.session.ThemeSettingsPresenter
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.network.security.InvalidCertificateWarningActivity
import io.reactivex.disposables.Disposable
import app.log.Logger2

abstract class SessionActivity : AppActivity(), KeepAliveHandle {
    private val presenter: ThemeSettingsPresenter by lazy {
        BankingApplication.from(this).mainComponent.httpClient
    }
    private val sessionTimer: SessionTimer by lazy {
        BankingApplication.from(this).mainComponent.parser
    }
    private val loadingDialog: LoadingDialog2 by lazy {
        LoadingDialog2(this)
    }
    /**
     * Assigned in onCreate; onPause and keepAlive both rely on onCreate having run first.
     */
    private lateinit var ssoRunnable: Runnable
    /**
     * Assigned by subscribeToSessionEvents, first from onCreate, so onStart and onStop can read it
     * without a null check.
     */
    private lateinit var disposable: Disposable
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToSessionEvents()
        presenter.attachView(this)
        presenter.applyThemeSetting()
        ssoRunnable = Runnable {
            presenter.loadTheme()
        }
        when {
            // Both branches leave the activity open. With no token, only a SIGNOUT event with
            // false is posted and no accessibility delegate is installed.
            hasNoAccessToken() -> {
                Logger2.info("Access token not found")
                EventBus.post(
                    TrackedEvent(
                        EventType.SIGNOUT,
                        false
                    )
                )
            }

            else -> {
                val root = findViewById<View>(R.id.content)
                root?.accessibilityDelegate =
                    object : View.AccessibilityDelegate() {
                        override fun onRequestSendAccessibilityEvent(
                            host: ViewGroup,
                            child: View,
                            event: AccessibilityEvent,
                        ): Boolean {
                            // Accessibility focus changes count as user activity for the session timer
                            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                                sessionTimer.onBackgrounded()
                                Logger2.info(
                                    "Accessibility event requested focused: %s",
                                    this@SessionActivity.javaClass.canonicalName
                                )
                            }
                            // The event is still passed on, so normal focus handling continues.
                            return super.onRequestSendAccessibilityEvent(
                                host,
                                child,
                                event
                            )
                        }
                    }
            }
        }
    }

    override fun onPause() {
        // Removed before detachView so that a pending loadTheme cannot run while the presenter is
        // detached. This removes every queued post of the runnable, so repeated onResume calls
        // leave none behind.
        mainHandler.removeCallbacks(ssoRunnable)
        super.onPause()
        presenter.detachView()
    }

    protected override fun onResume() {
        super.onResume()
        Logger2.info("onResume %s", javaClass.canonicalName)
        presenter.attachView(this)
        presenter.resume()
        // Called after attachView so the delayed loadTheme runs with a view attached, unless
        // onPause cancels it first.
        keepAlive()
    }

    protected override fun onStart() {
        super.onStart()
        Logger2.info("onStart %s", javaClass.canonicalName)
        // A subscription ends when onStop disposes it or when an error reaches its error handler,
        // so it is recreated here.
        if (disposable.isDisposed) {
            subscribeToSessionEvents()
        }

        with(sessionTimer) {
            // If the presenter reports that it handled the theme, nothing else runs. Otherwise the
            // Zalbetia state is reset and resume() is called.
            setBackgroundListener {
                if (presenter.tryHandleTheme()) return@setBackgroundListener
                ZalbetiaManager.reset()
                resume()
            }
            setForegroundListener {
                EventBus.post(
                    TrackedEvent(EventType.SIGNOUT,  true)
                )
            }
            // The listeners are set again on each onStart, before start().
            start()
        }
    }

    protected override fun onStop() {
        super.onStop()
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        Logger2.info("onUserInteraction called")
        sessionTimer.onBackgrounded()
    }

    private fun subscribeToSessionEvents() {
        disposable = NetworkEvents.events.subscribe(
            { event: NetworkEvent? ->
                if (event != null) {
                    // Null events, and any type other than these two, are ignored.
                    when {
                        // The Boolean result of tryHandleTheme is ignored here.
                        NetworkErrorType.TIMEOUT == event.type -> presenter.tryHandleTheme()
                        NetworkErrorType.INVALID_CERTIFICATE == event.type -> {
                            val intent =
                                Intent(this, InvalidCertificateWarningActivity::class.java)
                            // Passes the provider's ordinal, not the enum itself, under the key
                            // api; reordering that enum changes the value sent.
                            intent.putExtra("api", event.provider?.ordinal)
                            startActivity(intent)
                        }
                    }
                }
            },
            { Logger2.error(it) }
        )
    }

    override fun resume() {
        PreAuthDestination.navigate(
            this,
            PreAuthDestination.reLoginTimedOutArgs
        )
        // Calling finish() after navigating removes this activity, so back does not return to the
        // timed-out session.
        finish()
    }

    override fun pause() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun refresh() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    override fun release() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * The delay is a fixed 120000 ms from each call, and onResume calls this every time the
     * activity resumes.
     */
    public override fun keepAlive() {
        // Two minutes
        mainHandler.postDelayed(ssoRunnable, 120_000L)
    }

    protected fun showSignOutDialog() {
        val errorDialog: DialogFragment = ErrorDialogFragment.Builder()
            .setType(1)
            .setTitle(getString(R.string.sign_out_title))
            .setMessage(getString(R.string.sign_out_description))
            .setPositiveButtonText(getString(R.string.sign_out_accept_button))
            .setNegativeButtonText(getString(R.string.cancel))
            .setOnPositiveClick {
                // The sign-out post runs through presenter.execute, which is given this activity's
                // loading callbacks and showErrorDialog set to false.
                presenter.execute(
                    {
                        EventBus.post(
                            TrackedEvent(
                                EventType.SIGNOUT,
                                false
                            )
                        )
                    },
                    showLoading = ::showLoading,
                    hideLoading = ::hideLoading,
                    showErrorDialog = false,
                )
            }
            .build()
        errorDialog.show(
            supportFragmentManager,
            errorDialog.javaClass.canonicalName
        )
    }

    protected fun hasNoAccessToken(): Boolean {
        val oauthStateManager = coreComponent.clock
        // True only when the parser is inactive and the OAuth state is either unauthenticated or
        // has no session id. For example, an inactive parser with an authenticated state and a
        // null sessionId gives true, while an active parser gives false whatever the OAuth state.
        val hasNoAccessToken = !BankingApplication.from(this).mainComponent.parser
            .isActive &&
                (!(oauthStateManager.isAuthenticated) || oauthStateManager.sessionId == null)
        return hasNoAccessToken
    }

    fun showErrorDialog() {
        val signOutDialog: DialogFragment = ErrorDialogFragment.Builder()
            .setType(2)
            .setTitle(getString(R.string.lightning_error_title))
            .setMessage(getString(R.string.lightning_error_message))
            .setPositiveButtonText(getString(R.string.ok_all_uppercase))
            .setOnPositiveClick {
                // Confirming only signs out; this dialog has no negative button.
                EventBus.post(
                    TrackedEvent(
                        EventType.SIGNOUT,
                        false
                    )
                )
            }
            .build()
        signOutDialog.show(
            supportFragmentManager,
            signOutDialog.javaClass.canonicalName
        )
    }

    open fun showLoading() {
        // The isShowing checks mean repeated show or hide calls do nothing extra.
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    open fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }
}
