/*
 * Purposes a questionnaire can carry; a purpose is parcelled by its constant name.
 */
package app.login.model

enum class VerificationPurpose {
    MFA_RESET,
    UNKNOWN;
}
