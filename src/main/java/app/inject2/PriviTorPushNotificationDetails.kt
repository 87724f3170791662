package app.inject2

import app.transactions2.DetailItem
import w3.c_2

/**
 * Serialized keys come from c_2. Every field is nullable, so each may be null.
 */
data class PriviTorPushNotificationDetails(
    @c_2("title") val title: String?,
    @c_2("content") val content: List<DetailItem>?,
    @c_2("reason") val reason: String?
)
