package app.scene

import modalerror.ErrorResponse

/**
 * Factory for creating exceptions from NovaErrorResponse bodies.
 *
 * @see ErrorResponse for error details
 */
interface ErrorExceptionFactory {
    /**
     * Convert NovaErrorResponse body to custom exception.
     *
     * @param novaErrorResponse ErrorResponse body (nullable)
     * @return Custom exception
     */
    fun toException(novaErrorResponse: ErrorResponse?): Exception
}
