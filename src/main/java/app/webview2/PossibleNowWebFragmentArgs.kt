package app.webview2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The email preferences page's argument: the address it opens (none: the page's own). */
data class PossibleNowWebFragmentArgs(
  val url: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PossibleNowWebFragmentArgs {
      bundle.setClassLoader(PossibleNowWebFragmentArgs::class.java.classLoader)
      return PossibleNowWebFragmentArgs(if (bundle.containsKey("url")) bundle.getString("url") else null)
    }
  }
}
