package app.di.core

import w3.c_2

/**
 * Both fields are nullable, so either may be absent from the payload.
 */
data class CamsPushNotificationRequest(@c_2("messageId") val messageId: String?, @c_2("data") val data: String?)
