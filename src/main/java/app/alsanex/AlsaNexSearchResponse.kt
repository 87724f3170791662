/*
 * Gson response model; banks returns data's list, or null when either is absent.
 */
package app.alsanex

import com.google.gson.annotations.SerializedName

data class AlsaNexSearchResponse(@SerializedName("data") val data: Data?) {

  val banks: List<AlsaNex>?
    get() = data?.banks

  data class Data(@SerializedName("banks") val banks: List<AlsaNex>?)
}
