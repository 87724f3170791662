/*
 * Display form of a balance account, adding a talkback text for the short number plus tracked and
 * hidden flags; children nest recursively.
 */
package app.balances

import app.balances.SaveMyBalancesAccounts.AccountPreference

data class MyBalancesAccountUiModel(
  val accountKey: String?,
  val shortAccountNumber: String?,
  val displayName: String?,
  val type: String?,
  val changeable: Boolean,
  val shortAccountNumberTalkBack: String?,
  val accountPreferences: List<AccountPreference>?,
  val accountTracked: Boolean,
  val accountHidden: Boolean,
  val childAccounts: List<MyBalancesAccountUiModel>?)
