/*
 * Accepts four digits not starting with zero, a hyphen, then two digits: "1234-56" passes and
 * "0234-56" fails.
 */
package app.validation

class ConfirmationCodeValidator : Validator {
    private val pattern = """[1-9][0-9]{3}-[0-9]{2}""".toPattern()

    override fun matches(value: String): Boolean = pattern.matcher(value).matches()

    companion object
}
