/*
 * Lists the outcomes of a runtime permission check as reported by PermissionStatusChecker.
 */
package permissions

enum class PermissionStatus {
    BLOCKED_OR_NEVER_ASKED,
    DENIED,
    GRANTED
}
