/*
 * Navigation arguments for the fallback web view, rebuilt from a Bundle by fromBundle.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FallbackWebViewArgs(public val url: String?, public val teaserIndex: Int) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FallbackWebViewArgs {
      bundle.setClassLoader(FallbackWebViewArgs::class.java.classLoader)
      // The key must be present, but its value may still be null, since getString returns null for
      // a stored null.
      if (!bundle.containsKey("url")) {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val url: String? = bundle.getString("url")
      // A missing teaserIndex defaults to 0.
      val teaserIndex: Int = if (bundle.containsKey("teaserIndex")) bundle.getInt("teaserIndex") else 0
      return FallbackWebViewArgs(url, teaserIndex)
    }
  }
}
