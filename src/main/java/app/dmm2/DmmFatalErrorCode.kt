/*
 * Maps the six fatal DMM error constants to their string codes, DMM049 to DMM053 plus DMM059.
 */
package app.dmm2

enum class DmmFatalErrorCode(val errorCode: String) {
    DMM_ERROR_CODE_049("DMM049"),
    DMM_ERROR_CODE_050("DMM050"),
    DMM_ERROR_CODE_051("DMM051"),
    DMM_ERROR_CODE_052("DMM052"),
    DMM_ERROR_CODE_053("DMM053"),
    DMM_ERROR_CODE_059("DMM059");
}
