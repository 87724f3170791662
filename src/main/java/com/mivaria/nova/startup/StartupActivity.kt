/*
 * Acts as the launch entry point: it holds the splash screen, chooses between the pre-auth flow
 * and the running session, and then finishes. Intent extras are turned into a VerificationState by
 * a Gson round trip. If that state has content, it is wrapped in a bundle under "bundlePnData". If
 * the user is unauthenticated, has no session ID, has an expired or signed timeout, or
 * NavigationActivity is deleted, the bundle goes to PreAuthDestination. Otherwise a non-null
 * bundle is posted as a TWO_SV_PN event.
 */
package com.mivaria.nova.startup

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.overview.NavigationActivity
import app.core.coreComponent
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.icon.AppIconVariantException
import app.log.Logger2
import app.navigation.PreAuthDestination
import app.ui2.BaseActivity
import app.ui2.VerificationState

class StartupActivity : BaseActivity() {

    private class PnDataTypeToken : TypeToken<VerificationState>()

    /**
     * Reads each extra with getString, so an extra that is not a string becomes null. The
     * key-to-value map is serialised to JSON and parsed as VerificationState; for example, extras
     * {a="1"} become {"a":"1"} before parsing. A null bundle or empty extras give null, and a
     * JsonSyntaxException is logged and also gives null.
     */
    private fun bundleToPnData(bundle: Bundle?): VerificationState? {
        val gson = Gson()
        return try {
            bundle?.keySet()
                ?.map { key ->
                    key to bundle.getString(key)
                }
                ?.toMap()
                ?.let {
                    if (it.isEmpty()) null else it
                }
                ?.let { map ->
                    with(gson) {
                        fromJson<Any?>(toJson(map), PnDataTypeToken().type)
                    }
                }
                ?.let {
                    // The safe cast turns any result that is not a VerificationState into null
                    // instead of throwing.
                    it as? VerificationState
                }
        } catch (exception: JsonSyntaxException) {
            Logger2.logException(exception)
            null
        }
    }

    /**
     * Always returns true, so the splash stays up for the whole life of this activity, which
     * finishes at the end of onCreate.
     */
    private object SplashKeepOnScreenCondition : SplashScreen.KeepOnScreenCondition {
        override fun shouldKeepOnScreen(): Boolean {
            return true //Can change this boolean to false whenever you want to stop showing splash
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The AndroidX splash screen must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        val mainComponent = BankingApplication.from(this).mainComponent
        val coreComponent = this.coreComponent
        val oAuthStateManager = coreComponent.clock
        val logger = mainComponent.logger

        val userAuthenticated = oAuthStateManager.isAuthenticated
        // Each condition is forced true when the user is not authenticated, so an unauthenticated
        // launch always takes the pre-auth branch.
        val isUserInPreSessionFlow = !userAuthenticated || oAuthStateManager.sessionId == null
        val isTimeOutExpired = !userAuthenticated || logger.isTimeoutExpired()
        val isTimeOutSigned = !userAuthenticated || logger.isTimeoutSigned()
        val navigationActivityDeleted = !userAuthenticated || NavigationActivity.isDeleted()

        splashScreen.setKeepOnScreenCondition(SplashKeepOnScreenCondition)

        val bundle: Bundle? = intent.extras?.let { bundle ->
            val nnPnData = bundleToPnData(bundle)
            // The bundle is null unless parsing succeeded and hasContent returned true.
            if (nnPnData?.hasContent() == true) {
                bundleOf("bundlePnData" to nnPnData)
            } else null
        }


        if (isUserInPreSessionFlow || isTimeOutExpired || isTimeOutSigned || navigationActivityDeleted) {
            PreAuthDestination.navigate(this, bundle)
            // Logs a diagnostic exception only for an authenticated user whose NavigationActivity
            // is deleted, recording the other flags in the message.
            if (userAuthenticated && NavigationActivity.isDeleted()) {
                val exceptionMessage = "timeoutExpired: ${logger.isTimeoutExpired()} ~~~ " +
                        "timeoutSigned: ${logger.isTimeoutSigned()} ~~~ " +
                        "sessionId not null: ${oAuthStateManager.sessionId != null}"
                Logger2.logException(AppIconVariantException(exceptionMessage))
            }
        } else {
            if (bundle != null){
                Logger2.log("Calling GlobalEventBus.send in ${StartupActivity::class.java}")
                EventBus.post(
                    TrackedEvent(
                        type = EventType.TWO_SV_PN,
                        params = *arrayOf(bundle.getParcelable<VerificationState>("bundlePnData")!!)
                    )
                )
            }
        }

        // Runs on both branches, so this activity never stays on the back stack.
        finish()
    }
}
