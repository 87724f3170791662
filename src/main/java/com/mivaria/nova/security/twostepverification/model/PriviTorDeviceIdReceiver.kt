/*
 * Reads a device id from the "ITradeDeviceId" extra of an incoming broadcast and stores it in the
 * app core component's feature flags under the same key. A null intent, null extras or a
 * non-String value all give a null id, so nothing is stored and no exception is thrown.
 */
package com.mivaria.nova.security.twostepverification.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.core.applicationCoreComponent

@StabilityInferred(parameters = 0)
class PriviTorDeviceIdReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val intentExtras: Bundle? = intent?.extras
        val iTradeDeviceId: String? = intent?.let {
            intentExtras?.let { extras ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(
                        "ITradeDeviceId",
                        String::class.java
                    )
                } else {
                    extras.getSerializable("ITradeDeviceId") as? String
                }
            }
        }

        // Null or empty ids are skipped, so a blank value never replaces one already stored.
        if (iTradeDeviceId?.isNotEmpty() == true) {
            context?.applicationCoreComponent
                ?.featureFlags
                ?.putString(
                    key = "ITradeDeviceId",
                    value = iTradeDeviceId
                )
        }
    }

}
