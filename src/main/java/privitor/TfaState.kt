/*
 * Gson maps JSON "tfa_state" strings onto these constants by exact name.
 */
package privitor

/**
 * Example literal:
 *      "tfa_state":"ENROLL_REQUIRED"
 */
enum class TfaState {
    ENROLL_REQUIRED, REGISTERED, ELIGIBLE_FOR_REGISTRATION
}
