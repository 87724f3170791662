/*
 * Holds the navigation arguments for a transfer screen and rebuilds them from a Bundle. Each
 * argument is read by its key. A missing key gives the constructor's default, while a key that is
 * present but holds a null string throws.
 */
package bwa.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class BwaFragmentArgs(
  val tabIndex: Int = 0,

  val fromAccountId: String = "",

  val defaultAmount: String = "",

  val toAccountId: String = "",

  val source: String = "",

  val isFromQuickActions: Boolean = false,

  val customTitle: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BwaFragmentArgs {
      // The class loader is set before any read so that parceled values can be resolved with the
      // loader that knows this app's classes.
      bundle.classLoader = BwaFragmentArgs::class.java.classLoader
      val _tabIndex : Int
      // Checking containsKey first lets an absent key fall back to the constructor default: an
      // empty bundle gives tabIndex 0, false for isFromQuickActions and empty strings elsewhere.
      if (bundle.containsKey("tabIndex")) {
        _tabIndex = bundle.getInt("tabIndex")
      } else {
        _tabIndex = 0
      }
      val _fromAccountId : String
      if (bundle.containsKey("fromAccountId")) {
        // A key stored with a null value is treated as an error, not a default:
        // putString("fromAccountId", null) makes this throw IllegalArgumentException, whereas
        // leaving the key out gives the empty default.
        _fromAccountId = bundle.getString("fromAccountId") ?: throw IllegalArgumentException("Argument \"fromAccountId\" is marked as non-null but was passed a null value.")
      } else {
        _fromAccountId = ""
      }
      val _defaultAmount : String
      if (bundle.containsKey("defaultAmount")) {
        _defaultAmount = bundle.getString("defaultAmount") ?: throw IllegalArgumentException("Argument \"defaultAmount\" is marked as non-null but was passed a null value.")
      } else {
        _defaultAmount = ""
      }
      val _toAccountId : String
      if (bundle.containsKey("toAccountId")) {
        _toAccountId = bundle.getString("toAccountId") ?: throw IllegalArgumentException("Argument \"toAccountId\" is marked as non-null but was passed a null value.")
      } else {
        _toAccountId = ""
      }
      val _source : String
      if (bundle.containsKey("source")) {
        _source = bundle.getString("source") ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
      } else {
        _source = ""
      }
      val _isFromQuickActions : Boolean
      if (bundle.containsKey("isFromQuickActions")) {
        _isFromQuickActions = bundle.getBoolean("isFromQuickActions")
      } else {
        _isFromQuickActions = false
      }
      val _customTitle : String
      if (bundle.containsKey("customTitle")) {
        _customTitle = bundle.getString("customTitle") ?: throw IllegalArgumentException("Argument \"customTitle\" is marked as non-null but was passed a null value.")
      } else {
        _customTitle = ""
      }
      // The values are passed by position, so their order must match the constructor's parameter
      // order.
      return BwaFragmentArgs(_tabIndex, _fromAccountId, _defaultAmount, _toAccountId, _source, _isFromQuickActions, _customTitle)
    }
  }
}
