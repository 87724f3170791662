/*
 * Maps DMM error constants to a code and, for some, a v1 variant, and checks whether a string
 * matches any of them.
 */
package app.dmm2

enum class DmmErrorCode(val errorCode: String, val errorCodeV1: String) {
    DMM_ERROR_CODE_001("DMM001", ""),
    DMM_ERROR_CODE_002("DMM002", ""),
    DMM_ERROR_CODE_020("DMM020", "DMM020_v1"),
    DMM_ERROR_CODE_021("DMM021", "DMM021_v1"),
    DMM_ERROR_CODE_022("DMM022", "DMM022_v1"),
    DMM_ERROR_CODE_023("DMM023", "DMM023_v1"),
    DMM_ERROR_CODE_024("DMM024", "DMM024_v1"),
    DMM_ERROR_CODE_025("DMM025", "DMM025_v1"),
    DMM_ERROR_CODE_026("DMM026", "DMM026_v1"),
    DMM_ERROR_CODE_045("DMM045", ""),
    /**
     * UNKNOWN reuses DMM020, so that string matches both this entry and DMM_ERROR_CODE_020.
     */
    UNKNOWN("DMM020", "");

    companion object {
        /**
         * Checks both columns, so "DMM020" and "DMM020_v1" both return true, while null never
         * matches because every stored code is non-null.
         */
        fun containsCode(errorCode: String?): Boolean {
            return DmmErrorCode.values().any { it.errorCode == errorCode || it.errorCodeV1 == errorCode }
        }
    }
}
