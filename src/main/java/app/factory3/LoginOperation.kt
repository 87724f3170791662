/*
 * Base type for one login step, whose execute reports an OperationResult.
 */
package app.factory3

abstract class LoginOperation {
    abstract fun execute(): OperationResult

    enum class OperationResult {
        SUCCESS,
        ERROR,
        TIMEOUT,
        PREFERENCE
    }
}
