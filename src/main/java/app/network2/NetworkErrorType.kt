/*
 * Lists the two kinds of network failure that a NetworkEvent carries.
 */
package app.network2

enum class NetworkErrorType {
    TIMEOUT,
    INVALID_CERTIFICATE
}
