/*
 * Lists the four states an authentication attempt's status can take.
 */
package app.auth.state

enum class AuthStatus {
    NOT_COMPLETED,
    COMPLETED,
    CHALLENGE_REQUIRED,
    FAILED
}
