/*
 * Lists the 2SV codes as enum constants, each holding its string value. Only codes 001 to 003 also
 * have full-page variants, whose values are the same code after the FULLPAGE prefix kept in the
 * companion.
 */
package app.twofactor

/**
 * 2SV codes.
 */
enum class PriviTorCode(val value: String) {

    TWO_SV_001("2SV001"),
    TWO_SV_002("2SV002"),
    TWO_SV_003("2SV003"),
    TWO_SV_004("2SV004"),
    TWO_SV_005("2SV005"),
    TWO_SV_006("2SV006"),
    TWO_SV_007("2SV007"),
    TWO_SV_008("2SV008"),
    TWO_SV_009("2SV009"),

    /**
     * 2SV codes with FULLPAGE prefix
     */
    FULLPAGE_TWO_SV_001("FULLPAGE.2SV001"),
    FULLPAGE_TWO_SV_002("FULLPAGE.2SV002"),
    FULLPAGE_TWO_SV_003("FULLPAGE.2SV003");

    companion object {
        const val FULLPAGE = "FULLPAGE."
    }
}
