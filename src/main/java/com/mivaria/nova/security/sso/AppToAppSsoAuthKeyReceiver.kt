/*
 * Receives an auth key and a signed key from the companion app and exchanges them through
 * authenticateForAppToApp for an auth code. On success it opens the companion app's app-to-app SSO
 * deep link, carrying that code and marvelSessionToken. A missing key, an unsuccessful response or
 * an error all fall back to startLoginFlow. The request runs on the AppSchedulers io scheduler,
 * and its result is handled on the main thread, so startActivity and the fallback both run there.
 */
package com.mivaria.nova.security.sso

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import app.auth2.AuthCodeResponse
import com.mivaria.nova.BankingApplication
import app.config3.BuildFlavor
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scheduler.AppSchedulers
import app.log.Logger2
import app.ui.util.openAppToAppSso

@StabilityInferred(parameters = 0)
class AppToAppSsoAuthKeyReceiver : BroadcastReceiver() {

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent?) {
        // Fetch the authkey, signed key from the intent.
        val authKey = intent?.extras?.getSerializable("AuthKey") as? String
        // A missing extra or a non-String value casts to null, and either null sends the flow
        // straight to the login fallback.
        val signedKey = intent?.extras?.getSerializable("SignedKey") as? String

        val component = BankingApplication.from(context).mainComponent
        val authService = component.preferences
        val marvelAuthState = component.locale

        if (authKey != null && signedKey != null) {
            // Received auth key and signed key, authenticate to get the auth code
            authService.authenticateForAppToApp(authKey, signedKey)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authenticationsResponse: AuthCodeResponse ->
                    if (authenticationsResponse.isSuccessful) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("scotiaitrade://apptoapp/sso")).apply {
                            // The target package is pinned by build flavor, so only the matching
                            // production or debug build of the companion app can resolve this
                            // intent.
                            if (BuildFlavor.PROD.isProd()) {
                                setPackage("com.mivaria.trade")
                            } else {
                                setPackage("com.mivaria.trade.debug")
                            }
                            putExtra("auth_code", authenticationsResponse.authCode)
                            putExtra("x-auth-token", marvelAuthState.marvelSessionToken)
                            // NEW_TASK is needed because the activity is started from a receiver
                            // context, not from an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    } else {
                        Logger2.log("authenticationSso is not completed")
                        startLoginFlow(context)
                    }
                }) {
                    // A failed request ends the same way as an unsuccessful response: it is logged
                    // and the login flow opens.
                    Logger2.e(it)
                    startLoginFlow(context)
                }
        } else startLoginFlow(context)
    }

    /**
     * A null context skips the fallback without any trace.
     */
    private fun startLoginFlow(context: Context?) {
        context?.let {
            openAppToAppSso(it)
        }
    }

    companion object
}
