/*
 * Runs PhoneNumberFormatter and CurrencyFormatter on sample inputs and checks the exact strings
 * and numbers they return.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The formatting rules the input fields rest on: phone numbers and typed amounts. */
@RunWith(RobolectricTestRunner.class)
public class InputFormattingTest {

    @Test
    public void phoneNumbersAreGroupedAndOnlyTheExactGroupedFormIsStripped() {
        PhoneNumberFormatter phone = new PhoneNumberFormatter();
        assertEquals("(613) 555-1234", phone.formatPhoneNumber("6135551234"));
        assertEquals("6135551234", phone.stripPhoneFormatting("(613) 555-1234"));
        // A dashed number is not the exact grouped form, so stripping it gives an empty string
        // rather than the digits.
        assertEquals("", phone.stripPhoneFormatting("613-555-1234"));
        // The country code and the spaces are dropped, leaving the last ten digits.
        assertEquals("6135551234", phone.lastTenDigits("+1 613 555 1234"));
        assertEquals("", phone.formatPhoneNumber(null));
    }

    @Test
    public void amountsParseBackWhatIsShownAndCompactFormsFloor() {
        CurrencyFormatter currency = new CurrencyFormatter();
        String shown = currency.formatWithCurrency(new BigDecimal("1234.5"), "CAD");
        assertEquals(1234.5, currency.parseAmount(shown), 0.0);
        assertNull(currency.parseAmount("twelve"));
        // 2,019,999 is 2.019999 million; flooring to two places gives 2.01M rather than a rounded
        // 2.02M, while 999,999 is under a million and stays grouped in full.
        assertEquals("2.01M", currency.formatCompact(2_019_999));
        assertEquals("999,999", currency.formatCompact(999_999));
        assertEquals("", currency.currencyCodeSuffix("CAD"));
        assertEquals("USD", currency.currencyCodeSuffix("USD"));
    }

    /** An exchange rate keeps the decimals asked for; a compact million floors without float error. */
    @Test
    public void ratesKeepTheirDecimalsAndCompactMillionsFloorExactly() {
        CurrencyFormatter currency = new CurrencyFormatter();
        assertEquals("$1.23456789", currency.formatWithDecimals(new BigDecimal("1.23456789"), "CAD", 8));
        // In doubles, 2,010,000 / 1,000,000 is just under 2.01, and that times 100 is
        // 200.99999999999997, so flooring in doubles would give 2.00M; the expected 2.01M rules
        // that out.
        assertEquals("2.01M", currency.formatCompact(2_010_000));
    }
}
