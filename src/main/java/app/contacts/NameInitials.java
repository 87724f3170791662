/*
 * Reduces a full name to upper-case initials. getInitials first drops a leading title or rank with
 * stripPrefix, then a trailing suffix with stripSuffix, and hands the rest to toInitials. For
 * example, "Dr. John Smith Jr." becomes "John Smith Jr.", then "John Smith", then "JS". A title or
 * suffix matches with or without its trailing dot, because each map holds the bare form as key and
 * the dotted form as value.
 */
package app.contacts;

import java.util.HashMap;
import java.util.Map;

public class NameInitials {

    /**
     * Holds the entries from createSuffixMap (II, Jr, PhD and the like); stripSuffix tests the
     * last word against it.
     */
    private static final Map<String, String> prefixes = createSuffixMap();
    /**
     * Holds the titles from createPrefixMap; stripPrefix tests the first word against it.
     */
    private static final Map<String, String> suffixes = createPrefixMap();

    /**
     * These ranks are two words long, so a first-word lookup cannot catch them; stripPrefix
     * instead matches them at the very start of the untrimmed name.
     */
    private static final String[] ranks = {"1st Lt", "Lt Col", "Lt Col.", "Lt. Col."};

    private static Map<String, String> createPrefixMap() {
        Map<String, String> prefixMap = new HashMap<String, String>();
        prefixMap.put("Adm", "Adm.");
        prefixMap.put("Atty", "Atty.");
        prefixMap.put("Brother", "Brother.");
        prefixMap.put("Capt", "Capt.");
        prefixMap.put("Chief", "Chief.");
        prefixMap.put("Cmdr", "Cmdr.");
        prefixMap.put("Col", "Col.");
        prefixMap.put("Dean", "Dean.");
        prefixMap.put("Dr", "Dr.");
        prefixMap.put("Elder", "Elder.");
        prefixMap.put("Father", "Father.");
        prefixMap.put("Gen", "Gen.");
        prefixMap.put("Gov", "Gov.");
        prefixMap.put("Hon", "Hon.");
        prefixMap.put("MSgt", "MSgt.");
        prefixMap.put("Mr", "Mr.");
        prefixMap.put("Mrs", "Mrs.");
        prefixMap.put("Ms", "Ms.");
        prefixMap.put("Prince", "Prince.");
        prefixMap.put("Prof", "Prof.");
        prefixMap.put("Rabbi", "Rabbi.");
        prefixMap.put("Rev", "Rev.");
        prefixMap.put("Sister", "Sister.");
        prefixMap.put("Maj", "Maj.");

        return prefixMap;
    }

    private static Map<String, String> createSuffixMap() {
        Map<String, String> suffixMap = new HashMap<String, String>();
        suffixMap.put("II", "II.");
        suffixMap.put("III", "III.");
        suffixMap.put("IV", "IV.");
        suffixMap.put("CPA", "CPA.");
        suffixMap.put("DDS", "DDS.");
        suffixMap.put("Esq", "Esq.");
        suffixMap.put("JD", "JD.");
        suffixMap.put("Jr", "Jr.");
        suffixMap.put("LLD", "LLD.");
        suffixMap.put("MD", "MD.");
        suffixMap.put("PhD", "PhD.");
        suffixMap.put("Ret", "Ret.");
        suffixMap.put("RN", "RN.");
        suffixMap.put("Sr", "Sr.");
        suffixMap.put("DO", "DO.");

        return suffixMap;
    }

    private String toInitials(String fullName) {
        if (fullName == null || fullName.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // Trimming first stops the split from yielding an empty leading word; the split breaks on
        // runs of whitespace.
        String[] trimName = fullName.trim().split("[\\s]+");
        // More than two words: only the first and the last word give initials
        if (trimName.length > 2) {
            final int middleNameIndex = trimName.length - 1;
            String firstName = trimName[0];
            String middleName = trimName[middleNameIndex];
            if (firstName != null && middleName != null && firstName.length() > 0 && middleName.length() > 0) {
                sb.append(String.valueOf(trimName[0].charAt(0)).toUpperCase());
                sb.append(String.valueOf(trimName[middleNameIndex].charAt(0)).toUpperCase());

                return sb.toString();
            } else {
                return "";
            }
        }

        // One or two words give one initial each, so "ann lee" gives "AL" and "Cher" gives "C".
        for (String name : trimName) {
            sb.append(String.valueOf(name.charAt(0)).toUpperCase());
        }

        return sb.toString();
    }

    private String stripPrefix(String fullName) {
        String prefixString = fullName.trim().split("[\\s]+")[0];
        String name = fullName;

        if (suffixes.containsValue(prefixString) || suffixes.containsKey(prefixString)) {
            // Cuts everything up to the end of the first word, because indexOf finds that word at
            // its first occurrence; a name that is only a title becomes empty.
            name = name.substring(name.indexOf(prefixString) + prefixString.length());
        }

        // Each rank is tested against the original input, so a later match overrides earlier
        // results: "Lt Col. Ann" becomes ". Ann" via "Lt Col", then " Ann" via "Lt Col.".
        for (String rank : ranks) {
            if (fullName.startsWith(rank)) {
                name = fullName.replace(rank, "");
            }
        }

        return name.trim();

    }

    private String stripSuffix(String fullName) {
        String suffixString = fullName.trim().split("[\\s]+")[fullName.trim().split("[\\s]+").length - 1];
        String name = fullName;

        if (prefixes.containsValue(suffixString) || prefixes.containsKey(suffixString)) {
            // Cuts from the last occurrence of the final word, so "Ann Lee PhD" becomes "Ann Lee";
            // a name that is only a suffix becomes empty.
            name = name.substring(0, name.lastIndexOf(suffixString));
        }

        return name.trim();
    }

    /**
     * Returns the upper-case initials of a name, leaving out titles, ranks and suffixes.
     */
    public String getInitials(String fullName) {

        // Null and empty input return early, because both strip methods call trim on their
        // argument.
        if (fullName == null || fullName.isEmpty()) {
            return "";
        }

        final String newName = stripSuffix(stripPrefix(fullName));
        return toInitials(newName);

    }


}
