/*
 * Retrofit interface with one call per HTTP verb, each to a fixed path with no parameters,
 * returning the body as an RxJava Observable of String and marked for test use only.
 */
package com.mivaria.nova.sharedmodels.domain

import androidx.annotation.VisibleForTesting
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

@VisibleForTesting
internal interface FakeApi {

    @GET("/get/me")
    fun getRequest(): Observable<String>

    @POST("/post/me")
    fun postRequest(): Observable<String>

    @DELETE("/delete/me")
    fun deleteRequest(): Observable<String>

    @PUT("/put/me")
    fun putRequest(): Observable<String>
}
