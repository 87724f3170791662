package app.payee2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A payee's account number is required and takes letters and digits only. */
public class AccountNumberValidatorTest {

    @Test
    public void acceptsOnlyLettersAndDigits() {
        assertEquals(AccountNumberValidation.EMPTY_ACCOUNT_NUMBER, AccountNumberValidator.INSTANCE.validate(""));
        assertEquals(AccountNumberValidation.INVALID_CHARACTERS, AccountNumberValidator.INSTANCE.validate("1234-56"));
        assertEquals(AccountNumberValidation.SUCCESS, AccountNumberValidator.INSTANCE.validate("A1234567"));
    }
}
