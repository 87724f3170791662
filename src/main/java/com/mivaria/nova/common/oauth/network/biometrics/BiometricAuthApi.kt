/*
 * Retrofit definitions for authenticator enrollment: one call requests a nonce for a purpose, one
 * posts a certificate list for verification, and one registers the device binding. The holder
 * builds the proxy lazily on the first getApi call.
 */
package com.mivaria.nova.common.oauth.network.biometrics

import app.auth.model.CertificateList
import app.auth.model.DeviceBindingRequest
import app.auth.model.MarvelAttestationResponse
import app.auth.model.PurposeRequest
import app.auth2.BiometricRegisterResponse
import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BiometricAuthApi {

  /**
   * Returns the raw ResponseBody inside a Response, so the caller checks the status and parses any
   * body itself.
   */
  @POST("v1/security/authenticators/enrollment/verify")
  fun validateKeyAttestationV1(@Body body: CertificateList): Single<Response<ResponseBody>>

  @POST("v1/security/authenticators/enrollment")
  fun createNonceV1(@Body body: PurposeRequest): Single<MarvelAttestationResponse>

  /**
   * A null sensor data value drops the X-acf-sensor-data header, and a non-2xx reply surfaces as
   * an error.
   */
  @POST("v1/security/authenticators")
  fun registerBiometrics(
    @Body request: DeviceBindingRequest,
    @Header("X-acf-sensor-data") sensorData: String?
  ): Single<BiometricRegisterResponse>

  class BiometricAuthApiHolder(apiBuilder: EnvironmentClientFactory) {
    private val lazyApi by lazy { apiBuilder.create(BiometricAuthApi::class.java, true) }
    fun getApi(): BiometricAuthApi = lazyApi
  }
}
