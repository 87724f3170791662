/*
 * Accepts a whole string of three or four digits, so both "123" and "1234" pass.
 */
package app.validation

class FourDigitCodeValidator : Validator {
    private val pattern = """[0-9]{3,4}""".toPattern()

    override fun matches(value: String): Boolean = pattern.matcher(value).matches()

    companion object
}
