package app.inject2

import w3.c_2

/**
 * Trace ID is read from the x-b3-traceid key. Every field is nullable.
 */
data class PriviTorPushNotificationMetadata(
    @c_2("x-b3-traceid") val traceId: String?,
    @c_2("key_id")val key_id: String?,
    @c_2("client_metadata") val clientMetadata: String?
)
