/*
 * Rebuilds the four navigation arguments of the account screen from a Bundle, falling back to the
 * constructor defaults when a key is absent.
 */
package app.inject.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class SsmAccountFragmentArgs(
  val accountId: String = "",
  val accountName: String = "",
  val isLast: Boolean = false,
  val isLinked: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SsmAccountFragmentArgs {
      bundle.setClassLoader(SsmAccountFragmentArgs::class.java.classLoader)
      val accountId: String
      // A key that is present but holds null is rejected, while a missing key gives the empty
      // default. For example, a bundle holding only isLast=true yields ("", "", true, false).
      if (bundle.containsKey("accountId")) {
        accountId = bundle.getString("accountId") ?: throw IllegalArgumentException(
            "Argument \"accountId\" is marked as non-null but was passed a null value.")
      } else {
        accountId = ""
      }
      val accountName: String
      if (bundle.containsKey("accountName")) {
        accountName = bundle.getString("accountName") ?: throw
            IllegalArgumentException("Argument \"accountName\" is marked as non-null but was passed a null value."
            )
      } else {
        accountName = ""
      }
      // Booleans need no null check, because a missing key reads as false, the same as the
      // default.
      val isLast = bundle.containsKey("isLast") && bundle.getBoolean("isLast")
      val isLinked = bundle.containsKey("isLinked") && bundle.getBoolean("isLinked")
      return SsmAccountFragmentArgs(accountId, accountName, isLast, isLinked)
    }
  }
}
