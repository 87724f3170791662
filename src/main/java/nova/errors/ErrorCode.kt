package nova.errors

/**
 * This code represents Nova specific error codes
 *
 * @property value The error code from nova
 */
enum class ErrorCode(val value: String) {
    QB0001("QB0001"), // VALIDATION ERROR For any front end validation related issue
    QB0002("QB0002"), // SERVICE ERROR For any service related issue.
    QB0003("QB0003"), // GENERIC ERROR For everything else
    /**
     * Dotted value unlike the others; it must match the thrown code exactly.
     */
    QB_VALIDATION_SESSIONID_EXPIRED("QB.VALIDATION.SESSIONID_EXPIRED"),
}
