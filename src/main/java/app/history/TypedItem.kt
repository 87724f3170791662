/*
 * Lets list items report an integer type code; Transaction returns 1.
 */
package app.history

interface TypedItem {
    fun getType(): Int
}
