package app.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Account labels are read out digit by digit: the formatter spaces the account number in them. */
public class AccountNumberFormatterTest {

    private final AccountNumberFormatter formatter = new AccountNumberFormatter();

    @Test
    public void spacesOnlyTheLastNumericToken() {
        assertEquals("Chequing 1 2 3 4", formatter.spaceLastNumericToken("Chequing 1234"));
        assertEquals("Savings plan", formatter.spaceLastNumericToken("Savings plan"));
        assertEquals("Invalid account number", formatter.spaceLastNumericToken(null));
    }
}
