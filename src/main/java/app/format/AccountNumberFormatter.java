/*
 * Reformats account-number text by spacing out digits, masking everything but the trailing four
 * digits, and wrapping text in parentheses. The methods keep no state and work on space-separated
 * tokens or regular expressions.
 */
package app.format;

import app.util.LocaleExtensionsKt;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountNumberFormatter {

    /**
     * Walks by code point, so a digit outside the basic plane counts as one character. An empty
     * string returns true.
     */
    private boolean isDigitsOnly(String text) {
        final int sz = text.length();
        for (int i = 0; i < sz;) {
            final int codepoint = Character.codePointAt(text, i);
            if (!Character.isDigit(codepoint))
                return false;
            
            i += Character.charCount(codepoint);
        }
        return true;
    }
    
    public String spaceEveryChar(String text) {
        // Adds a space after each character, and trim then drops the final one: "1234" becomes "1
        // 2 3 4".
        return text.replaceAll("(.{1})", "$1 ").trim();
    }
    
    public String spaceLastNumericToken(String text) {
        if (text == null) {
            return "Invalid account number";
        }

        String[] tokens = text.split(" ");
        for (int i = tokens.length - 1; i >= 0; --i) {
            // Repeated spaces produce empty tokens, which would pass isDigitsOnly, so they are
            // skipped.
            if (!tokens[i].isEmpty() && isDigitsOnly(tokens[i])) {
                // Inserting a space at every boundary and trimming spaces out the digits: "123"
                // becomes "1 2 3".
                final String spaced = tokens[i].replace("", " ").trim();
                // Only this token's own position in text is replaced, not other occurrences of
                // the same digits.
                int start = 0;
                // Splitting on single spaces leaves exactly one separator per earlier token, so
                // the offset is their lengths plus one each. In "Chequing 12345", start is 9.
                for (int j = 0; j < i; ++j) {
                    start += tokens[j].length() + 1;
                }
                return text.substring(0, start) + spaced + text.substring(start + tokens[i].length());
            }
        }
        
        return text;
    }

    public String spaceNumericTokens(String text) {
        StringBuilder formatted = new StringBuilder();

        if (text == null) {
            return text;
        }
        
        String[] tokens = text.split(" ");
        for (int i = 0; i < tokens.length; ++i) {
            if (isDigitsOnly(tokens[i])) {
                final String spaced = tokens[i].replace("", " ").trim();
                text = text.replace(tokens[i], spaced);
                formatted.append(spaced);
            }
            else {
                formatted.append(tokens[i]);
            }
        }
        
        return formatted.toString();
    }
    
    public String maskAllButLast4(String text) {
        return maskWith(text, "x");
    }
    
    public String maskWith(String text, String mask) {
        if (text == null) {
            return "";
        }
        
        String last4Digits = lastFourDigits(text);
        // Only the part before the last occurrence of the trailing digits is masked, and its
        // whitespace is kept: "1234 5678" gives "xxxx 5678". The mask is a regex replacement, so
        // "$" or "\" in it is interpreted.
        String maskForLength = 
                text.substring(0, text.lastIndexOf(last4Digits))
                        .replaceAll("[^\\s]", mask)
                        + last4Digits;
        
        return maskForLength;
    }
    
    public String lastFourDigits(String text) {
        if (text == null) {
            return "";
        }

        // Matches four digits at the end, each with optional whitespace after it. In "12 34 56 78"
        // the match is "56 78".
        Pattern pat = Pattern.compile("([0-9]\\s*){4}$");
        Matcher mat = pat.matcher(text);

        if (mat.find()) {
            text = mat.group();
        } 
        else if (text.length() >= 4) {
            text = text.substring(text.length() - 4);
        } 
        
        return text;
    }

    public String parenthesize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        // Turns "abc" into "(abc)"; the locale comes from LocaleExtensionsKt applied to the
        // default locale.
        return String.format(LocaleExtensionsKt.toCanadianLocale(Locale.getDefault()), "(%1$s)", text);
    }
}
