/*
 * Gson model of a push notification list, parsed into Receipt objects.
 */
package app.di.core

import app.payment.Receipt
import com.google.gson.annotations.SerializedName

data class CamsPushNotificationResponse(@SerializedName("notifications") var notifications: List<Receipt>? = null)
