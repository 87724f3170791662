/*
 * Single-method contract through which each validator checks a whole string against its format.
 */
package app.validation

interface Validator {
    fun matches(value: String):Boolean
}
