/*
 * Answers a request from the companion app by broadcasting an auth key and a signed key back to
 * it. When the clock state reports skipped or authenticated, it replies at once with no keys.
 * Otherwise it calls authorize on an io scheduler, then broadcasts the returned oauthKey and
 * signedKey on the main thread, or a keyless reply on error. Each path ends in a single
 * sendAuthKeyBroadcast call.
 */
package com.mivaria.nova.security.sso

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.auth.model.OAuthAuthorizeResponse
import com.mivaria.nova.BankingApplication
import app.config3.BuildFlavor
import app.core.applicationCoreComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scheduler.AppSchedulers
import app.log.Logger2

@StabilityInferred(parameters = 0)
class AppToAppSsoAuthorizeReceiverAndBroadcaster : BroadcastReceiver() {

    @SuppressLint("CheckResult")
    override fun onReceive(context: Context, intent: Intent?) {
        val component = BankingApplication.from(context).mainComponent
        val authService = component.formatter
        val oAuthStateManager = context.applicationCoreComponent.clock

        if (oAuthStateManager.isSkipped || oAuthStateManager.isAuthenticated) {
            // Session already set up, broadcast without keys
            sendAuthKeyBroadcast(context, null, null)
        } else {
            authService.authorize()
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authorizeResponse: OAuthAuthorizeResponse ->
                    sendAuthKeyBroadcast(context, authorizeResponse.oauthKey, authorizeResponse.signedKey)
                }) {
                    // An authorize failure still gets a reply, as a keyless broadcast rather than
                    // silence.
                    Logger2.e(it)
                    sendAuthKeyBroadcast(context, null, null)
                }
        }
    }

    private fun sendAuthKeyBroadcast(context: Context?, authKey: String?, signedKey: String?) {
        context?.let {
            val broadcastIntent = Intent()
            // The extras below use the same AuthKey and SignedKey names that
            // AppToAppSsoAuthKeyReceiver reads.
            broadcastIntent.action = "com.mivaria.itrade.AUTH_KEY"
            if (BuildFlavor.PROD.isProd()) {
                broadcastIntent.setPackage("com.mivaria.trade")
            } else {
                broadcastIntent.setPackage("com.mivaria.trade.debug")
            }

            // The keys are only sent when both are present
            if (authKey != null && signedKey != null) {
                broadcastIntent.putExtra("AuthKey", authKey)
                broadcastIntent.putExtra("SignedKey", signedKey)
            }
            context.sendBroadcast(broadcastIntent)
        }
    }

    companion object
}
