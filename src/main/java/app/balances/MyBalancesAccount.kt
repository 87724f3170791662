/*
 * Gson model of one balance account with its saved preferences; child accounts reuse the same
 * type, so accounts can nest inside one another.
 */
package app.balances

import app.balances.SaveMyBalancesAccounts.AccountPreference
import com.google.gson.annotations.SerializedName

data class MyBalancesAccount(
  @SerializedName("key") var accountKey: String?,
  @SerializedName("short_acc_number") var shortAccountNumber: String?,
  @SerializedName("display_name") var displayName: String?,
  @SerializedName("type") var type: String?,
  @SerializedName("changeable") var changeable: Boolean,
  @SerializedName("preferences") var preferences: List<AccountPreference>?,
  @SerializedName("child_accounts") var childAccounts: List<MyBalancesAccount>?)
