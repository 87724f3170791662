/*
 * Converts phone numbers between plain digits and the "(ddd) ddd-dddd" display form, and extracts
 * digits.
 */
package app.format;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberFormatter {

    public String formatPhoneNumber(String phoneNumber) {
        // Only the first run of at least seven consecutive digits is reformatted: "0123456789"
        // gives "(012) 345-6789". Text with separators between the digit groups comes back
        // unchanged.
        if (phoneNumber != null && phoneNumber.length() > 0)
            return phoneNumber.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2-$3");
        return "";
    }

    public String stripPhoneFormatting(String reformattedPhoneNumber) {
        StringBuilder unformattedPhoneNumber = new StringBuilder("");

        if (reformattedPhoneNumber != null && reformattedPhoneNumber.length() > 0) {
            // The whole string must be exactly ten digits in display form. Anything else,
            // including a longer number, yields "".
            Pattern pattern = Pattern.compile("\\((\\d{3})\\) (\\d{3})-(\\d{4})");
            Matcher matcher = pattern.matcher(reformattedPhoneNumber);
            if (matcher.matches()) {
                unformattedPhoneNumber.append(matcher.group(1));
                unformattedPhoneNumber.append(matcher.group(2));
                unformattedPhoneNumber.append(matcher.group(3));
            }

        }
        return unformattedPhoneNumber.toString();
    }
    
    public String lastTenDigits(String phoneNumber) {
        String digitsOnly = digitsOnly(phoneNumber);

        // Longer digit strings keep their last ten; shorter ones are returned whole.
        if (digitsOnly.length() > 10) {
            digitsOnly = digitsOnly.substring(digitsOnly.length() - 10);
        }
        
        return digitsOnly;
    }
    
    public String digitsOnly(String phoneNumber) {
        return phoneNumber != null ? phoneNumber.replaceAll("\\D", "") : "";
    }
    
}
