/*
 * Gson model for a reply whose nested data holds a web track id; if either level is missing, the
 * getter yields null.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class WebTrackIdResponse(@SerializedName(value = "data") private val data: Data?) {

    fun getWebTrackId(): String? = data?.getWebTrackId()

    data class Data(
        @SerializedName(value = "web_track_id") private val webTrackId: String?
    ) {
        fun getWebTrackId(): String? = webTrackId
    }

}
