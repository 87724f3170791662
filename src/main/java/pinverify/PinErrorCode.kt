/*
 * Known PIN verification error codes, matched to raw string codes by exact constant name.
 */
package pinverify

enum class PinErrorCode {
    PIN_REQUIRED,
    PIN_UNAVAILABLE,
    INVALID_PIN,
    PIN_VALIDATION_FAILED,
    UNKNOWN;

    companion object {

        fun isValidCode(errorCode: String?): Boolean {
            // Null or unmatched codes are invalid; fromCode maps them to UNKNOWN.
            return entries.any { it.name == errorCode }
        }

        fun fromCode(errorCode: String?): PinErrorCode {
            return entries.firstOrNull { it.name == errorCode } ?: UNKNOWN
        }
    }
}
