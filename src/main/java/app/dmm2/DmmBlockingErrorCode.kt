/*
 * Maps each blocking DMM error constant to its string code.
 */
package app.dmm2

enum class DmmBlockingErrorCode(val errorCode: String) {
    DMM_ERROR_CODE_046("DMM046"),
    DMM_ERROR_CODE_047("DMM047"),
    DMM_ERROR_CODE_048("DMM048"),
    DMM_ERROR_CODE_054("DMM054"),
    DMM_ERROR_CODE_055("DMM055");
}
