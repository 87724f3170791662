/*
 * Wraps ProfileUpdateApi calls for required updates, temporary-password update, web track id and
 * remember-me removal, and turns HTTP failures into domain errors. The API is taken from the
 * provider on each access, while one lazily generated sensor token is reused by every call that
 * sends it. A 400 or 422 on the password update is decoded into an ErrorResponse. Its server code
 * and the error dictionary then map it to a PasswordValidationException with a string resource, or
 * to a dictionary-backed exception. A 403 on required updates becomes
 * SessionUnauthenticatedException.
 */
package login.profile.password

import app.contacts.support.nullToEmptyString
import app.device.DeviceInfo
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.password.UpdatePasswordRequest
import app.push.PushRegistration
import app.response.RequiredUpdatesResponse
import app.response.WebTrackIdResponse
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.SessionUnauthenticatedException
import com.mivaria.nova.login.profile.error.PasswordValidationException
import com.mivaria.nova.login.profile.network.ProfileUpdateApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import io.reactivex.SingleSource
import java.net.HttpURLConnection
import modalerror.ErrorDetail as Error
import modalerror.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sensor.SensorDataProvider

/**
 * Server validation codes read from the error body; the checks against them ignore case.
 */
private const val ERROR_CODE_PASSWORD_LENGTH_BETWEEN_8_32 = "MRVL_PW_LENGTH_8_32"
private const val ERROR_CODE_PASSWORD_AT_LEAST_ONE_LOWERCASE = "MRVL_PW_AT_LEAST_ONE_LOWERCASE_LETTER"
private const val ERROR_CODE_PASSWORD_AT_LEAST_ONE_UPPERCASE = "MRVL_PW_AT_LEAST_ONE_UPPERCASE_LETTER"
/**
 * Neither this code nor the next has an entry in passwordErrorCodes, so the dictionary is queried
 * with the code itself.
 */
private const val ERROR_CODE_PASSWORD_AT_LEAST_ONE_DIGIT = "MRVL_PW_AT_LEAST_ONE_DIGIT"
private const val ERROR_CODE_PASSWORD_CONTAINS_REPEATING_DIGIT = "AUT046"
private const val ERROR_CODE_CONTAINS_INVALID_CHARACTER = "MRVL_PW_LETTERS_DIGITS_SELECTED_SYMBOLS"

