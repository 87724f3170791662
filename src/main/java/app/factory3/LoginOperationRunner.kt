/*
 * Runs a login operation synchronously and returns its result unchanged.
 */
package app.factory3

internal class LoginOperationRunner {
    fun run(operation: LoginOperation): LoginOperation.OperationResult {
        return operation.execute()
    }
}
