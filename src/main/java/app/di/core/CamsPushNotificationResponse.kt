package app.di.core

import app.payment.Receipt
import w3.c_2

/**
 * notifications defaults to null, not an empty list, so check it before iterating.
 */
data class CamsPushNotificationResponse(@c_2("notifications") var notifications: List<Receipt>? = null)
