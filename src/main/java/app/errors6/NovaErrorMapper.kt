/*
 * Turns failed HTTP calls into exceptions. novaError parses an HTTP error body into an
 * ErrorResponse, and toException looks up its error code in the error dictionary.
 */
package app.errors6

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import modalerror.ErrorResponse
import retrofit2.HttpException

object NovaErrorMapper {

    @JvmStatic
    fun Throwable.novaError() = when ((this is HttpException) && this.response()?.errorBody() != null) {
        true -> ResponseBodyParser.parseBody(this.response()?.errorBody(), ErrorResponse::class.java)
        false -> null
    }

    @JvmStatic
    fun ErrorResponse?.toException(errorDictionaryMapper: ErrorDictionary): Exception {
        if (this == null) {
            return Exception("NovaErrorResponse is null")
        }
        // The single error code is preferred; otherwise the first code in the list is used.
        val firstErrorCode: String? = this.error?.code ?: this.errors?.firstOrNull()?.code
        val errorEntry = firstErrorCode?.let { errorDictionaryMapper.getErrorEntry(it) }
        // A generic exception is returned when there is no code or the dictionary has no entry for
        // it.
        return errorEntry?.let {
            NovaErrorFromDictionaryException(
                errorEntry,
                firstErrorCode
            )
        } ?: Exception("ErrorDictionaryMessageNotFoundException")
    }
}
