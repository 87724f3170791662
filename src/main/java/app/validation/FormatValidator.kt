package app.validation

/**
 * The postal code's format checked character by character: letter, digit, letter, then digit,
 * letter, digit, with one optional space between the halves ("K1A 0B1", "k1a0b1").
 */
class FormatValidator : Validator {

    override fun matches(value: String): Boolean {
        val code = if (value.length == 7 && value[3] == ' ') value.removeRange(3, 4) else value
        return code.length == 6 && code.withIndex().all { (i, c) ->
            c in '0'..'9' == (i % 2 == 1) && (c in '0'..'9' || c.lowercaseChar() in 'a'..'z')
        }
    }
}
