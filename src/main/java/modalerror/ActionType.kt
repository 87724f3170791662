/*
 * The kinds of action an error modal can offer.
 */
package modalerror

enum class ActionType {
    RETRY,
    DISMISS,
    CALL,
    EMAIL,
    WEB
}
