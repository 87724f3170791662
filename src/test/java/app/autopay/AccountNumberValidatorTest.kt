/*
 * Checks each validator method with values just inside and just outside its allowed digit count.
 */
package app.autopay

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Other-bank autopay accepts a 5-digit transit, a 3-digit institution and a 7 to 12 digit account. */
class AccountNumberValidatorTest {

    private val validator = AccountNumberValidator()

    @Test
    fun numbersMustHaveTheirExactDigitCounts() {
        assertFalse(validator.isInvalidTransitNumber("12345"))
        assertTrue(validator.isInvalidTransitNumber("1234"))
        // This has five characters, but one is a letter, so length alone is not enough: every
        // character must be a digit.
        assertTrue(validator.isInvalidTransitNumber("1234a"))
        assertFalse(validator.isInvalidInstitutionNumber("002"))
        assertTrue(validator.isInvalidInstitutionNumber("0021"))
        assertFalse(validator.isInvalidAccountNumber("1234567"))
        assertTrue(validator.isInvalidAccountNumber("1234567890123"))
        // A null account number counts as invalid.
        assertTrue(validator.isInvalidAccountNumber(null))
    }
}
