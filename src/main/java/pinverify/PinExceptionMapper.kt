/*
 * Converts a throwable into a domain exception from the error code the nova error mapper extracts.
 * A recognised PIN code yields a PinException with the dictionary entry and any public key from
 * metadata; another code with a dictionary entry becomes a dictionary exception; anything else
 * goes to a caller-supplied fallback, which by default returns an Exception with message
 * "unknown".
 */
package pinverify

import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorResponse

object PinExceptionMapper {

    fun toException(throwable: Throwable, errorDictionaryMapper: ErrorDictionary): Exception {
        return mapException(throwable, errorDictionaryMapper)
    }

    fun mapException(
        throwable: Throwable,
        errorDictionaryMapper: ErrorDictionary,
        additionalChecks: (ErrorResponse?) -> Exception = UnknownExceptionFallback,
    ): Exception {
        val novaError = with(NovaErrorMapper) { throwable.novaError() }

        // A missing code, including no extracted error at all, skips the dictionary and goes
        // straight to the fallback.
        return when (val code = novaError?.error?.code) {
            null -> {
                additionalChecks(novaError)
            }

            else -> {
                val metadata = novaError?.error?.metadata
                val userMessage = errorDictionaryMapper.getErrorEntry(code)

                when {
                    PinErrorCode.isValidCode(code) -> {
                        when {
                            // Both branches build the same exception except for the key, which is
                            // the public key when present and null otherwise.
                            metadata?.publicKey != null -> PinException(
                                errorCode = code,
                                errorEntry = userMessage,
                                key = metadata.publicKey,
                            )

                            else -> PinException(
                                errorCode = code,
                                errorEntry = userMessage,
                                key = null,
                            )
                        }
                    }

                    // Reached only for codes outside PinErrorCode that still have a dictionary
                    // entry.
                    userMessage != null -> NovaErrorFromDictionaryException(
                        error = userMessage,
                        code = code,
                    )

                    else -> {
                        additionalChecks(novaError)
                    }
                }
            }
        }
    }

    private object UnknownExceptionFallback : (ErrorResponse?) -> Exception {
        override fun invoke(magicError: ErrorResponse?): Exception {
            return Exception("unknown")
        }
    }
}
