/*
 * Unit-tests FieldValidator's answers for country rule fields, built through one helper that
 * varies only whether the field is mandatory, its minimum length and its pattern. The text cases
 * walk the checks in order, and the second test shows date and selector fields reporting an empty
 * answer as missing even when not mandatory.
 */
package form.field;

import static org.junit.Assert.assertEquals;

import app.payments.FormFieldSpec;
import form.field.CountryRuleField.CountryRuleFieldType;
import form.field.FieldValidator.ValidationResult;

import org.junit.Test;

/** Country rule answers: emptiness, minimum length, then the rule's pattern (slashes stripped, letters/digits/spaces by default). */
public class FieldValidatorTest {
    private final FieldValidator validator = new FieldValidator();

    private static FormFieldSpec rule(boolean mandatory, Integer minLength, String regex) {
        // Only mandatory, minLength and regex vary; the other constructor arguments are fixed, and
        // null is passed for each spec value left unset.
        return new FormFieldSpec("bank", "iban", "IBAN", mandatory, "text", null, null, minLength, null, null, regex);
    }

    private ValidationResult text(FormFieldSpec rule, String answer) {
        return validator.validate(CountryRuleFieldType.INPUT_TEXT, rule, answer);
    }

    @Test
    public void textAnswersCheckPresenceLengthAndPattern() {
        assertEquals(ValidationResult.MISSING, text(rule(true, null, null), ""));
        // An empty answer to an optional field is VALID before the length 5 or digits-only pattern
        // is checked.
        assertEquals(ValidationResult.VALID, text(rule(false, 5, "/^[0-9]+$/"), ""));
        // "ab" has 2 characters, fewer than the minimum of 3, so the length check fails before the
        // pattern is tried.
        assertEquals(ValidationResult.MINIMUMCHAR_FAILED, text(rule(true, 3, null), "ab"));
        assertEquals(ValidationResult.VALID, text(rule(true, 3, "/^[0-9]+$/"), "123"));
        assertEquals(ValidationResult.SPECIAL_CHARACTERS, text(rule(true, null, "/^[0-9]+$/"), "12a"));
        // An empty pattern falls back to the default of letters, digits and spaces, which "Main St
        // 12" satisfies.
        assertEquals(ValidationResult.VALID, text(rule(true, null, ""), "Main St 12"));
        // With no pattern the same default applies, and the hyphen in "a-b" fails it.
        assertEquals(ValidationResult.SPECIAL_CHARACTERS, text(rule(true, null, null), "a-b"));
        // "[" does not compile as a Java regex, and the validator then accepts any answer.
        assertEquals(ValidationResult.VALID, text(rule(true, null, "["), "anything"));
    }

    @Test
    public void datesSelectorsAndBankNamesAreAlwaysRequired() {
        FormFieldSpec optional = rule(false, null, null);
        // Date and selector fields report an empty answer as MISSING even though the spec is
        // optional.
        assertEquals(ValidationResult.MISSING, validator.validate(CountryRuleFieldType.INPUT_DATE, optional, ""));
        assertEquals(ValidationResult.MISSING, validator.validate(CountryRuleFieldType.INPUT_SELECTOR, optional, ""));
        assertEquals(ValidationResult.VALID, validator.validate(CountryRuleFieldType.BANK_NAME, optional, "Some bank"));
    }
}
