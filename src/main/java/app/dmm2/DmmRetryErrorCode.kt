/*
 * Maps the eight retry DMM error constants to their string codes: DMM003, then DMM013 through
 * DMM019.
 */
package app.dmm2

enum class DmmRetryErrorCode(val errorCode: String) {
    DMM_ERROR_CODE_003("DMM003"),
    DMM_ERROR_CODE_013("DMM013"),
    DMM_ERROR_CODE_014("DMM014"),
    DMM_ERROR_CODE_015("DMM015"),
    DMM_ERROR_CODE_016("DMM016"),
    DMM_ERROR_CODE_017("DMM017"),
    DMM_ERROR_CODE_018("DMM018"),
    DMM_ERROR_CODE_019("DMM019");
}
