/*
 * Turns a Bundle into the six nullable withdrawal arguments as an immutable NavArgs value.
 */
package withdrawal.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MakeAWithdrawalFragmentArgs(
  public val accountId: String? = null,
  public val accountName: String? = null,
  public val shortAccountNumber: String? = null,
  public val childAccountKey: String? = null,
  public val childAccountName: String? = null,
  public val childAccountAmount: String? = null) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MakeAWithdrawalFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = MakeAWithdrawalFragmentArgs::class.java.classLoader
      // Each key is read only when present, so a missing key gives null, the constructor default,
      // and a non-String value also reads as null. For example, a bundle holding only accountId
      // "A1" gives accountId "A1" and leaves the other five fields null.
      val __accountId : String?
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId")
      } else {
        __accountId = null
      }
      val __accountName : String?
      if (bundle.containsKey("accountName")) {
        __accountName = bundle.getString("accountName")
      } else {
        __accountName = null
      }
      val __shortAccountNumber : String?
      if (bundle.containsKey("shortAccountNumber")) {
        __shortAccountNumber = bundle.getString("shortAccountNumber")
      } else {
        __shortAccountNumber = null
      }
      val __childAccountKey : String?
      if (bundle.containsKey("childAccountKey")) {
        __childAccountKey = bundle.getString("childAccountKey")
      } else {
        __childAccountKey = null
      }
      val __childAccountName : String?
      if (bundle.containsKey("childAccountName")) {
        __childAccountName = bundle.getString("childAccountName")
      } else {
        __childAccountName = null
      }
      val __childAccountAmount : String?
      if (bundle.containsKey("childAccountAmount")) {
        __childAccountAmount = bundle.getString("childAccountAmount")
      } else {
        __childAccountAmount = null
      }
      // The values are passed by position, so their order must match the constructor's parameter
      // order.
      return MakeAWithdrawalFragmentArgs(__accountId, __accountName, __shortAccountNumber, __childAccountKey,
          __childAccountName, __childAccountAmount)
    }
  }
}
