/*
 * Holds the optional url navigation argument for the SmartInvestor web view screen and rebuilds it
 * from a Bundle.
 */
package app.di.presenters

import android.os.Bundle
import androidx.navigation.NavArgs

class SmartInvestorWebViewFragmentArgs(
  public val url: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmartInvestorWebViewFragmentArgs {
      bundle.setClassLoader(SmartInvestorWebViewFragmentArgs::class.java.getClassLoader())
      // A missing url key yields null, the same as an absent argument, and a key stored with a
      // null value also reads back as null.
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
      } else {
        __url = null
      }
      return SmartInvestorWebViewFragmentArgs(__url)
    }
  }

  /**
   * Equality and hashCode depend only on url, and a null url hashes to 0.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SmartInvestorWebViewFragmentArgs

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    var result = url?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    return "SmartInvestorWebViewFragmentArgs(" +
            "url=$url" +
            ")"
  }
}
