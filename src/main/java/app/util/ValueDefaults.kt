/*
 * Infix fallback that returns the receiver unless it is null, for example count defaultIfNull 0.
 */
package app.util

infix fun <T : Any> T?.defaultIfNull(defaultValue: T): T {
    return this ?: defaultValue
}
