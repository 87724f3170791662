package com.mivaria.nova.sharedmodels.domain

import androidx.annotation.VisibleForTesting
import io.reactivex.l_2
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * One Retrofit endpoint per HTTP verb, each with a fixed path and no parameters or body.
 */
@VisibleForTesting
internal interface FakeApi {

    @GET("/get/me")
    fun getRequest(): l_2<String>

    @POST("/post/me")
    fun postRequest(): l_2<String>

    @DELETE("/delete/me")
    fun deleteRequest(): l_2<String>

    @PUT("/put/me")
    fun putRequest(): l_2<String>
}
