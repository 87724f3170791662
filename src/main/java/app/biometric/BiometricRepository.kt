/*
 * Wraps the biometric auth API for three calls: requesting an attestation nonce, registering a
 * device binding and validating key attestation certificates. Each call asks the holder for the
 * API through getApi and returns a Single. Only registration attaches the cached token and sends
 * failures through checkErrors, so its callers get a registration exception with an error code
 * instead of a raw HTTP error.
 */
package app.biometric

import com.mivaria.nova.common.oauth.error.BiometricRegistrationException
import com.mivaria.nova.common.oauth.network.biometrics.BiometricAuthApi
import app.auth.model.CertificateList
import app.auth.model.DeviceBindingRequest
import app.auth.model.MarvelAttestationResponse
import app.auth.model.PurposeRequest
import app.auth2.BiometricKeys
import app.auth3.TokenCache
import app.errors6.NovaErrorMapper.novaError
import app.nis.NisCode
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.HttpException

class BiometricRepository(
    private val apiBuilder: BiometricAuthApi.BiometricAuthApiHolder,
    private val akamaiBotmanDataProvider: TokenCache) {

    fun getApi() = apiBuilder.getApi()

    fun createNonce() : Single<MarvelAttestationResponse> {

        // The purpose is fixed, so every nonce requested here is for Android attestation.
        return getApi()
            .createNonceV1(
                PurposeRequest.Builder()
                      .setPurpose("android-attestation")
                      .build())
    }

    fun registerBiometrics(pem: String?,
                           name: String?,
                           model: String?,
                           key: String?) : Single<BiometricKeys>{

        // Null arguments are handed to the builder as given.
        val request : DeviceBindingRequest=
            DeviceBindingRequest.Builder()
           .setPem(pem)
           .setDeviceName(name)
           .setModelName(model)
           .setDeviceKey(key)
           .build()

        // The cached token goes as a second argument; the identity map only widens the response
        // type to BiometricKeys.
        val result = getApi()
            .registerBiometrics(
               request,
               akamaiBotmanDataProvider.getToken())
            .map<BiometricKeys> { biometricRegisterResponse -> biometricRegisterResponse }
            .onErrorResumeNext { e -> checkErrors(e) }
            return result
    }

    /**
     * Errors pass through unchanged here, so unlike registration, callers see the raw HTTP
     * exception.
     */
    fun validateKeyAttestation(request : CertificateList) = getApi()
                                                            .validateKeyAttestationV1(
                                                                request
                                                                )
            .map { response -> response }
            .onErrorResumeNext { e -> Single.error(e) }

    // HTTP failures become a BiometricRegistrationException carrying the Nova error code.
    private fun checkErrors(e: Throwable): SingleSource<out BiometricKeys> {
        if (e is HttpException) {
            val errors: String?

            val errorResponse = e.novaError()

            // When hasErrors reports errors, the first entry's code is used; an empty list gives a
            // null code.
            if (errorResponse != null && errorResponse.hasErrors()) {
                errors = errorResponse.errors?.firstOrNull()?.code
            }
            else if (errorResponse?.error != null) {
                // A single error object keeps its code only when it equals NIS001; any other code,
                // or no error at all, becomes an empty string.
                errors = if (errorResponse.error?.code.equals(NisCode.NIS001.value)) {
                    errorResponse.error?.code
                } else {
                    ""
                }
            }
            else {
                errors = ""
            }

            val registrationException = BiometricRegistrationException(errors)
            return Single.error(registrationException)

        }
        // Any other Throwable is passed on as it is.
        return Single.error(e)
    }
}
