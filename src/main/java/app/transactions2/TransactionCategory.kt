/*
 * Lists three transaction categories: PENDING, HISTORY and UNKNOWN.
 */
package app.transactions2

enum class TransactionCategory {
    PENDING,
    HISTORY,
    UNKNOWN
}
