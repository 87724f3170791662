/*
 * Accepts one or more ASCII digits for the whole string; the empty string fails.
 */
package app.validation

class DigitsValidator : Validator {
    private val pattern = """[0-9]+""".toPattern()

    override fun matches(value: String): Boolean = pattern.matcher(value).matches()

    companion object
}
