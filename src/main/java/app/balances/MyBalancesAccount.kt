package app.balances

import app.balances.SaveMyBalancesAccounts.AccountPreference
import w3.c_2

/**
 * Child accounts nest with the same shape, and null is kept distinct from an empty list.
 */
data class MyBalancesAccount(
  @c_2("key") var accountKey: String?,
  @c_2("short_acc_number") var shortAccountNumber: String?,
  @c_2("display_name") var displayName: String?,
  @c_2("type") var type: String?,
  @c_2("changeable") var changeable: Boolean,
  @c_2("preferences") var preferences: List<AccountPreference>?,
  @c_2("child_accounts") var childAccounts: List<MyBalancesAccount>?)
