/*
 * Navigation arguments for the full-page error screen: a page name and an error code, both
 * defaulting to empty strings, rebuilt from a Bundle by fromBundle.
 */
package app.autopay

import android.os.Bundle
import androidx.navigation.NavArgs

data class FullPageErrorArgs(
  val pageName: String = "",
  val code: String = ""
) : NavArgs {

  override fun toString(): String {
    return "AutopayFullPageErrorFragmentArgs(" +
        "pageName=$pageName" +
        ", code=$code" +
        ")"
  }

  companion object {

    /**
     * Each key is read independently; for example, a bundle holding only code "500" yields
     * pageName "" and code "500".
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): FullPageErrorArgs {
      bundle.setClassLoader(FullPageErrorArgs::class.java.classLoader)
      val __pageName: String
      // A missing key falls back to the empty default, but a key that is present with a null value
      // throws IllegalArgumentException.
      if (bundle.containsKey("pageName")) {
        __pageName = bundle.getString("pageName") ?: throw IllegalArgumentException(
            "Argument \"pageName\" is marked as non-null but was passed a null value.")
      } else {
        __pageName = ""
      }
      val __code: String
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code") ?: throw IllegalArgumentException(
            "Argument \"code\" is marked as non-null but was passed a null value.")
      } else {
        __code = ""
      }
      return FullPageErrorArgs(__pageName, __code)
    }
  }
}