class PasswordUpdateRepository(
    private val builder: ProfileUpdateApi.ApiProvider,
    private val deviceInfo: DeviceInfo,
    private val errorDictionaryMapper: ErrorDictionary
) {

    // Error dictionary keys for the password validation codes returned by the server
    private val passwordErrorCodes = mapOf(
        ERROR_CODE_PASSWORD_LENGTH_BETWEEN_8_32 to "AUT042",
        ERROR_CODE_PASSWORD_AT_LEAST_ONE_LOWERCASE to "AUT043",
        ERROR_CODE_PASSWORD_AT_LEAST_ONE_UPPERCASE to "AUT044",
        ERROR_CODE_CONTAINS_INVALID_CHARACTER to "AUT045"
    )
    /**
     * Generated once per repository on first use, then sent with both the temp-password update and
     * the remember-me delete.
     */
    private val sessionToken: String by lazy { SensorDataProvider.generate() }

    val api: ProfileUpdateApi
        get() = builder.getApi()

    fun requiredUpdates(): Single<RequiredUpdatesResponse> =
        api.requiredUpdates(deviceInfo.getDeviceId())
            .onErrorResumeNext { onRequiredUpdateError(it) }

    /**
     * On success the response is reduced to its completion confirmation, and failures go through
     * onTempPasswordError.
     */
    fun updateTempPassword(
        tempAccessToken: String?,
        value: String?
    ): Single<String> =
        api.updateTempPassword(
            buildBearerHeader(tempAccessToken),
            UpdatePasswordRequest(value), sessionToken
        )
            .map { it.getCompletionConfirmation() }
            .onErrorResumeNext { onTempPasswordError(it) }

    fun fetchWebTrackId(): Single<WebTrackIdResponse> {
        return api.webTrackId()
    }

    fun deleteRememberMe(request: PushRegistration?): Single<Response<ResponseBody>> {
        return api.deleteRememberMeForProfile(request, sessionToken)
    }

    private fun buildBearerHeader(tempAccessToken: String?): String {
        return "Bearer " + nullToEmptyString(tempAccessToken)
    }

    /**
     * Non-HTTP errors and HTTP codes other than 400 and 422 pass through unchanged. Those two
     * codes are decoded with NovaErrorMapper and translated.
     */
    private fun onTempPasswordError(e: Throwable): SingleSource<out String> {
        if (e !is HttpException) {
            return Single.error(e)
        }
        return when (e.code()) {
            422, HttpURLConnection.HTTP_BAD_REQUEST -> Single.error(
                toPasswordValidationError(with(NovaErrorMapper) { e.novaError() })
            )
            else -> Single.error(e)
        }
    }

    /**
     * A 403 is replaced by SessionUnauthenticatedException, and every other failure is passed on
     * as is.
     */
    private fun onRequiredUpdateError(error: Throwable): SingleSource<out RequiredUpdatesResponse> {
        if (error !is HttpException) {
            return Single.error(error)
        }
        return when (error.code()) {
            HttpURLConnection.HTTP_FORBIDDEN -> Single.error(
                SessionUnauthenticatedException()
            )
            else -> Single.error(error)
        }
    }

    private fun toPasswordValidationError(errorResponse: ErrorResponse?): Exception {
        // A missing body or an empty errors list yields a bare Exception with no validation
        // detail.
        if (errorResponse == null || errorResponse.errors.isNullOrEmpty()) {
            return Exception()
        }
        val fieldInvalid: Int
        val moreInformation: String?
        val error: Error? = errorResponse.error
        // The code comes from errorResponse.error, not from the errors list checked above. The map
        // lookup is case-sensitive although the checks below ignore case, so MRVL_PW_LENGTH_8_32
        // is looked up as AUT042, but a lowercase variant is looked up under itself.
        val fieldInvalidError: String = nullToEmptyString(error?.code)
        val dictionaryKey = passwordErrorCodes[fieldInvalidError] ?: fieldInvalidError
        val errorEntry = errorDictionaryMapper.getErrorEntry(dictionaryKey)
        // Used only on the PasswordValidationException path, and null when the dictionary has no
        // entry.
        moreInformation = errorEntry?.message

        if (ERROR_CODE_PASSWORD_LENGTH_BETWEEN_8_32.equals(
                fieldInvalidError,
                ignoreCase = true
            )
        ) {
            fieldInvalid = R.string.update_password_error_character_limit
        } else if (ERROR_CODE_PASSWORD_AT_LEAST_ONE_LOWERCASE.equals(
                fieldInvalidError,
                ignoreCase = true
            )
        ) {
            fieldInvalid = R.string.update_password_error_at_least_one_lowercase
        } else if (ERROR_CODE_PASSWORD_AT_LEAST_ONE_UPPERCASE.equals(
                fieldInvalidError,
                ignoreCase = true
            )
        ) {
            fieldInvalid = R.string.update_password_error_at_least_one_uppercase
        } else if (ERROR_CODE_PASSWORD_AT_LEAST_ONE_DIGIT.equals(
                fieldInvalidError,
                ignoreCase = true
            ) || ERROR_CODE_PASSWORD_CONTAINS_REPEATING_DIGIT.equals(
                fieldInvalidError,
                ignoreCase = true
            )
        ) {
            // A missing digit and a repeating digit share the generic requirements-not-met
            // message.
            fieldInvalid = R.string.update_password_error_requirements_not_met
        } else if (ERROR_CODE_CONTAINS_INVALID_CHARACTER.equals(
                fieldInvalidError,
                ignoreCase = true
            )
        ) {
            fieldInvalid = R.string.update_password_error_contains_invalid_character
        } else if (errorEntry == null) {
            fieldInvalid = R.string.update_password_error_unknown_validation_issue
        } else {
            return NovaErrorFromDictionaryException(errorEntry)
        }
        // Example: MRVL_PW_AT_LEAST_ONE_DIGIT has no AUT mapping, so its dictionary message (if
        // any) comes from the entry under that code, and it yields the requirements-not-met
        // string.
        return PasswordValidationException(fieldInvalidError, fieldInvalid, moreInformation)
    }
}
