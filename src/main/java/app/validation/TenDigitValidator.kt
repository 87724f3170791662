/*
 * Accepts exactly ten digits; matches() tests the whole string, so eleven digits fail.
 */
package app.validation

class TenDigitValidator : Validator {
    private val pattern = """[0-9]{10}""".toPattern()

    override fun matches(value: String): Boolean = pattern.matcher(value).matches()

    companion object
}
