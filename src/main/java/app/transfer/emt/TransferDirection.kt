/*
 * Enumerates a transfer's direction: incoming, outgoing or unknown.
 */
package app.transfer.emt

enum class TransferDirection {
    INCOMING,
    OUTGOING,
    UNKNOWN
}
