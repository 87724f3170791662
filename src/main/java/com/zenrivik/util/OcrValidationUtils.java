/*
 * Checks and parses machine-readable text read from identity documents: three-line, 30-character
 * ID card MRZ text, two-line, 44-character passport MRZ text, PAN card text, Israeli ID numbers,
 * and barcode text in the ANSI/AAMVA element format. The MRZ validators test line lengths,
 * character sets, country codes and 7-3-1 check digits through validateCheckDigitFromString. The
 * parse methods slice fixed positions into HashMaps keyed by string constants. countriesCode is
 * shared static state that validateIDCard, validatePassport and both MRZ parsers fill themselves
 * while it holds fewer than 10 entries, so no setup call is needed. DLBarcodeParser keeps its own
 * static lookup tables, built lazily on the first parse, plus a result map that parseDLBarcode
 * replaces on every call before it reads the state and maps each element line.
 */
package com.zenrivik.util;

import android.text.TextUtils;
import android.util.Log;

import com.zenrivik.micr.OCRResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrValidationUtils {
    /**
     * Log tag taken from the class's simple name, used when a check-digit computation throws.
     */
    public static String TAG = OcrValidationUtils.class.getSimpleName();
    /**
     * Keys of the map returned by parseIDCardResult; each constant's text is the same as its name.
     */
    private static final String kTISCard_Type = "kTISCard_Type";
    private static final String kTISCard_DocumentNumber = "kTISCard_DocumentNumber";
    private static final String kTISCard_IssuingCountry = "kTISCard_IssuingCountry";
    private static final String kTISCard_Nationality = "kTISCard_Nationality";
    private static final String kTISCard_FirstName = "kTISCard_FirstName";
    private static final String kTISCard_SureName = "kTISCard_SureName";
    private static final String kTISCard_OptionalMiddle = "kTISCard_OptionalMiddle";
    private static final String kTISCard_DateOfBirth = "kTISCard_DateOfBirth";
    private static final String kTISCard_Sex = "kTISCard_Sex";
    private static final String kTISCard_ExpirationDate = "kTISCard_ExpirationDate";

    /**
     * Splits on any run of CR and LF characters, so a CRLF ending counts as one break and blank
     * lines between text lines leave no empty entries.
     */
    private static Pattern lineSplit = Pattern.compile("[\r\n]+");
    /**
     * Character class holding A-Z plus '|', '(', '<' and ')'; it is used with matches(), so every
     * character of the tested string must be one of these.
     */
    private static Pattern alphabeitInvertedSet = Pattern.compile("[A-Z|(<)]+");
    /**
     * One or more digits; because matches() tests the whole string, an empty string or any
     * non-digit fails.
     */
    private static Pattern numericInvertedSet = Pattern.compile("[\\d]+");
    /**
     * For the single-character strings it is given, this accepts exactly "F" or "M".
     */
    private static Pattern sexInvertedSet = Pattern.compile("[FM]+");

    /**
     * Shared table from three-character code to display name, empty until initCouriesCode runs; it
     * is public and mutable, so callers can read or change it directly.
     */
    public static HashMap<String, String> countriesCode = new HashMap<String, String>();

    /**
     * Fills countriesCode; callers run it only while the map holds fewer than 10 entries. When a
     * code is put twice, the later value replaces the earlier one, so the last put for a key is
     * the one kept. Not every key is three letters: Germany is keyed "D<<", matching the
     * three-character field with its '<' fillers.
     */
    private static void initCouriesCode() {
        countriesCode.put("AFG", "Afghanistan");
        countriesCode.put("ALB", "Albania");
        countriesCode.put("DZA", "Algeria");
        countriesCode.put("ASM", "American Samoa");
        countriesCode.put("AND", "Andorra");
        countriesCode.put("AGO", "Angola");
        countriesCode.put("AIA", "Anguilla");
        countriesCode.put("ATG", "Antigua and Barbuda");
        countriesCode.put("ARG", "Argentina");
        countriesCode.put("ARM", "Armenia");
        countriesCode.put("ABW", "Aruba");
        countriesCode.put("AUS", "Australia");
        countriesCode.put("AUT", "Austria");
        countriesCode.put("AZE", "Azerbaijan");
        countriesCode.put("BHS", "Bahamas");
        countriesCode.put("BHR", "Bahrain");
        countriesCode.put("BGD", "Bangladesh");
        countriesCode.put("BRB", "Barbados");
        countriesCode.put("BLR", "Belarus");
        countriesCode.put("BEL", "Belgium");
        countriesCode.put("BLZ", "Belize");
        countriesCode.put("BEN", "Benin");
        countriesCode.put("BLZ", "Belize");
        countriesCode.put("BMU", "Bermuda");
        countriesCode.put("BTN", "Bhutan");
        countriesCode.put("BOL", "Bolivia");
        countriesCode.put("BIH", "Bosnia and Herzegovina");
        countriesCode.put("BWA", "Botswana");
        countriesCode.put("BVT", "Bouvet Island");
        countriesCode.put("BRA", "Brazil");
        countriesCode.put("IOT", "British Indian Ocean Territory");
        countriesCode.put("BRN", "Brunei Darussalam");
        countriesCode.put("BGR", "Bulgaria");
        countriesCode.put("BFA", "Burkina Faso");
        countriesCode.put("BDI", "Burundi");
        countriesCode.put("KHM", "Cambodia");
        countriesCode.put("CMR", "Cameroon");
        countriesCode.put("CAN", "Canada");
        countriesCode.put("CPV", "Cape Verde");
        countriesCode.put("CYM", "Cayman Islands");
        countriesCode.put("CAF", "Central African Republic");
        countriesCode.put("TCD", "Chad");
        countriesCode.put("CHL", "Chile");
        countriesCode.put("CHN", "China");
        countriesCode.put("CXR", "Christmas Island");
        countriesCode.put("CCK", "Cocos (Keeling) Islands");
        countriesCode.put("CRI", "Costa Rica");
        countriesCode.put("CIV", "C\u00f4te d'Ivoire");
        countriesCode.put("CUB", "Cuba");
        countriesCode.put("CYP", "Cyprus");
        countriesCode.put("CZE", "Czech Republic");
        countriesCode.put("PRK", "Democratic People's Republic of Korea");
        countriesCode.put("COD", "Democratic Republic of the Congo");
        countriesCode.put("DNK", "Denmark");
        countriesCode.put("DJI", "Djibouti");
        countriesCode.put("DMA", "Dominica");
        countriesCode.put("DOM", "Dominican Republic");
        countriesCode.put("TMP", "East Timor");
        countriesCode.put("ECU", "Ecuador");
        countriesCode.put("EGY", "Egypt");
        countriesCode.put("SLV", "El Salvador");
        countriesCode.put("GNQ", "Equatorial Guinea");
        countriesCode.put("ERI", "Eritrea");
        countriesCode.put("EST", "Estonia");
        countriesCode.put("ETH", "Ethiopia");
        countriesCode.put("FLK", "Falkland Islands (Malvinas)");
        countriesCode.put("FRO", "Faeroe Islands");
        countriesCode.put("FJI", "Fiji");
        countriesCode.put("FIN", "Finland");
        countriesCode.put("FRA", "France");
        countriesCode.put("FXX", "France, Metropolitan");
        countriesCode.put("GUF", "French Guiana");
        countriesCode.put("PYF", "French Polynesia");
        countriesCode.put("GAB", "Gabon");
        countriesCode.put("GMB", "Gambia");
        countriesCode.put("GEO", "Georgia");
        countriesCode.put("D<<", "Germany");
        countriesCode.put("GIB", "Gibraltar");
        countriesCode.put("GRC", "Greece");
        countriesCode.put("GRL", "Greenland");
        countriesCode.put("GRD", "Grenada");
        countriesCode.put("GLP", "Guadeloupe");
        countriesCode.put("GUM", "Guam");
        countriesCode.put("GTM", "Guatemala");
        countriesCode.put("GIN", "Guinea");
        countriesCode.put("GUY", "Guyana");
        countriesCode.put("HTI", "Haiti");
        countriesCode.put("HMD", "Heard and McDonald Islands");
        countriesCode.put("VAT", "Holy See (Vatican City State)");
        countriesCode.put("HND", "Honduras");
        countriesCode.put("HKG", "Hong Kong");
        countriesCode.put("HUN", "Hungary");
        countriesCode.put("ISL", "Iceland");
        countriesCode.put("IND", "Guatemala");
        countriesCode.put("IND", "India");
        countriesCode.put("IDN", "Indonesia");
        countriesCode.put("IRN", "Iran, Islamic Republic of");
        countriesCode.put("IRQ", "Iraq");
        countriesCode.put("IRL", "Ireland");
        countriesCode.put("ISR", "Israel");
        countriesCode.put("ITA", "Italy");
        countriesCode.put("JAM", "Jamaica");
        countriesCode.put("JPN", "Japan");
        countriesCode.put("JOR", "Jordan");
        countriesCode.put("KAZ", "Kazakhstan");
        countriesCode.put("KEN", "Kenya");
        countriesCode.put("KWT", "Kuwait");
        countriesCode.put("KGZ", "Kyrgyzstan");
        countriesCode.put("LAO", "Lao People's Democratic Republic");
        countriesCode.put("LVA", "Latvia");
        countriesCode.put("LBN", "Lebanon");
        countriesCode.put("LSO", "Lesotho");
        countriesCode.put("LBY", "Libyan Arab Jamahiriya");
        countriesCode.put("LBR", "Liberia");
        countriesCode.put("LBY", "Libyan Arab Jamahiriya");
        countriesCode.put("LIE", "Liechtenstein");
        countriesCode.put("LTU", "Lithuania");
        countriesCode.put("LUX", "Kazakhstan");
        countriesCode.put("LUX", "Luxembourg");
        countriesCode.put("MDG", "Madagascar");
        countriesCode.put("MWI", "Malawi");
        countriesCode.put("MYS", "Malaysia");
        countriesCode.put("MDV", "Maldives");
        countriesCode.put("MLI", "Mali");
        countriesCode.put("MLT", "Malta");
        countriesCode.put("MHL", "Marshall Islands");
        countriesCode.put("MTQ", "Martinique");
        countriesCode.put("MRT", "Mauritania");
        countriesCode.put("MUS", "Mauritius");
        countriesCode.put("MYT", "Mayotte");
        countriesCode.put("MEX", "Mexico");
        countriesCode.put("FSM", "Micronesia, Federated States of");
        countriesCode.put("MCO", "Monaco");
        countriesCode.put("MNG", "Mongolia");
        countriesCode.put("MSR", "Montserrat");
        countriesCode.put("MAR", "Morocco");
        countriesCode.put("MOZ", "Mozambique");
        countriesCode.put("MMR", "Myanmar");
        countriesCode.put("NAM", "Namibia");
        countriesCode.put("NRU", "Nauru");
        countriesCode.put("NPL", "Nepal");
        countriesCode.put("NLD", "Netherlands, Kingdom of the");
        countriesCode.put("ANT", "Netherlands Antilles");
        countriesCode.put("NTZ", "Neutral Zone");
        countriesCode.put("NCL", "New Caledonia");
        countriesCode.put("NZL", "New Zealand");
        countriesCode.put("NIC", "Nicaragua");
        countriesCode.put("NER", "Niger");
        countriesCode.put("NGA", "Nigeria");
        countriesCode.put("NIU", "Niue");
        countriesCode.put("NRU", "Nauru");
        countriesCode.put("NFK", "Norfolk Island");
        countriesCode.put("MNP", "Northern Mariana Islands");
        countriesCode.put("NOR", "Norway");
        countriesCode.put("OMN", "Oman");
        countriesCode.put("NOR", "Norway");
        countriesCode.put("PAK", "Pakistan");
        countriesCode.put("PAN", "Panama");
        countriesCode.put("PNG", "Papua New Guinea");
        countriesCode.put("PRY", "Paraguay");
        countriesCode.put("NOR", "Norway");
        countriesCode.put("PER", "Peru");
        countriesCode.put("PHL", "Philippines");
        countriesCode.put("PCN", "Pitcairn");
        countriesCode.put("POL", "Poland");
        countriesCode.put("PRT", "Portugal");
        countriesCode.put("PRI", "Puerto Rico");
        countriesCode.put("QAT", "Qatar");
        countriesCode.put("KOR", "Republic of Korea");
        countriesCode.put("MDA", "Republic of Moldova");
        countriesCode.put("REU", "R\u00e9union");
        countriesCode.put("ROM", "Romania");
        countriesCode.put("RUS", "Russian Federation");
        countriesCode.put("RWA", "Rwanda");
        countriesCode.put("SHN", "Saint Helena");
        countriesCode.put("KNA", "Saint Kitts and Nevis");
        countriesCode.put("LCA", "Saint Lucia");
        countriesCode.put("SPM", "Saint Pierre and Miquelon");
        countriesCode.put("VCT", "Saint Vincent and the Grenadines");
        countriesCode.put("WSM", "Samoa");
        countriesCode.put("SMR", "San Marino");
        countriesCode.put("STP", "Sao Tome and Principe");
        countriesCode.put("SAU", "Saudi Arabia");
        countriesCode.put("SEN", "Portugal");
        countriesCode.put("SEN", "Senegal");
        countriesCode.put("SYC", "Seychelles");
        countriesCode.put("SLE", "Sierra Leone");
        countriesCode.put("SGP", "Singapore");
        countriesCode.put("SVK", "Slovakia");
        countriesCode.put("SVN", "Slovenia");
        countriesCode.put("SLB", "Solomon Islands");
        countriesCode.put("SOM", "Somalia");
        countriesCode.put("ZAF", "South Africa");
        countriesCode.put("SGS", "South Georgia and the South Sandwich Island");
        countriesCode.put("ESP", "Spain");
        countriesCode.put("LKA", "Sri Lanka");
        countriesCode.put("SDN", "Sudan");
        countriesCode.put("SUR", "Suriname");
        countriesCode.put("SJM", "Svalbard and Jan Mayen Islands");
        countriesCode.put("SWZ", "Swaziland");
        countriesCode.put("CHE", "Switzerland");
        countriesCode.put("SYR", "Syrian Arab Republic");
        countriesCode.put("TWN", "Taiwan Province of China");
        countriesCode.put("TJK", "Tajikistan");
        countriesCode.put("THA", "Thailand");
        countriesCode.put("MKD", "The former Yugoslav Republic of Macedonia");
        countriesCode.put("TGO", "Togo");
        countriesCode.put("TKL", "Tokelau");
        countriesCode.put("TON", "Tonga");
        countriesCode.put("TTO", "Trinidad and Tobago");
        countriesCode.put("TUN", "Tunisia");
        countriesCode.put("TUR", "Turkey");
        countriesCode.put("TKM", "Turkmenistan");
        countriesCode.put("TCA", "Turks and Caicos Islands");
        countriesCode.put("TUV", "Tuvalu");
        countriesCode.put("UGA", "Uganda");
        countriesCode.put("UKR", "Ukraine");
        countriesCode.put("ARE", "United Arab Emirate");
        countriesCode.put("GBR", "- Citizen");
        countriesCode.put("GBD", "Dependent territories citizen");
        countriesCode.put("GBN", "National (overseas)");
        countriesCode.put("GBO", "Overseas citizen");
        countriesCode.put("GBP", "Protected Person");
        countriesCode.put("TZA", "United Republic of Tanzania");
        countriesCode.put("USA", "United States of America");
        countriesCode.put("UMI", "United States of America Minor Outlying Islands");
        countriesCode.put("URY", "Uruguay");
        countriesCode.put("UZB", "Uzbekistan");
        countriesCode.put("VUT", "Vanuatu");
        countriesCode.put("VEN", "Venezuela");
        countriesCode.put("VNM", "Viet Nam");
        countriesCode.put("VGB", "Virgin Islands (Great Britian)");
        countriesCode.put("VIR", "Virgin Islands (United States)");
        countriesCode.put("WLF", "Wallis and Futuna Islands");
        countriesCode.put("ESH", "Western Sahara");
        countriesCode.put("YEM", "Yemen");
        countriesCode.put("ZAR", "Zaire");
        countriesCode.put("ZMB", "Zambia");
        countriesCode.put("ZWE", "Zimbabwe");
        countriesCode.put("UNO", "United Nations Organization");
        countriesCode.put("UNA", "United Nations");
        countriesCode.put("XXA", "Stateless (per\u00a0Article 1 of 1954 convention)");
        countriesCode.put("XXB", "Refugee");
        countriesCode.put("XXC", "Refugee (non-convention)");
        countriesCode.put("XXX", "Unspecified / Unknown");
    }

    // an ID card MRZ has three lines of 30 characters
    public static boolean correctMRZIDResults(OCRResult mrzOcrResult) {
        // When digitalRowLength is not 90, the result is rejected before the text is touched.
        if (mrzOcrResult.digitalRowLength != 90)
            return false;

        // The text must split into at least three lines, or the indexing below throws; any extra
        // lines are ignored.
        String[] lines = lineSplit.split(mrzOcrResult.ocrResultWithDelimiter);
        String firstLine = lines[0];
        String secondLine = lines[1];
        String thirdLine = lines[2];

        // All three lines must be exactly 30 characters, which keeps the fixed offsets below in
        // range.
        if (firstLine.length() != 30 || thirdLine.length() != 30 || secondLine.length() != 30)
            return false;

        // The issuing state sits at positions 2-4 of line one, and the nationality at positions
        // 15-17 of line two.
        String type = firstLine.substring(2, 5);
        String nationality = secondLine.substring(15, 18);

        // A read of "SEL" or "HEL" in either slot is rewritten to "BEL", which keeps the line at
        // 30 characters; other codes pass through unchanged.
        if (type.equals("SEL") || type.equals("HEL"))
            firstLine = firstLine.substring(0, 2) + "BEL" + firstLine.substring(5);

        if (nationality.equals("SEL") || nationality.equals("HEL"))
            secondLine = secondLine.substring(0, 15) + "BEL" + secondLine.substring(18);

        // Both text fields are overwritten with the three lines rejoined by a plain LF, so any CR
        // characters or extra lines in the input are dropped. The method returns true whether or
        // not a substitution happened.
        mrzOcrResult.ocrResultWithDelimiter = String.format("%s\n%s\n%s", firstLine, secondLine, thirdLine);
        mrzOcrResult.ocrRawResult = String.format("%s\n%s\n%s", firstLine, secondLine, thirdLine);

        return true;
    }

    /**
     * Accepts a three-line ID card MRZ only when every structural check passes and both date check
     * digits match; only then is the composite check digit computed, and it decides the result.
     * Any failed check returns false at once.
     */
    public static boolean validateIDCard(OCRResult mrzOcrResult) {
        // Fills the shared country table when it has fewer than 10 entries, before the issuer and
        // nationality lookups need it.
        if (countriesCode == null || countriesCode.size() < 10)
            initCouriesCode();

        if (mrzOcrResult.digitalRowLength != 90)
            return false;

        // As in correctMRZIDResults, fewer than three lines would make the indexing below throw.
        String[] lines = lineSplit.split(mrzOcrResult.ocrResultWithDelimiter);
        String firstLine = lines[0];
        String secondLine = lines[1];
        String thirdLine = lines[2];

        if (!(firstLine.length() == 30 && secondLine.length() == 30 && thirdLine.length() == 30)) {
            return false;
        }

        // The first five characters (document code, type and issuer) must all come from the set of
        // A-Z, '<', '|', '(' and ')'.
        String type = firstLine.substring(0, 5);
        Matcher typeMatcher = alphabeitInvertedSet.matcher(type);
        if (!typeMatcher.matches()) {
            return false;
        }

        // The issuer code at positions 2-4 must be a key of countriesCode; "D<<" counts because it
        // is a key.
        String issuer = type.substring(2, 5);
        if (!countriesCode.containsKey(issuer)) {
            return false;
        }

        // idIfno is the 14 characters of line one from position 5. Line two has a fixed layout:
        // birth date at 0-5 with its check digit at 6, sex at 7, expiry at 8-13 with its check
        // digit at 14, nationality at 15-17, optional data at 18-28, and the composite check digit
        // at 29.
        String idIfno = firstLine.substring(5, 5 + 14);
        String yob = secondLine.substring(0, 6);
        String cyob = secondLine.substring(6, 7);
        String yexp = secondLine.substring(8, 14);
        String cyexp = secondLine.substring(14, 15);
        String fullcd = secondLine.substring(29);

        // Each date, each date check digit and the composite digit must be all digits, so a '<' in
        // any of them rejects the card.
        Matcher digitMatcher = numericInvertedSet.matcher(yob);
        if (!digitMatcher.matches()) {
            return false;
        }

        digitMatcher = numericInvertedSet.matcher(cyob);
        if (!digitMatcher.matches()) {
            return false;
        }

        digitMatcher = numericInvertedSet.matcher(yexp);
        if (!digitMatcher.matches()) {
            return false;
        }

        digitMatcher = numericInvertedSet.matcher(cyexp);
        if (!digitMatcher.matches()) {
            return false;
        }

        digitMatcher = numericInvertedSet.matcher(fullcd);
        if (!digitMatcher.matches()) {
            return false;
        }

        // Sex must be F or M; the filler '<' is not accepted here.
        String sex = secondLine.substring(7, 8);
        String nationality = secondLine.substring(15, 18);
        Matcher sexMatcher = sexInvertedSet.matcher(sex);
        if (!sexMatcher.matches()) {
            return false;
        }

        // All 30 characters of line three, the name line, must come from the letter set, so a
        // digit anywhere in it fails.
        Matcher idInfoMacther = alphabeitInvertedSet.matcher(thirdLine);
        if (!idInfoMacther.matches()) {
            return false;
        }

        // The document code must start with 'I'; any other leading letter rejects the card.
        String doctype = firstLine.substring(0, 1);
        if (!doctype.equals("I")) {
            return false;
        }

        // The nationality must also be a known code.
        if (!countriesCode.containsKey(nationality)) {
            return false;
        }

        String idnum = null;
        String optional = null;
        // For a "BEL" issuer, the number is everything after position 5 with every '<' removed and
        // the final character dropped. For example, "1234567897" followed by fillers becomes
        // "123456789". For any other issuer, the first 9 characters from position 5 form the
        // number and the next 5 form the optional part.
        if (issuer.equals("BEL")) {
            String docnum = firstLine.substring(5);
            docnum = docnum.replaceAll("<", "");
            idnum = docnum.substring(0, docnum.length() - 1);
        } else {
            idnum = idIfno.substring(0, 9);
            optional = idIfno.substring(9);
        }

        // Both date check digits are verified first; the composite is only built and checked when
        // both hold.
        boolean yobVal = validateCheckDigitFromString(yob, cyob);
        boolean yexpVal = validateCheckDigitFromString(yexp, cyexp);

        if (yobVal == true && yexpVal == true) {
            // The composite input joins, in this order: the document number, the optional part,
            // line one from position 15 to its end, the birth date with its check digit, the
            // expiry with its check digit, and the 11 optional characters of line two.
            StringBuilder sb = new StringBuilder();
            sb.append(idnum);
            sb.append(optional);
            sb.append(firstLine.substring(15, 30));
            sb.append(yob);
            sb.append(cyob);
            sb.append(yexp);
            sb.append(cyexp);
            sb.append(secondLine.substring(18, 18 + 11));

            String val = sb.toString();
            String checkDigit = secondLine.substring(29);
            // the composite check digit decides the result
            boolean valResult = validateCheckDigitFromString(val, checkDigit);
            return valResult;
        }

        return false;
    }

    /**
     * Runs a Luhn-style checksum over an 8- or 9-digit number. Any other length, an empty or null
     * input, or a non-digit character returns false without computing anything.
     */
    public static boolean validateIsraeliID(String input) {
        boolean doesPass = false;
        if (!TextUtils.isEmpty(input) && (input.length() == 8 || input.length() == 9) && numericInvertedSet.matcher(input).matches()) {
            // split into digits
            int n = Integer.valueOf(input);
            ArrayList<Integer> digits = new ArrayList<Integer>();
            int j = 9;
            // least significant digit first, padded with zeros to a length of 9
            while (digits.size() < j) {
                // Each pass takes the units digit with % 10 and shifts with / 10; index 0 is the
                // units digit, and for 8-digit input the ninth entry is 0.
                int quot = n % 10;
                n /= 10;
                digits.add(quot);
            }
            // Double every value at an odd index and replace it with the sum of its digits.
            for (int i = digits.size() - 1; i >= 0; i -= 1) {
                if (i % 2 != 0) {
                    int sum = digits.get(i) * 2;
                    // A doubled digit is at most 18, so adding its tens and units digits (16
                    // becomes 1 + 6 = 7) keeps every entry a single digit.
                    if (sum >= 10) {
                        int quot = sum % 10;
                        sum = sum / 10;
                        sum = sum + quot;
                    }
                    digits.set(i, sum);
                }
            }
            // Worked example: "123456782" gives digits 2,8,7,6,5,4,3,2,1 from index 0. The
            // odd-index values 8,6,4,2 become 7,3,8,4, and the total is 40, which ends in 0 and
            // passes.
            int total = 0;
            for (int n1 : digits) {
                total += n1;
            }
            // A total below 10 is rejected even when it ends in 0, so only totals of 10, 20, 30
            // and so on pass.
            if (total >= 10) {
                int quot = total % 10;
                if (quot == 0) {
                    doesPass = true;
                }
            }
        }
        return doesPass;
    }

    // computes the 7-3-1 weighted check digit and compares it with the given check character
    private static boolean validateCheckDigitFromString(String value, String checksum) {
        // Any exception, such as one from a null value or checksum, is logged through Logger and
        // turned into false rather than propagating.
        try {
            int i = 0;
            // The weights cycle 7, 3, 1 over the positions, with i wrapping back to 0 after every
            // third character.
            int[] weight = {7, 3, 1};
            int sum = 0;
            int r = 0;
            final int valLen = value.length();
            final char[] charVal = new char[valLen];
            for (i = 0; i < valLen; ++i) {
                Character c = new Character(value.charAt(i));
                charVal[i] = c.charValue();
            }
            i = 0;
            for (int valIndx = 0; valIndx < valLen; ++valIndx) {
                char mrz = charVal[valIndx];
                // A digit counts as its value and an upper-case letter as its alphabet position
                // plus 9 ('A' is 10, 'Z' is 35); '<' and any other character count as 0.
                r = (Character.isDigit(mrz) ? Character.getNumericValue(mrz) : 0);
                r = (Character.isLetter(mrz) ? (r + (mrz - 65 + 10)) : r);
                sum += r * weight[i];
                if (++i == 3) i = 0;
                // r is reset to the running sum mod 10 after each character, so after the loop it
                // holds the check digit. For example, "520727" gives 35+6+0+49+6+7 = 103, so "3"
                // is expected. An empty value leaves r at 0.
                r = sum % 10;
            }
            final String strSum = String.valueOf(r);
            if (checksum.equals(strSum)) {
                return true;
            }
            // A computed 0 also accepts '<' as the check character, so a field made entirely of
            // fillers with a '<' check passes.
            if (r == 0) {
                return checksum.equals("<");
            }
            return false;
        } catch (Exception e) {
            Logger.i(TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Accepts a two-line passport MRZ given as text plus its digit count; all four field check
     * digits must hold.
     */
    public static boolean validatePassport(String mrz, int rDigitalValueLength) {
        // Fills the shared country table on first need, as the ID card path does.
        if (countriesCode == null || countriesCode.size() < 10)
            initCouriesCode();

        // a passport MRZ has two lines of 44 characters
        if (rDigitalValueLength != 88)
            return false;

        // The split is on LF alone, so a CRLF break leaves a CR on line one; that makes it 45
        // characters, and it fails the length test below.
        String[] lines = mrz.split("\n");
        String firstLine = lines[0];
        String secondLine = lines[1];

        if (firstLine.length() != 44 || secondLine.length() != 44) {
            return false;
        }

        // Every character of line one must be an upper-case letter or '<', so digits or lower case
        // reject it.
        for (int charPos = 0; charPos < firstLine.length(); charPos++) {
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ<".contains(String.valueOf(firstLine.charAt(charPos)))) {
                return false;
            }
        }

        // Lower-casing with a fixed locale keeps the test independent of the device language; only
        // a leading 'P' can pass, since line one is already limited to upper case.
        String documentType = String.valueOf(firstLine.charAt(0)).toLowerCase(Locale.US);
        if (!documentType.equals("p")) {
            return false;
        }

        // The issuer at positions 2-4 and the nationality at positions 10-12 of line two must each
        // map to a country name; an unknown code gives null and rejects the passport.
        String issuingCountry = firstLine.substring(2, 5);
        String expCountry = countriesCode.get(issuingCountry);
        if (expCountry == null) {
            return false;
        }
        String nationality = secondLine.substring(10, 13);

        expCountry = countriesCode.get(nationality);
        if (expCountry == null) {
            return false;
        }
        // Sex at position 20 must be M or F; the filler '<' is rejected.
        String sex = secondLine.substring(20, 21);
        if (sex.equals("M") || sex.equals("F")) {
        } else {
            return false;
        }

        // Line two layout: passport number at 0-8 with its check at 9, birth date at 13-18 with
        // its check at 19, expiry at 21-26 with its check at 27, and personal number at 28-41 with
        // its check at 42.
        String pn = secondLine.substring(0, 9);
        String birthDate = secondLine.substring(13, 19);
        String expDate = secondLine.substring(21, 27);
        String ps = secondLine.substring(28, 42);

        boolean pnVal = validateCheckDigitFromString(pn, secondLine.substring(9, 10));
        boolean birthDateVal = validateCheckDigitFromString(birthDate, secondLine.substring(19, 20));
        boolean expDateVal = validateCheckDigitFromString(expDate, secondLine.substring(27, 28));
        boolean psVal = validateCheckDigitFromString(ps, secondLine.substring(42, 43));

        if (pnVal == true && birthDateVal == true && expDateVal == true && psVal == true) {
            return true;
        }

        return false;
    }

    /**
     * validation pan card
     */
    public static boolean validationPanCard(String result) {
        // Accepts the text when it has at least two LF-separated lines, the last at least 2
        // characters long and the one before it exactly 10 characters; the content itself is not
        // checked. Null input returns false.
        if (result == null)
            return false;

        // String.split drops trailing empty strings, so a trailing newline does not make the last
        // line empty.
        String[] strLineArray = result.split("\n");
        if (strLineArray.length < 2) {
            return false;
        }

        String thirdLine = strLineArray[strLineArray.length - 1];
        if (thirdLine.length() < 2) {
            return false;
        }

        String secondLine = strLineArray[strLineArray.length - 2];
        if (secondLine.length() != 10) {
            return false;
        }

        return true;
    }

    /**
     * parse pan card result
     */
    public static String[] parsePanCardResult(String result) {
        if (result == null)
            return null;

        // Returns the lines split on LF, with trailing empty lines dropped by String.split; null
        // input gives null.
        String[] str = result.split("\n");
        return str;
    }

    /**
     * parse passport result
     */
    public static HashMap<String, String> parsePassportResult(String mrtData) {
        // Null input returns null. Any other failure, such as a line shorter than the offsets
        // below or a missing "<<", is swallowed by the catch, and the map is returned holding
        // whatever was stored so far.
        if (mrtData == null)
            return null;
        if (countriesCode == null || countriesCode.size() < 10)
            initCouriesCode();
        HashMap<String, String> data = new HashMap<String, String>();
        try
        {
            String[] lines = mrtData.split("\n");
            String firstLine = lines[0];
            String secondLine = lines[1];

            // The document code at position 0 is stored unless it is the filler '<'.
            String type = firstLine.substring(0, 1);
            if (!type.equals("") && !type.equals("<")) {
                data.put("kTISPassport_Type", type);
            }

            String issuer = firstLine.substring(2,5);

            // An unknown issuer code is stored as a null value rather than left out.
            String expCountry = countriesCode.get(issuer);
            data.put("kTISPassport_IssuingCountry", expCountry);

            // The surname is line one from position 5 up to the first "<<". The given names come
            // from the second piece of the whole line split on "<<". With "P<XXXDOE<<JANE<ANN<<<<"
            // the surname is "DOE" and the first name "JANEANN", because '<' is removed rather
            // than turned into a space.
            String fullname = firstLine.substring(5, firstLine.length());
            String[] names = firstLine.split("<<");
            fullname = fullname.substring(0, fullname.indexOf("<<"));

            String firstname = names[1];

            data.put("kTISPassport_SureName", fullname.replace("<", ""));
            data.put("kTISPassport_FirstName", firstname.replace("<", ""));

            String nationality = secondLine.substring(10, 13);
            // The nationality is stored as its country name, or as null for an unknown code.
            data.put("kTISPassport_Nationality", countriesCode.get(nationality));
            String sex = secondLine.substring(20, 21);

            data.put("kTISPassport_sex", sex);

            // Fillers are stripped from the passport number here and from the personal number
            // further down.
            String pn = secondLine.substring(0, 9);
            pn = pn.replace("<", "");
            data.put("kTISPassport_passportNumber", pn);

            // Both six-character date fields go through the same parse and reformat. A
            // ParseException jumps to the catch, leaving both dates and the personal number out of
            // the map.
            DateFormat dateFormat = new SimpleDateFormat("yymmdd");
            String birthDate = secondLine.substring(13, 19);
            String expDate = secondLine.substring(21, 27);

            Date dobdate = dateFormat.parse(birthDate);
            Date expdate = dateFormat.parse(expDate);

            SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yy");

            data.put("kTISPassport_DateOfBirth", sdf.format(dobdate));
            data.put("kTISPassport_ExpirationDate", sdf.format(expdate));

            String ps = secondLine.substring(28, 42);
            ps = ps.replace("<", "");
            data.put("kTISPassport_personalNumber", ps);

        }
        catch (Exception e)
        {
        }

        return data;
    }
    /**
     * Slices a three-line ID card MRZ into a map under the kTISCard_ keys, storing the raw code
     * whenever a country code is unknown; empty or null input returns null. There is no catch
     * here, so input with fewer than three lines, lines too short for the offsets, or a name line
     * without "<<" throws.
     */
    public static HashMap<String, String> parseIDCardResult(String mrtData) {
        if (mrtData == null || mrtData.length() == 0)
            return null;

        String[] lines = lineSplit.split(mrtData);

        HashMap<String, String> data = new HashMap<String, String>();

        String yob;
        String yoexp;

        if (countriesCode == null || countriesCode.size() < 10) {
            initCouriesCode();
        }

        String line1 = lines[0];
        String line2 = lines[1];
        String line3 = lines[2];

        // Line one gives the five-character type-and-issuer block and a ten-character number
        // field. Line two gives the birth date at 0-5, sex at 7, expiry at 8-13, nationality at
        // 15-17 and optional data at 18-28.
        String type = line1.substring(0, 5);
        String pn = line1.substring(5, 5 + 10);
        yob = line2.substring(0, 6);
        String moM = line2.substring(7, 7 + 1);
        yoexp = line2.substring(8, 8 + 6);
        String nationality = line2.substring(15, 15 + 3);
        String optional = line1.substring(15, 15 + 15);
        String optionalM = line2.substring(18, 18 + 11);

        String issuer = type.substring(2, 5);
        type = type.substring(0, 2);

        // Only the two-character document code is kept, and it is left out when it begins with
        // '<'.
        if (!type.equals("") && !type.startsWith("<"))
            data.put(kTISCard_Type, type);

        String expCountry = countriesCode.get(issuer);

        data.put(kTISCard_IssuingCountry, expCountry == null ? issuer : expCountry);
        // The number follows the same rule as in validateIDCard: for "BEL", the rest of line one
        // minus its fillers and last character; otherwise, the first 9 characters of the field.
        if (issuer.equals("BEL")) {
            String idAdditional = line1.substring(5);
            idAdditional = idAdditional.replaceAll("<", "");
            pn = idAdditional.substring(0, idAdditional.length() - 1);
        } else
            pn = pn.substring(0, 9);

        // Line three splits on "<<": the first piece is stored as the surname and the second as
        // the first name, with each remaining '<' turned into a space. For example,
        // "DOE<<JANE<ANN<<<<" gives "DOE" and "JANE ANN".
        String[] names = line3.split("<<");
        String firstname = names[0];
        String fullname = names[1];

        data.put(kTISCard_SureName, firstname.replaceAll("<", " "));
        data.put(kTISCard_FirstName, fullname.replaceAll("<", " "));

        expCountry = countriesCode.get(nationality);
        data.put(kTISCard_Nationality, expCountry == null ? nationality : expCountry);

        // The optional data keeps its length, with '<' turned into spaces, so an all-filler field
        // is stored as 11 spaces.
        optionalM = optionalM.replaceAll("<", " ");
        if (optionalM.length() > 0)
            data.put(kTISCard_OptionalMiddle, optionalM);

        // Sex is stored as read, and the document number with its fillers removed.
        data.put(kTISCard_Sex, moM);
        data.put(kTISCard_DocumentNumber, pn.replaceAll("<", ""));

        DateFormat dateFormat = new SimpleDateFormat("yymmdd");
        Date dobdate = null;
        Date expdate = null;

        // A date that fails to parse is stored as an empty string instead of aborting the whole
        // parse.
        try {
            dobdate = dateFormat.parse(yob);
            expdate = dateFormat.parse(yoexp);
        } catch (ParseException e) {
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yy");

        data.put(kTISCard_DateOfBirth, dobdate == null ? "" : sdf.format(dobdate));
        data.put(kTISCard_ExpirationDate, expdate == null ? "" : sdf.format(expdate));

        return data;
    }

    /**
     * Turns barcode element text into a map from readable field names to values. identifyAndParse
     * writes into the static parsedDictionary, so parseDLBarcode must assign that field before
     * calling it.
     */
    public static class DLBarcodeParser
    {
        // ANSI element id -> parsed field name
        private static HashMap<String, String> keysDictionary;

        // state-specific overrides of the ANSI dictionary
        private static HashMap<String, HashMap> stateDictionaries;

        // holds parsed values
        private static HashMap<String, String> parsedDictionary;

        /**
         * Splits the header line at each occurrence of "DL".
         */
        private static Pattern dlSplit = Pattern.compile("DL");
        private static Pattern lineSplit = Pattern.compile("[\r\n]+");
        /**
         * Strips whitespace from both ends of a string.
         */
        private static Pattern whiteSpaceTrim = Pattern.compile("^[\\s]+|[\\s]+$");
        /**
         * Strips runs of commas from both ends of a string.
         */
        private static Pattern commaTrim = Pattern.compile("^[,]+|[,]+$");

        /**
         * Readable field names used as the keys of the returned map; callers see the text, not the
         * constant names.
         */
        private static final String DOCUMENT_NUMBER = "Document Number";
        private static final String CUSTOMER_SPECIFIC_CONTROL_NUMBER = "Customer Specific Control Number";
        private static final String COMPLIANCE_TYPE = "Compliance Type";
        private static final String LAST_NAME = "Last Name";
        private static final String FIRST_NAME = "First Name";
        private static final String MIDDLE_NAME = "Middle Name";
        private static final String SOCIAL_SECURITY_NUMBER = "Social Security Number";
        private static final String NAME_SUFFIX = "Name Suffix";
        private static final String LIMITED_DURATION_DOCUMENT_INDICATOR = "Limited Duration Document Indicator";
        private static final String DATE_OF_BIRTH = "Date Of Birth";
        private static final String ID_NUMBER = "ID Number";
        private static final String CLASS = "Class";
        private static final String RESTRICTION_CODE = "Restriction Code";
        private static final String ENDORSEMENT_CODE = "Endorsement Code";
        private static final String WEIGHT = "Weight";
        private static final String HEIGHT = "Height";
        private static final String EYE_COLOR = "Eye Color";
        private static final String HAIR_COLOR = "Hair Color";
        private static final String ADDRESS = "Address";
        private static final String ADDRESS_ADDITIONAL = "Address Additional info";
        private static final String CITY = "City";
        private static final String STATE = "State";
        private static final String POSTAL_CODE = "Postal Code";
        private static final String EXPIRATION_DATE = "Expiration Date";
        private static final String ISSUE_DATE = "Issue Date";
        private static final String SEX = "Sex";
        private static final String COUNTRY = "Country";
        private static final String ETHNICITY = "Ethnicity";
        private static final String COUNTRY_ID = "Country ID";
        private static final String FEDERAL_COMMERCIAL_VEHICLE_CODES = "Federal Commercial Vehicle Codes";
        private static final String INVENTORY_CONTROL_NUMBER = "Inventor Control Number";
        private static final String AUDIT_INFORMATION = "Audit Information";
        private static final String REVISION_DATE = "Revision Date";
        private static final String CARD_REVISION_DATE = "Card Revision Date";
        private static final String DUPLICATES = "Duplicates";
        private static final String ORGAN_DONOR = "Organ Donor";
        private static final String LAST_NAME_TRUNCATION = "Last Name Truncation";
        private static final String FIRST_NAME_TRUNCATION = "First Name Truncation";
        private static final String MIDDLE_NAME_TRUNCATION = "Middle Name Truncation";
        private static final String WA_SPECIFIC_ENDORSEMENT = "WA Specific Endorsements";
        private static final String UNDER_18_UNTIL = "Under 18 Until";
        private static final String UNDER_21_UNTIL = "Under 21 Until";
        private static final String TRANSACTION_TYPES = "Transaction Types";
        private static final String TEMP_VISITOR = "Temp Visitor";

        /**
         * Builds the ANSI element-id table. A null value has the same effect as an id missing from
         * the table: the line is dropped. DCB is put twice, and the later put leaves it mapped to
         * RESTRICTION_CODE. DAA, DAC and DCT are handled by name in identifyAndParse before any
         * lookup, so their entries here are not consulted.
         */
        private static HashMap<String, String> getKeysDictionary()
        {
            HashMap<String, String> dict = new HashMap<String, String>();

            dict.put("DCB", MIDDLE_NAME);
            dict.put("DAA", null);
            dict.put("DAB", LAST_NAME);
            dict.put("DAC", FIRST_NAME);
            dict.put("DCS", LAST_NAME);
            dict.put("DAD", MIDDLE_NAME);
            dict.put("DAE", NAME_SUFFIX);
            dict.put("DCT", null);
            dict.put("DAG", ADDRESS);
            dict.put("DAI", CITY);
            dict.put("DAJ", STATE);
            dict.put("DAK", POSTAL_CODE);
            dict.put("DAL", ADDRESS);
            dict.put("DAH", ADDRESS_ADDITIONAL);
            dict.put("DAM", ADDRESS_ADDITIONAL);
            dict.put("DAN", CITY);
            dict.put("DAO", STATE);
            dict.put("DAP", POSTAL_CODE);
            dict.put("DAQ", ID_NUMBER);

            dict.put("DAR", CLASS);

            dict.put("DAS", RESTRICTION_CODE);
            dict.put("DAT", ENDORSEMENT_CODE);

            // Several ids share one name (DAU and DAV both feed HEIGHT), so whichever appears on
            // the later line wins.
            dict.put("DAV", HEIGHT);
            dict.put("DAU", HEIGHT);
            dict.put("DAW", WEIGHT);
            dict.put("DAY", EYE_COLOR);
            dict.put("DAZ", HAIR_COLOR);
            dict.put("DBA", EXPIRATION_DATE);
            dict.put("DBB", DATE_OF_BIRTH);
            dict.put("DBC", SEX);
            dict.put("DBD", ISSUE_DATE);

            dict.put("DBF", DUPLICATES);
            dict.put("DBH", ORGAN_DONOR);

            dict.put("DBK", SOCIAL_SECURITY_NUMBER);
            dict.put("DCA", CLASS);
            dict.put("DCB", RESTRICTION_CODE);
            dict.put("DCD", ENDORSEMENT_CODE);
            dict.put("DCE", LIMITED_DURATION_DOCUMENT_INDICATOR);
            dict.put("DCF", DOCUMENT_NUMBER);
            dict.put("DCG", COUNTRY_ID);
            dict.put("DCH", FEDERAL_COMMERCIAL_VEHICLE_CODES);
            dict.put("DCJ", AUDIT_INFORMATION);
            dict.put("DCK", INVENTORY_CONTROL_NUMBER);

            dict.put("DCL", ETHNICITY);
            dict.put("DCU", NAME_SUFFIX);
            dict.put("DDA", COMPLIANCE_TYPE);
            dict.put("DDB", CARD_REVISION_DATE);

            dict.put("DDD", LIMITED_DURATION_DOCUMENT_INDICATOR);
            dict.put("DDE", LAST_NAME_TRUNCATION);
            dict.put("DDF", FIRST_NAME_TRUNCATION);
            dict.put("DDG", MIDDLE_NAME_TRUNCATION);
            dict.put("DDK", ORGAN_DONOR);
            dict.put("ZNE", TEMP_VISITOR);
            dict.put("ZWA", CUSTOMER_SPECIFIC_CONTROL_NUMBER);
            dict.put("ZWB", WA_SPECIFIC_ENDORSEMENT);
            dict.put("ZWC", TRANSACTION_TYPES);
            dict.put("ZWD", UNDER_18_UNTIL);
            dict.put("ZWE", UNDER_21_UNTIL);
            dict.put("ZWF", REVISION_DATE);

            // keys that are recognized but not stored
            dict.put("DDH", null);
            dict.put("DDI", null);
            dict.put("DDJ", null);

            dict.put("ZCB", null);
            dict.put("ZCC", null);
            dict.put("ZCD", null);
            dict.put("ZCZ", null);

            dict.put("ZFC", null);
            dict.put("ZFD", null);
            dict.put("ZFZ", null);

            dict.put("ZGB", null);
            dict.put("ZGC", null);
            dict.put("ZGD", null);
            dict.put("ZGE", null);
            dict.put("ZGF", null);
            dict.put("ZGG", null);
            dict.put("ZGH", null);
            dict.put("ZGI", null);
            dict.put("ZGJ", null);
            dict.put("ZGK", null);
            dict.put("ZGL", null);
            dict.put("ZGM", null);
            dict.put("ZMZ", null);

            return dict;
        }

        /**
         * Returns the value of the first DAJ element found, with commas stripped around the line
         * and around the value, or null when none appears. Unlike identifyAndParse, it does not
         * trim whitespace before taking the key, so a DAJ line with leading spaces is not found.
         */
        private static String getState(String[] parts)
        {
            String state = null;
            for (int i = 0; i < parts.length; i += 1)
            {
                String rawLine = parts[i];

                String trimmed = commaTrim.matcher(rawLine).replaceAll("");
                // More than three characters are needed so that at least one value character
                // follows the key.
                if (trimmed.length() > 3)
                {
                    String key = trimmed.substring(0, 3);
                    String value = trimmed.substring(3);
                    value = value.trim();
                    value = commaTrim.matcher(value).replaceAll("");

                    if (key.equals("DAJ"))
                    {
                        state = value;
                        break;
                    }
                }
            }
            return state;
        }

        /**
         * State-specific key overrides, looked up by the value of the DAJ element.
         */
        private static HashMap<String, HashMap> getStateDictionaries()
        {
            // Keys are DAJ values exactly as read, so "WA" and "NY" match only in that spelling
            // and case. A key listed here bypasses the generic handling entirely; for example,
            // WA's DCE is stored as WEIGHT instead of LIMITED_DURATION_DOCUMENT_INDICATOR.
            HashMap<String, HashMap> dict = new HashMap<String, HashMap>();

            HashMap<String, String> WA = new HashMap<String, String>();
            WA.put("DCB", RESTRICTION_CODE);
            WA.put("DCE", WEIGHT);
            dict.put("WA", WA);

            HashMap<String, String> NY = new HashMap<String, String>();
            NY.put("DCB", RESTRICTION_CODE);

            dict.put("NY", NY);

            return dict;
        }

        /**
         * Maps each element line into parsedDictionary, which must already be assigned. The key is
         * the first three characters of the cleaned line. Lines of three characters or fewer,
         * empty values and the value NONE are skipped. When two lines resolve to the same field
         * name, the later line's value wins.
         */
        private static void identifyAndParse(String[] lines, String state)
        {
            HashMap<String, String> stateDictionary = stateDictionaries.get(state);     // may be null

            String trimmed, field;
            String key = null;
            String value;
            for (int i = 0; i < lines.length; i += 1)
            {
                String rawLine = lines[i];

                // Whitespace and then commas are stripped from both ends, so a line like " DAQ123,
                // " reduces to "DAQ123".
                trimmed = rawLine.trim();
                trimmed = commaTrim.matcher(trimmed).replaceAll("");
                field = whiteSpaceTrim.matcher(trimmed).replaceAll("");

                if (field.length() > 3)
                {
                    key = field.substring(0, 3);                                        // DAQ, DAS etc.
                    value = field.substring(3);
                    value = value.trim();

                    value = commaTrim.matcher(value).replaceAll("");
                    value = whiteSpaceTrim.matcher(value).replaceAll("");

                    // NONE in any case is treated as absent and never overwrites an earlier value.
                    if (value.length() == 0 || value.toUpperCase().equals("NONE"))
                        continue;

                    boolean foundInStateDictionary = false;

                    // A key listed for the state is final: a null mapping drops the line, and the
                    // ANSI rules below are skipped.
                    if (stateDictionary != null && stateDictionary.containsKey(key))
                    {
                        foundInStateDictionary = true;
                        String parsedKey = stateDictionary.get(key);      // parsed key may be null
                        if (parsedKey != null)
                        {
                            parsedDictionary.put(parsedKey, value);
                        }
                    }
                    if (!foundInStateDictionary)
                    {
                        // For DAC and DCT, commas become spaces and runs of spaces collapse; the
                        // first word becomes FIRST_NAME and the rest MIDDLE_NAME. For example,
                        // "JANE,ANN MARIE" yields "JANE" and "ANN MARIE". A single word sets only
                        // FIRST_NAME.
                        if (key.equals("DCT") || key.equals("DAC"))
                        {
                            value = value.replace(',', ' ');
                            value = value.replaceAll(" +", " ");
                            value = value.trim();
                            int pos = value.indexOf(' ');
                            if (pos == -1)
                                parsedDictionary.put(FIRST_NAME, value);
                            else
                            {
                                parsedDictionary.put(FIRST_NAME, value.substring(0, pos));
                                parsedDictionary.put(MIDDLE_NAME, value.substring(pos + 1));
                            }
                        }
                        else if (key.equals("DAA"))                             // old-style full name: last, first, middle
                        {
                            // Commas become spaces, and the value splits on runs of spaces. For
                            // example, "DOE,JANE,ANN,MARIE" gives LAST_NAME "DOE", FIRST_NAME
                            // "JANE" and MIDDLE_NAME "ANN MARIE", with the extra tokens joined by
                            // single spaces.
                            value = value.replace(',', ' ');

                            String[] tokens = value.split(" +");

                            if (tokens.length > 0 && tokens[0].length() > 0)
                                parsedDictionary.put(LAST_NAME, tokens[0].trim());
                            if (tokens.length > 1 && tokens[1].length() > 0)
                                parsedDictionary.put(FIRST_NAME, tokens[1].trim());
                            if (tokens.length > 2 && tokens[2].length() > 0)
                                if (tokens.length > 3)
                                {
                                    String[] tokens2 = new String[tokens.length - 2];
                                    System.arraycopy(tokens, 2, tokens2, 0, tokens.length - 2);
                                    parsedDictionary.put(MIDDLE_NAME, TextUtils.join(" ", tokens2).trim());
                                }
                                else
                                    parsedDictionary.put(MIDDLE_NAME, tokens[2].trim());
                        }
                        else    // any other key is looked up in the ANSI dictionary
                        {
                            String parsedKey = keysDictionary.get(key);       // parsed key may be null
                            if (parsedKey != null)
                            {
                                parsedDictionary.put(parsedKey, value);
                            }
                        }
                    }
                }
            }
            return;
        }

        /**
         * Returns null for null or empty input, otherwise a new map of field names to values. The
         * header is the first line longer than three characters after whitespace trimming. If it
         * contains ANSI or AAMVA in any case, it is split at each "DL" and its pieces replace it,
         * followed by the lines after it; "ANSI 6360DLDAQ123" yields "ANSI 6360", whose key ANS is
         * ignored, and "DAQ123". In that case any lines before the header are dropped.
         */
        public static HashMap<String,String> parseDLBarcode(String barcodeString
        )
        {
            if (barcodeString == null || barcodeString.length() == 0)
                return null;

            // The lookup tables are built on the first call and reused afterwards.
            if (keysDictionary == null)
                keysDictionary = getKeysDictionary();

            if (stateDictionaries == null)
                stateDictionaries = getStateDictionaries();

            String[] lines = lineSplit.split(barcodeString);

            String line = "", internalString;
            int i = 0;
            // i ends at the header's index, or at lines.length when no line is long enough; in
            // that case line holds the last trimmed line, which is too short to contain either
            // marker.
            for (i = 0;i <lines.length;i++)
            {
                line = lines[i];
                line = whiteSpaceTrim.matcher(line).replaceAll("");

                if (line.length() > 3)
                    break;
            }
            internalString = line;
            // the header line may carry the first elements after the DL subfile designator

            if (internalString.toUpperCase().contains("ANSI") || internalString.toUpperCase().contains("AAMVA"))
            {
                String[] internalString_tokens = dlSplit.split(internalString);	// separate at DL token

                // The new array holds the header pieces followed by the lines after index i;
                // copying the tail is skipped when the header was the last line.
                String[] shorter = new String[internalString_tokens.length + (lines.length - i - 1)];
                System.arraycopy(internalString_tokens, 0, shorter, 0, internalString_tokens.length);
                if (i < lines.length - 1)
                    System.arraycopy(lines, i + 1, shorter, internalString_tokens.length, lines.length - i - 1);
                lines = shorter;
            }

            // A new result map is assigned before identifyAndParse writes into the static field,
            // so each call returns its own map.
            parsedDictionary = new HashMap<String,String>();

            // The state is read from all lines first, so a DAJ element anywhere selects the
            // overrides even for lines that come before it.
            String state = getState(lines);

            identifyAndParse(lines, state);

            return parsedDictionary;
        }
    }
}
