/*
 * Lock request actions; Gson serializes each as its upper-case name.
 */
package app.cardlock2

import com.google.gson.annotations.SerializedName

enum class LockAction(private val value: String) {
  @SerializedName("LOCK")
  LOCK("LOCK"),

  @SerializedName("UNLOCK")
  UNLOCK("UNLOCK")
}
