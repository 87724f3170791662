/*
 * Describes an item with a required title and an optional description and hint, both of which
 * default to null.
 */
package app.transactions2

interface Payee {
    fun getDescription(): String? { return null }

    fun getTitle(): String?

    fun getHint(): String? { return null }
}
