/*
 * Gson model of a push notification request, carrying a message ID and a data string.
 */
package app.di.core

import com.google.gson.annotations.SerializedName

data class CamsPushNotificationRequest(@SerializedName("messageId") val messageId: String?, @SerializedName("data") val data: String?)
