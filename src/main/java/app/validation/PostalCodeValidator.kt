/*
 * Accepts letter, digit, letter, an optional single space, then digit, letter, digit, in either
 * case: "A1B 2C3" and "a1b2c3" both pass.
 */
package app.validation

class PostalCodeValidator : Validator {
    private val pattern = """[a-zA-Z][0-9][a-zA-Z] ?[0-9][a-zA-Z][0-9]""".toPattern()

    override fun matches(value: String): Boolean = pattern.matcher(value).matches()

    companion object
}
